/*
 * Shows the result of a finished training level: the score from the intent extra the_level_point
 * is counted up, a sound plays, and up to three stars are revealed by score. On creation it
 * unlocks the next level in the module's stored level list. The next-level button either sends
 * users without a login or VIP to the pay screen, or advances the shared AllTrainModuleData level
 * and opens that module's training screen. A trip to the pay screen is remembered in the static
 * isGetPay so onResume can continue after payment.
 */
package com.jx.jzmetronomeapp.module_train.ui.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.TextUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_fluidlib.SoundPoolUtils;
import com.jx.jzmetronomeapp.library_trainutils.data.AllTrainModuleData;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.module_train.R;
import com.jx.jzmetronomeapp.module_train.databinding.ActivityLottieBinding;
import com.jx.jzmetronomeapp.module_train.ui.ListenTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.PaceTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.RhythmTrainActivity;

import java.util.List;

public class LottieActivity extends BaseBindingActivity<ActivityLottieBinding> {
    /**
     * A main-looper handler, so the delayed sound and star callbacks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static int currentPoint; // 当前的分数
    /**
     * Set when the next-level button sends the user to the pay screen. onResume reads it on return
     * and clears it once the user is VIP.
     */
    private static boolean isGetPay;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setTranslucentStatus(this);
        UtilsSystem.setTopView(binding.llView,this);
        // Unlocks the level after the one just played. For example, finishing index 2 changes
        // index 3 from -1 to 0 in the stored data.
        initSharedPreferencesData(AllTrainModuleData.currentTrainModuleName,AllTrainModuleData.currentTrainModuleLevel + 1);
        binding.btnNextLevel.setOnClickListener(v -> {
            // Both a missing login and a non-VIP account lead to the pay screen instead of the
            // next level.
            if (!BeanUserInfo.isSuccessLogin() || !BeanUserInfo.isVip()) {
                isGetPay = true;
                // The module name picks the behavior tag for the trial trigger; any name other
                // than the listen and pace ones counts as Rhythm.
                if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
                    BeHaviorConfig.insertToTrigger("Listen_imitate","trial", LottieActivity.this);
                }else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
                    BeHaviorConfig.insertToTrigger("KeepBeat","trial", LottieActivity.this);
                }else {
                    BeHaviorConfig.insertToTrigger("Rhythm","trial", LottieActivity.this);
                }
                Router.request("/pay/PayVIPActivity").build().navigation(this);
            }else {
                goToNextLevel();
            }
        });
        binding.icBack.setOnClickListener(v -> finish());
    }

    /**
     * Staggered reveal: star 1 at once, star 2 at 800 ms and star 3 at 1700 ms. With the 700 ms
     * animation, each star starts after the previous one has finished.
     */
    private void showAllStar() {
        showStar(binding.star1);
        handler.postDelayed(() -> showStar(binding.star2),800);
        handler.postDelayed(() -> showStar(binding.star3),1700);
    }

    /**
     * All three stars start hidden for the reveal. Only those whose threshold the score reaches
     * get the lit drawable; for example, 70 lights stars 1 and 2, and the rest keep the layout's
     * default background.
     */
    private void initStar() {
        binding.star1.setVisibility(View.GONE);
        binding.star2.setVisibility(View.GONE);
        binding.star3.setVisibility(View.GONE);
        if (currentPoint >= 33) {
            binding.star1.setBackground(getDrawable(R.drawable.lottie_star_1_light));
        }
        if (currentPoint >= 66) {
            binding.star2.setBackground(getDrawable(R.drawable.lottie_star_2_light));
        }
        if (currentPoint >= 99) {
            binding.star3.setBackground(getDrawable(R.drawable.lottie_star_3_light));
        }
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            currentPoint = getIntent().getIntExtra("the_level_point",0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the pay screen as a VIP skips the result animation and moves on. Every
        // other resume replays the sound, the score count and the stars.
        if (isGetPay && BeanUserInfo.isVip()) {
            goToNextLevel();
            isGetPay = false;
        }else {
            handler.postDelayed(() -> SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.UPGRADE,0),300);
            TextUtils.animateNumber(binding.avgContent,currentPoint,2600);
            initStar();
            showAllStar();
        }
    }

    /**
     * 如果下一关解锁了，把卡片和unlock状态同步到sp里面
     * @param currentModuleName 当前的训练模块
     * @param index
     */
    private void initSharedPreferencesData(String currentModuleName ,int index) {
        List<LevelTrainData> levelAllTrainData = SharedPreferencesConfig.getInstance().getListValue(currentModuleName, LevelTrainData.class);
        // Indexes past the end, such as after the last level, leave the list unchanged; the list
        // is written back either way.
        if (levelAllTrainData!=null && levelAllTrainData.size() > index) {
            if (levelAllTrainData.get(index).getProductPoint() == -1) {
                levelAllTrainData.get(index).setProductPoint(0);
            }
        }
        SharedPreferencesConfig.getInstance().putListValue(currentModuleName, levelAllTrainData);
    }

    private void goToNextLevel() {
        // After the last level there is no next one, so this goes back to the level list.
        if (AllTrainModuleData.currentTrainModuleLevel + 1 >= SharedPreferencesConfig.getInstance()
                .getListValue(AllTrainModuleData.currentTrainModuleName, LevelTrainData.class).size()) {
            finish();
            return;
        }
        // The shared level index is advanced before the next training screen starts, and this
        // result screen then closes.
        AllTrainModuleData.currentTrainModuleLevel ++;
        if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
            startActivity(new Intent(this,ListenTrainActivity.class));
        }else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")){
            startActivity(new Intent(this,PaceTrainActivity.class));
        }else {
            startActivity(new Intent(this,RhythmTrainActivity.class));
        }
        finish();
    }

    private void showStar(ImageView star) {
        // Each star begins transparent at half size and grows to full size and opacity over 700
        // ms.
        star.setAlpha(0f);
        star.setScaleX(0.5f);
        star.setScaleY(0.5f);
        star.setVisibility(View.VISIBLE);

        star.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(700)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }
}
