/*
 * Shows the training home screen. On each resume it refreshes today's and this month's training
 * time and the total training count. For each of the listen, pace and rhythm modules it also shows
 * a level label and up to three lit stars. Each module's level list is read from
 * SharedPreferencesConfig, reduced by getMaxLevel to one entry, and passed to setCardView, which
 * writes the level text and hands the point value to initStartTag. Tapping a card opens the level
 * training route with that card's shown level as max_level and the module key as
 * train_module_name, so the text set in onResume feeds the next navigation.
 */
package com.jx.jzmetronomeapp.home.train;

import android.content.Context;
import android.view.View;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.TimeUtils;
import com.jx.jzmetronomeapp.common.utils.ViewScaler;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentTrainBinding;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.TrainTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentTrain extends BaseBindingFragment<FragmentTrainBinding> {

    /**
     * Cached per-module level lists; onResume replaces each with whatever getListValue returns,
     * which may be null.
     */
    private List<LevelTrainData> listenTrainDataList = new ArrayList<>();
    private List<LevelTrainData> paceTrainDataList = new ArrayList<>();
    private List<LevelTrainData> rhythmTrainDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context context) {}

    @Override
    protected void initView(View view) {
        ViewScaler.scaleView(view, getContext());
        // Each click parses the level label's current text with Integer.valueOf, so that label
        // must hold a plain integer string such as "3" or the click throws NumberFormatException;
        // the module key sent here matches the preference key read in onResume.
        binding.cardListenView.setOnClickListener(v ->
                Router.request("/trains/LevelTrainActivity")
                .putInt("max_level", Integer.valueOf(binding.listenLevel.getText().toString()))
                .putString("train_module_name", "listen_train")
                .build()
                .navigation(getContext()));
        binding.cardPaceView.setOnClickListener(v ->
                Router.request("/trains/LevelTrainActivity")
                .putInt("max_level", Integer.valueOf(binding.paceLevel.getText().toString()))
                .putString("train_module_name", "pace_train")
                .build()
                .navigation(getContext()));
        binding.cardRhythmView.setOnClickListener(v ->
                Router.request("/trains/LevelTrainActivity")
                .putInt("max_level", Integer.valueOf(binding.rhythmLevel.getText().toString()))
                .putString("train_module_name", "rhythm_train")
                .build()
                .navigation(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isSameDay() is false, the stored daily total is reset to 0 as well as shown as
        // 00:00, so the next read starts from zero; the month block below does the same with the
        // monthly total.
        if (TimeUtils.isSameDay()){
            binding.todayTrainTimes.setText(TimeUtils
                    .formatTimeMMSS(TrainTimeUtils.getTheTodayTrainTime()));
        }else {
            binding.todayTrainTimes.setText("00:00");
            TrainTimeUtils.saveTheTodayTime(0);
        }
        if (TimeUtils.isSameMonth()){
            binding.monthTrainTimes.setText(TimeUtils.formatMillisToTime(
                    TrainTimeUtils.getTheMonthTrainTime()));
        }else {
            binding.monthTrainTimes.setText("00:00");
            TrainTimeUtils.saveTheMonthTime(0);
        }

        // The total training count comes straight from the int preference all_train_data and is
        // shown as plain digits.
        binding.tvTrainTimes.setText(String.valueOf(SharedPreferencesConfig.getInstance()
                .getIntValue("all_train_data")));
        listenTrainDataList = SharedPreferencesConfig.getInstance().getListValue(
                "listen_train",
                LevelTrainData.class);
        paceTrainDataList = SharedPreferencesConfig.getInstance().getListValue(
                "pace_train",
                LevelTrainData.class);
        rhythmTrainDataList = SharedPreferencesConfig.getInstance().getListValue(
                "rhythm_train",
                LevelTrainData.class);
        // A null list leaves that card's level label and stars as they were after the previous
        // resume.
        if(listenTrainDataList != null){
            setCardView(getMaxLevel(listenTrainDataList), "listen_train");

        }
        if(paceTrainDataList != null){
            setCardView(getMaxLevel(paceTrainDataList), "pace_train");
        }
        if(rhythmTrainDataList != null){
            setCardView(getMaxLevel(rhythmTrainDataList), "rhythm_train");
        }

    }
    /**
     * Any module name other than pace_train or listen_train updates the rhythm label, so callers
     * must pass one of the three module keys used in onResume.
     */
    private void setCardView(LevelTrainData data, String moduleName){
        if(moduleName.equals("pace_train")){
            binding.paceLevel.setText(data.getLevel());
        }else if(moduleName.equals("listen_train")){
            binding.listenLevel.setText(data.getLevel());
        }else {
            binding.rhythmLevel.setText(data.getLevel());
        }
        initStartTag(data.getProductPoint(), moduleName);
    }
    /**
     * 初始化五角星的亮起情况
     * @param point
     * @param moduleName
     */
    private void initStartTag(int point, String moduleName) {
        // Thresholds are cumulative: point 33 lights star 1, 66 adds star 2 and 99 adds star 3, so
        // point 70 lights stars 1 and 2 only. This method never switches a star back off, and an
        // unknown module name matches no case and changes nothing.
        switch (moduleName) {
            case "pace_train" ->{
                if (point >= 33) {
                    binding.paceTrainStart1.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
                if (point >= 66) {
                    binding.paceTrainStart2.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));

                }
                if (point >= 99) {
                    binding.paceTrainStart3.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
            }
            case "listen_train" -> {
                if (point >= 33) {
                    binding.listenTrainStart1.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
                if (point >= 66) {
                    binding.listenTrainStart2.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));

                }
                if (point >= 99) {
                    binding.listenTrainStart3.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
            }
            case "rhythm_train" -> {
                if (point >= 33) {
                    binding.rhythmTrainStart1.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
                if (point >= 66) {
                    binding.rhythmTrainStart2.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));

                }
                if (point >= 99) {
                    binding.rhythmTrainStart3.setBackground(getContext()
                            .getDrawable(R.drawable.light_start));
                }
            }
        }
    }
    /**
     * Walks the list in order and keeps the level and point of the last entry whose productPoint
     * is above 0, copied into a new LevelTrainData; points [80, 40, 0] yield the entry with 40. An
     * empty list, or one with no positive points, returns the default level "1" with point -1,
     * which lights no stars.
     */
    private LevelTrainData getMaxLevel(List<LevelTrainData> list){
        LevelTrainData levelTrainData = new LevelTrainData("1", -1);
        for(LevelTrainData data: list){
            if(levelTrainData.getProductPoint() == data.getProductPoint()
                    && levelTrainData.getProductPoint() == 0){
                break;
            }
            if(data.getProductPoint() > 0){
                levelTrainData.setProductPoint(data.getProductPoint());
                levelTrainData.setLevel(data.getLevel());
            }

        }
        return levelTrainData;
    }
}
