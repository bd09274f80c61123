/*
 * Shows a Toast with a custom layout for the message passed to the constructor. The toast field is
 * static, so all instances share it, and each show path cancels the previous toast before creating
 * a new one. show(int,int) and showErrorSafe run directly on the main thread and post to the main
 * looper from any other thread.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jzmetronomeapp.common.R;

public class UtilsToast {
    private static Toast toast;
    private final Context context;
    private final String message;


    public UtilsToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }



    public  void show(int duration, int gravity) {

        // The check compares loopers: only the main thread's looper equals getMainLooper().
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showHandle(duration,gravity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showHandle(duration,gravity);
                }
            });
        }

    }

    private  void showHandle(int duration, int gravity) {
        try {
            // Cancelling the shared toast first means a newer message replaces an older one still
            // on screen.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.activity_toast, null);
            TextView tv_notify_content =view.findViewById(R.id.tv_notify_content);
            tv_notify_content.setText(message);
            toast.setDuration(duration);
            //吐司的位置
            if(gravity == Gravity.CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }else{
                toast.setGravity(gravity, 0, 200);
            }
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            // When no Looper exists on the calling thread, this prepares one, shows the toast and
            // then blocks inside Looper.loop().
            if (Looper.myLooper() == null) {
                Looper.prepare();
                toast.show();
                Looper.loop();
            }
        }
    }

    /**
     * Runs on the calling thread with no switch to the main looper. is_success picks the icon.
     */
    public  void show(int duration, int gravity, boolean is_success) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        toast = new Toast(context);
        // This uses the pay-status layout, with its own text view and an icon view.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_pay_status, null);
        TextView tv_pay_status = view.findViewById(R.id.tv_pay_status_content);
        tv_pay_status.setText(message);
        ImageView iv_pay_status = view.findViewById(R.id.iv_pay_status);
        iv_pay_status.setBackgroundResource(is_success ? R.drawable.pay_success : R.drawable.pay_fail);
        toast.setDuration(duration);
        //吐司的位置
        if(gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            toast.setGravity(gravity, 0, 200);
        }
        toast.setView(view);
        toast.show();
    }
    /**
     * Matches showHandle but inflates activity_toast_error, and it is reached only through
     * showErrorSafe.
     */
    private  void showErrorState(int duration, int gravity) {
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }

            toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.activity_toast_error, null);
            TextView tv_notify_content =view.findViewById(R.id.tv_notify_content);
            tv_notify_content.setText(message);
            toast.setDuration(duration);
            //吐司的位置
            if(gravity == Gravity.CENTER) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }else{
                toast.setGravity(gravity, 0, 200);
            }
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
                toast.show();
                Looper.loop();
            }
        }
    }


    /**
     * Applies the same main-thread routing as show(int,int), but for the error layout.
     */
    public  void showErrorSafe(int duration, int gravity) {

        if (Looper.getMainLooper() == Looper.myLooper()) {
            showErrorState(duration,gravity);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(()->{
                showErrorState(duration,gravity);
            });
        }

    }

}
