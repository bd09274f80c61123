/*
 * Shows the list of levels for one training module and starts the level the user chooses. The
 * module name comes from the launching intent and is kept in the shared AllTrainModuleData. It
 * selects the title, the stored level list, the analytics tags and the training screen to open.
 * The level list is read from SharedPreferences under that name, padded to 13 entries when short,
 * and reloaded into the adapter on every resume. Tapping a level runs login, VIP and unlock
 * checks, then records the level and starts LevelTimer. On the next resume the timer is stopped
 * and its value is added to the stored training time for today and this month.
 */
package com.jx.jzmetronomeapp.module_train.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.TimeUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.VerticalSpaceItemDecoration;
import com.jx.jzmetronomeapp.library_fluidlib.SoundPoolUtils;
import com.jx.jzmetronomeapp.library_trainutils.data.AllTrainModuleData;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.LevelTimer;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.TrainTimeUtils;
import com.jx.jzmetronomeapp.module_train.databinding.ActivityLevelTrainBinding;
import com.jx.jzmetronomeapp.module_train.ui.adapter.LevelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity is for level train
 */
public class LevelTrainActivity extends BaseBindingActivity<ActivityLevelTrainBinding> {
    private LevelAdapter levelAdapter;
    private List<LevelTrainData> levelTrainData = new ArrayList<>();
    private static int maxLevel = 0;

