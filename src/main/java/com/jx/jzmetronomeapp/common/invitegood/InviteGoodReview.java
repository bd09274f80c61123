/*
 * Decides when to ask the user for a store review, using values kept in SharedPreferencesConfig.
 * markOpenTimes counts app opens under "open_times", and checkAndShowEvaluateDialog reads that
 * count together with the time of the last prompt ("interval_Time") and shows GoodGeneraDialog
 * when it is due. The dialog callbacks write the user's choice back. Accepting sets "is_go_good"
 * and opens the store page, and the quiet period before counting restarts is then 90 days.
 * Declining gives 7 days. A stored time of 0 means no cooldown is running, so the open count alone
 * decides.
 */
package com.jx.jzmetronomeapp.common.invitegood;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.good.GoodGeneraDialog;
import com.jx.jzmetronomeapp.common.utils.HttpServerTime;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class InviteGoodReview {
    private static final String TAG = "InviteGoodReview";
    /**
     * Single shared instance, created on the first getInviter call and returned by every later
     * call.
     */
    private static volatile InviteGoodReview inviterInstance;
    /**
     * Lets one instance add at most one open; because callers share the getInviter instance, that
     * is one open per process.
     */
    private boolean isAddTimes = false;
    private InviteGoodReview() {
    }

    /**
     * Set only while a dialog exists; finishDialog sets it back to null.
     */
    private static GoodGeneraDialog goodGeneraDialog;


    public static InviteGoodReview getInviter() {
        if (inviterInstance == null) {
            inviterInstance = new InviteGoodReview();
        }
        return inviterInstance;
    }

    /**
     * 记录一次打开次数（每个实例只记一次）
     */
    public void markOpenTimes() {
        if (isAddTimes) return;
        isAddTimes = true;
        // Read, increment, write back; the default is 0, so the first call ever stores 1.
        int orperTimes = SharedPreferencesConfig.getInstance().getIntValue("open_times", 0);
        orperTimes += 1;
        SharedPreferencesConfig.getInstance().putIntValue("open_times", orperTimes);
    }

    /**
     * 判断下是否满足条件并且调用显示态度的dialog
     */
    public static void checkAndShowEvaluateDialog(Activity openActivity, Context context) {

        // Users who are not logged in, or not VIP, never see the prompt, and their stored values
        // are left untouched.
        if (!BeanUserInfo.isSuccessLogin() || !BeanUserInfo.isVip())
            return;

        int openTimes = SharedPreferencesConfig.getInstance().getIntValue("open_times", 0);
        long openTime = SharedPreferencesConfig.getInstance().getLongValue("interval_Time", 0);
        Log.d(TAG, "IsShowEvaluateDialog: 打开次数 = " + openTimes);
        if (openTime == 0) {
            //没弹出去过
            if (openTimes >= 3) {
                showInvitationDialog(openActivity, context);
            }
            return;
        } else {
            //判断弹出过的时间有没有超过时间
            boolean isGoGood = SharedPreferencesConfig.getInstance().getBooleanValue("is_go_good", false);
            // Once the cooldown has passed, the count is reset to 1 (this open) and the time is
            // cleared, but nothing is shown now. The openTime == 0 branch shows the dialog after
            // two more markOpenTimes calls bring the count back to 3.
            if (isOVerDate(new Date(openTime), isGoGood)) {
                //超过时间 重置计数
                SharedPreferencesConfig.getInstance().putIntValue("open_times", 1);
                SharedPreferencesConfig.getInstance().putLongValue("interval_Time", 0);
            }
        }
    }

    /**
     * 判断是否超过时间了（好评过为90天，否则7天）
     */
    private static boolean isOVerDate(Date date, boolean isGoodJu) {
        // Moves the prompt time forward by 90 days (accepted) or 7 days (declined) and returns
        // true once that moment lies in the past. Adding 7 to DAY_OF_WEEK advances the date by 7
        // days, as DATE would. before compares instants. Example: declined at day 0, false until
        // day 7, true after it.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        c.setTime(date);
        if (isGoodJu) {
            c.add(Calendar.DATE, 90);
        } else {
            c.add(Calendar.DAY_OF_WEEK, 7);
        }
        Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        c2.setTime(new Date());
        return c.before(c2);
    }


    /**
     * 显示好评的dialog
     */
    static public void showInvitationDialog(final Activity openActivity, final Context context) {
        goodGeneraDialog = new GoodGeneraDialog(context, new GoodGeneraDialog.CallBack() {

            @Override
            public void clickCertain() {
                // On accept, the cooldown starts from the timestamp returned by HttpServerTime
                // rather than the device clock, and the count starts again from 0.
                SharedPreferencesConfig.getInstance().putBooleanValue("is_go_good", true);
                HttpServerTime httpServerTime = new HttpServerTime(null, APPInfo.AppID.urlBase + "/getSysTime.do");
                long sysTime = httpServerTime.getServerTimestamp();
                SharedPreferencesConfig.getInstance().putLongValue("interval_Time", sysTime);
                SharedPreferencesConfig.getInstance().putIntValue("open_times", 0);
                openAppShop(openActivity);
            }

            @Override
            public void clickCancel() {
                SharedPreferencesConfig.getInstance().putBooleanValue("is_go_good", false);
                // On decline, the cooldown starts from the device clock.
                SharedPreferencesConfig.getInstance().putLongValue("interval_Time", new Date().getTime());
                SharedPreferencesConfig.getInstance().putIntValue("open_times", 0);
            }

            @Override
            public void finishDialog() {
                goodGeneraDialog = null;
            }
        });
        goodGeneraDialog.showGeneraDialog();
    }



    public static void openAppShop(Activity openActivity) {
        try {
            //启动带有评论界面
            Uri uri = Uri.parse("market://details?id=" + openActivity.getPackageName());
            Intent goBaiduIntent = new Intent(Intent.ACTION_VIEW, uri);
            goBaiduIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openActivity.startActivity(goBaiduIntent);

        } catch (Exception e) {
            new UtilsToast(openActivity, "您的手机没有安装Android应用市场").show(0, Gravity.CENTER);
            e.printStackTrace();
        }

    }
}
