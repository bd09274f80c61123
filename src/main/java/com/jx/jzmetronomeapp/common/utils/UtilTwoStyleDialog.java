/*
 * Wraps an AlertDialog that shows one message and two buttons and forwards each tap to a
 * caller-supplied listener, with no input field. create must run before show, hide, finish and the
 * setters, because they all work on the coverDialog it builds. The button handlers call listen
 * directly, so it must be set before a tap.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jzmetronomeapp.common.R;

public class UtilTwoStyleDialog {

    private final Activity activity;
    private AlertDialog coverDialog;
    private BtnOnclickListen listen;
    public void setBtnOnclickListen(BtnOnclickListen listen) {
        this.listen = listen;
    }

    public interface BtnOnclickListen {
         void leftBtn();

         void rightBtn();

    }

    public UtilTwoStyleDialog(Activity activity) {
        this.activity = activity;
    }

    public  void create(String name,String leftContent,String rightContent){
        // Each call replaces coverDialog without touching any earlier instance.
        coverDialog = new AlertDialog.Builder(activity).create();
        View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_common_two, null);
        coverDialog.setView(contentView);
        //标题
        TextView title_TextView = contentView.findViewById(R.id.dialog_content_twoStyle);
        title_TextView.setText(name);
        //左边按钮
        Button leftBtn = contentView.findViewById(R.id.dialog_leftBtn_twoStyle);
        leftBtn.setText(leftContent);
        //右边按钮
        Button rightBtn = contentView.findViewById(R.id.dialog_rightBtn_twoStyle);
        rightBtn.setText(rightContent);
        leftBtn.setOnClickListener((view)->{
            listen.leftBtn();
        });
        // The right button passes no data, unlike the three-style dialog, which passes its text.
        rightBtn.setOnClickListener((view)-> listen.rightBtn());
    }

    public  void show(){
        coverDialog.show();
        // The window settings take effect after show(): a transparent background, centred gravity
        // with no x/y offset, and a width of widthPixels/1.28 (720 px gives 562).
        Window window = coverDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        params.width = (int) (width / 1.28);

        window.setAttributes(params);
    }


    /**
     * hide leaves the dialog reusable for another show(), whereas finish dismisses it; both skip
     * the call when create has not run.
     */
    public  void hide(){
        if (coverDialog != null) {
            coverDialog.hide();
        }
    }

    public  void finish(){
        if (coverDialog != null) {
            coverDialog.dismiss();//销毁对象
        }
    }

    /**
     * Both setters act on coverDialog directly, so they require create to have been called.
     */
    public void setCanceledOnTouchOutside(boolean isTouch){
        coverDialog.setCanceledOnTouchOutside(isTouch);
    }

    public void setCancelable(boolean isCancel){
        coverDialog.setCancelable(isCancel);
    }


}