    @Override
    protected void initView() {
        //Set top view
        UtilsSystem.setTranslucentStatus(this);
        UtilsSystem.setTopView(binding.llView, this);

        //Set the title
        if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
            binding.titleText.setText("听音模仿");
        } else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
            binding.titleText.setText("跟上节奏");
        } else {
            binding.titleText.setText("节拍律动");
        }

        //To set the recyclerView
        initAdapter();
        initRecyclerView();

        //Set click event
        initClickEvent();
    }

    private void initClickEvent() {
        //Return button click event
        binding.icBack.setOnClickListener(view -> {
            // Usage is logged only when isEntryTheLevel is set, and onBackPressed repeats the same
            // three-way branch, so both exit paths record the same event.
            if (AllTrainModuleData.isEntryTheLevel) {
                if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
                    //Record user usage behavior
                    BeHaviorConfig.getUserUseTimes("Listen_imitate", "90");
                } else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
                    //Record user usage behavior
                    BeHaviorConfig.getUserUseTimes("KeepBeat", "90");
                } else {
                    //Record user usage behavior
                    BeHaviorConfig.getUserUseTimes("Rhythm", "90");
                }
            }
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

        Router.init();

        //Get the passed trainName
        initBundleName();

        //Singleton soundPool
        SoundPoolUtils.getInstance().init(this.getApplicationContext());

        //Get level train data
        levelTrainData = SharedPreferencesConfig.getInstance().getListValue(AllTrainModuleData.currentTrainModuleName, LevelTrainData.class);
        // A missing list, or one with fewer than the 13 levels, is filled up to 13 and stored.
        if (levelTrainData == null || levelTrainData.size() < 13) {
            initLevelTrainData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After this, getIntent() returns null, so the launch extras are gone from the intent and
        // the module name lives on only in AllTrainModuleData.
        setIntent(null);

        //Save the train time
        saveTheTrainTime();

        //Update all train data
        updateAllTrainData();
    }

    /**
     * Get the intent train name
     */
    private void initBundleName() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, the previous value of the static currentTrainModuleName is kept, so the
        // screen shows whichever module was opened last.
        if (bundle != null) {
            AllTrainModuleData.currentTrainModuleName = bundle.getString("train_module_name");
        }
    }

    /**
     * Initialize the recyclerView
     */
    private void initRecyclerView() {
        binding.levelRecyclerView.setAdapter(levelAdapter);

        //To set layout manage
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.levelRecyclerView.setLayoutManager(linearLayoutManager);

        //To set RecyclerView space
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration(UtilsSystem.dp2px(getContext(), 13.0F));
        binding.levelRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Initialize the LevelAdapter
     */
    private void initAdapter() {
        // The adapter gets the current list here, and updateAllTrainData later replaces it through
        // setData with a freshly loaded one.
        levelAdapter = new LevelAdapter(this, levelTrainData);
        levelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Position 0 is open to everyone, but any other position needs a logged-in VIP
                // user. Otherwise a trial trigger is logged and the VIP payment screen opens, so a
                // non-VIP user tapping position 2 never reaches the unlock check.
                if (position != 0 && (!BeanUserInfo.isSuccessLogin() || !BeanUserInfo.isVip())) {
                    if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
                        //Record trigger of user usage behavior
                        BeHaviorConfig.insertToTrigger("Listen_imitate", "trial", getContext());
                    } else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
                        //Record trigger of user usage behavior
                        BeHaviorConfig.insertToTrigger("KeepBeat", "trial", getContext());
                    } else {
                        //Record trigger of user usage behavior
                        BeHaviorConfig.insertToTrigger("Rhythm", "trial", getContext());
                    }
                    Router.request("/pay/PayVIPActivity")
                            .build()
                            .navigation(getContext());
                    return;
                }

                if (position != 0) {
                    LevelTrainData levelData = levelAdapter.getItem(position);
                    // A negative product point marks a level that is not yet unlocked. New entries
                    // are created with -1, so in a freshly created list every position after 0
                    // shows this toast.
                    if (levelData.getProductPoint() < 0) {
                        new UtilsToast(getContext(), "你当前并未解锁，请解锁前面关卡在来挑战").show(1000, Gravity.CENTER);
                        return;
                    }
                }

                //To stop the audio
                SharedPreferencesConfig.getInstance().stopPlaying();

                //Global save AllTrainModuleData
                AllTrainModuleData.currentTrainModuleLevel = position; //level

                //To reset
                LevelTimer.getInstance().start();
                TrainTimeUtils.saveTheFirstTrainTime(System.currentTimeMillis());

                if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
                    Router.request("/trains/ListenTrainActivity")
                            .build()
                            .navigation(getContext());
                } else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
                    Router.request("/trains/PaceTrainActivity")
                            .build()
                            .navigation(getContext());
                } else {
                    Router.request("/trains/RhythmTrainActivity")
                            .build()
                            .navigation(getContext());
                }
            }
        });
    }

    /**
     * Initialize the level data
     */
    private void initLevelTrainData() {
        if (levelTrainData == null) {
            levelTrainData = new ArrayList<>();
        }
        // Only the missing entries are appended, so stored progress is kept. For example, a saved
        // list of 10 gains entries named "11", "12" and "13", each with point -1, before the whole
        // list is written back.
        for (int i = levelTrainData.size(); i < 13; i++) {
            levelTrainData.add(new LevelTrainData(String.valueOf(i + 1), -1));
        }

        SharedPreferencesConfig.getInstance().putListValue(AllTrainModuleData.currentTrainModuleName, levelTrainData);
    }

    /**
     * Update all train data
     */
    private void updateAllTrainData() {
        //To show loading view
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);

        // The list is read again on each resume, so changes to the stored progress under this
        // module name show up here.
        levelTrainData = SharedPreferencesConfig.getInstance().getListValue(
                AllTrainModuleData.currentTrainModuleName, LevelTrainData.class);
        levelAdapter.setData(levelTrainData);

        //To hide loading view
        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Add the time of the last level run to today's and this month's train time
     */
    private void saveTheTrainTime() {
        long todayLongTime = SharedPreferencesConfig.getInstance().getLongValue("today_train_time", 0L);
        long monthLongTime = SharedPreferencesConfig.getInstance().getLongValue("month_train_time", 0L);

        long currentTime = LevelTimer.getInstance().stop();
        //Save the date
        TimeUtils.saveCurrentDate();

        // Both totals grow by the same elapsed value. For example, a stored 600000 for today and
        // 5000000 for the month, with 30000 from the timer, become 630000 and 5030000.
        todayLongTime += currentTime;
        monthLongTime += currentTime;

        TrainTimeUtils.saveTheTodayTime(todayLongTime);
        TrainTimeUtils.saveTheMonthTime(monthLongTime);
    }

    @Override
    public void onBackPressed() {
        if (AllTrainModuleData.isEntryTheLevel) {
            if (AllTrainModuleData.currentTrainModuleName.equals("listen_train")) {
                //Record user usage behavior
                BeHaviorConfig.getUserUseTimes("Listen_imitate", "90");
            } else if (AllTrainModuleData.currentTrainModuleName.equals("pace_train")) {
                //Record user usage behavior
                BeHaviorConfig.getUserUseTimes("KeepBeat", "90");
            } else {
                //Record user usage behavior
                BeHaviorConfig.getUserUseTimes("Rhythm", "90");
            }
        }

        super.onBackPressed();
    }

    /**
     * Returns the activity itself, which lets the anonymous click listener pass a Context where
     * this would mean the listener.
     */
    public Context getContext() {
        return this;
    }
}
