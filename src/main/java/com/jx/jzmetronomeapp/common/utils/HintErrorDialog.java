/*
 * Wraps an AlertDialog built in one of two shapes. One has a left/right pair of buttons that
 * report to HorizontalBtnEvent; the other has a top button and an optional 取消 button that report
 * to VerticalBtnEvent. A create method must run before setCancelable, setCanceledOnTouchOutside or
 * show, since each uses the built dialog. Calling a create method again replaces the dialog.
 * Listeners are read when a button is clicked, so they may be set before or after creating.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;

/**
 * 提示对话框：横排两个按钮，或竖排按钮（下方为取消）
 */
public class HintErrorDialog {
    private final Activity activity;
    /**
     * Null until a create method runs; it holds only the most recently built dialog.
     */
    private AlertDialog dialog;
    private HorizontalBtnEvent horizontalBtnEvent;
    private VerticalBtnEvent verticalBtnEvent;

    public HintErrorDialog(Activity activity) {
        this.activity = activity;
    }

    public void createHorizontalDialog(String title, String content, String leftText, String rightText) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(leftText, (d, which) -> {
                    // The left text goes on the negative button and the right text on the positive
                    // button.
                    if (horizontalBtnEvent != null) horizontalBtnEvent.leftBtn();
                })
                .setPositiveButton(rightText, (d, which) -> {
                    if (horizontalBtnEvent != null) horizontalBtnEvent.rightBtn();
                })
                .create();
    }

    /**
     * showBottom adds the bottom "取消" button under the top one.
     */
    public void createVerticalDialog(String title, Spanned content, String topText, boolean showBottom) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(topText, (d, which) -> {
                    if (verticalBtnEvent != null) verticalBtnEvent.topBtn();
                });
        if (showBottom) {
            builder.setNegativeButton("取消", (d, which) -> {
                if (verticalBtnEvent != null) verticalBtnEvent.bottomBtn();
            });
        }
        dialog = builder.create();
    }

    public void setHorizontalBtnEvent(HorizontalBtnEvent event) {
        this.horizontalBtnEvent = event;
    }

    public void setVerticalBtnEvent(VerticalBtnEvent event) {
        this.verticalBtnEvent = event;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void finish() {
        // Does nothing when no dialog was built, unlike show, which needs one.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface HorizontalBtnEvent {
        void leftBtn();

        void rightBtn();
    }

    public interface VerticalBtnEvent {
        void topBtn();

        void bottomBtn();
    }
}
