/*
 * Shows a bottom dialog with a three-column grid of countdown choices: five fixed durations plus a
 * custom entry, all drawn by CountDownAdapter. The selected position and the custom time start
 * from the preference keys "count_down_position" and "count_down_customize". Tapping the custom
 * item hides this dialog and opens CountDownCustomizeDialog. That dialog's confirm and cancel
 * callbacks update the adapter and show this dialog again. Confirm saves the adapter's selection
 * and custom time and passes getMinValue to the caller. Cancel writes back the position and time
 * given to the constructor, undoing anything the custom dialog saved meanwhile. Both buttons close
 * through finishDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.library_dialog.adapter.CountDownAdapter;
import com.jx.jzmetronomeapp.library_dialog.data.CountDownData;
import com.jx.jzmetronomeapp.library_dialog.databinding.CountDownLayoutBinding;
import com.jx.jzmetronomeapp.library_dialog.decoration.TimeItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CountDownDialog extends CommonDialog {


    //回调接口
    private CallBack callBack;

    private CountDownAdapter countDownAdapter;

    /**
     * Six entries, so the three-column grid has two rows; the custom item's label text is what
     * onItemClick compares against, so changing it here breaks that check.
     */
    private List<CountDownData> countDownDataList = new ArrayList<CountDownData>(){{
       add(new CountDownData("10分钟", false));
       add(new CountDownData("20分钟", false));
       add(new CountDownData("30分钟", false));
       add(new CountDownData("40分钟", false));
       add(new CountDownData("50分钟", false));
       add(new CountDownData("自定义", false));
    }};

    /**
     * Snapshot taken at construction; the cancel button writes it back to "count_down_customize".
     */
    private int lastCountDownTime;

    /**
     * Snapshot taken at construction; the cancel button writes it back to "count_down_position".
     */
    private int lastPosition;

    /**
     * Holds the open custom-time dialog; its finishDialog callback clears it.
     */
    private CountDownCustomizeDialog countDownCustomizeDialog;

    /**
     * context is assigned before initDialog because the builder and adapter use it.
     */
    public CountDownDialog(Context context, int lastPosition, int lastCountDownTime, CallBack callBack){
        super(context);
        this.context = context;
        this.callBack = callBack;

        this.lastCountDownTime = lastCountDownTime;
        this.lastPosition = lastPosition;

        initDialog();
    }

    @Override
    public void initDialog(){
        generalDialog = new GeneralDialog.Builder<CountDownLayoutBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<CountDownLayoutBinding>() {
                    @Override
                    public void getView(CountDownLayoutBinding binding) {

                        countDownAdapter = new CountDownAdapter(context, countDownDataList);
                        // With no stored value the default 0 selects the first entry, "10分钟".
                        countDownAdapter.setSelectPosition(SharedPreferencesConfig.getInstance().getIntValue("count_down_position", 0));
                        countDownAdapter.setCountDownCustomize(SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0));

                        countDownAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {

                                // The custom item is recognised by its label string, not by its
                                // position.
                                if( countDownAdapter.getItem(position).getTime().equals("自定义") ){
                                    // The child saves its value to preferences before calling
                                    // clickCertain, so the read inside that callback returns the
                                    // newly entered time.
                                    countDownCustomizeDialog = new CountDownCustomizeDialog(context, SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0), new CountDownCustomizeDialog.CallBack() {
                                        @Override
                                        public void clickCertain() {
                                            countDownAdapter.setSelectPosition(position);
                                            countDownAdapter.setCountDownCustomize(SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0));
                                            // Every item is rebound with payload 1, so the
                                            // previously selected cell is refreshed along with the
                                            // new one.
                                            countDownAdapter.notifyItemRangeChanged(0, countDownAdapter.getItemCount(), 1);

                                            // 保存倒计时选择
                                            SharedPreferencesConfig.getInstance().putIntValue("count_down_position", position);
                                            // Brings back this dialog, which was hidden when the
                                            // custom dialog opened.
                                            showGeneraDialog();
                                        }

                                        @Override
                                        public void clickCancel() {
                                            // On cancel, the selection is left as it was; the
                                            // custom item is only redrawn if already selected.
                                            if(countDownAdapter.getSelectPosition() == position) {
                                                countDownAdapter.setSelectPosition(position);
                                                countDownAdapter.notifyItemRangeChanged(0, countDownAdapter.getItemCount(), 1);
                                            }
                                            showGeneraDialog();
                                        }

                                        @Override
                                        public void finishDialog() {
                                            countDownCustomizeDialog = null;
                                        }
                                    });
                                    countDownCustomizeDialog.showGeneraDialog();
                                    // hide, rather than finishing, keeps this dialog and its
                                    // adapter state alive so the child callbacks can show it
                                    // again.
                                    generalDialog.hide();
                                }
                                else {
                                    // For fixed durations only the adapter changes; nothing is
                                    // saved until the confirm button is pressed.
                                    countDownAdapter.setSelectPosition(position);
                                    countDownAdapter.notifyItemRangeChanged(0, countDownAdapter.getItemCount(), 1);
                                }
                            }
                        });

                        TimeItemDecoration timeItemDecoration = new TimeItemDecoration(context);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,3);
                        binding.countDownRecycler.setLayoutManager(gridLayoutManager);
                        binding.countDownRecycler.setAdapter(countDownAdapter);

                        binding.countDownRecycler.addItemDecoration(timeItemDecoration);

                        // 确定
                        binding.btnCertain.setOnClickListener(view -> {

                            // Confirm copies the adapter's current custom time and selection into
                            // preferences, so the next dialog opens with them.
                            SharedPreferencesConfig.getInstance().putIntValue("count_down_customize", countDownAdapter.getCountDownCustomize());

                            SharedPreferencesConfig.getInstance().putIntValue("count_down_position", countDownAdapter.getSelectPosition());

                            if(callBack != null){
                                // The caller receives the adapter's getMinValue result, not the
                                // position.
                                callBack.clickCertain(countDownAdapter.getMinValue());
                            }
                            finishDialog();
                        });
                        // 取消
                        binding.btnCancel.setOnClickListener(view -> {

                            // Restoring both keys undoes the writes made by the custom dialog and
                            // by its clickCertain callback while this dialog was open.
                            SharedPreferencesConfig.getInstance().putIntValue("count_down_customize", lastCountDownTime);

                            SharedPreferencesConfig.getInstance().putIntValue("count_down_position", lastPosition);

                            if(callBack != null){
                                callBack.clickCancel();
                            }
                            finishDialog();
                        });
                    }
                }).width(MATCH_PARENT).height(WRAP_CONTENT)
                .gravity(Gravity.BOTTOM)
                .layoutId(R.layout.count_down_layout)
                .Build(context);

    }


    /**
     * 结束弹窗
     */
    private void finishDialog(){
        // The owner is notified before the general dialog is closed.
        if( callBack != null){
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    /**
     * 回调接口
     */
    public interface CallBack{

        public void clickCertain(int minVale);

        public void clickCancel();

        public void finishDialog();
    }



}
