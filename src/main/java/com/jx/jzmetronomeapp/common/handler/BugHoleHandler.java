/*
 * Polls a signed member-status endpoint on a background thread until a reply reports an update or
 * 24 hours pass from the thread's start. Its state lives in static BugHoleConfig flags, which the
 * asynchronous reply callbacks and other code also share. BugHoleServiceFlag and isOver24 end the
 * loop, isOver10 switches the interval, and isBugHoleRunning marks the thread as active. If a
 * reply set isBreakWhile, the user profile is fetched again after the loop.
 */
package com.jx.jzmetronomeapp.common.handler;

import static com.jx.jzmetronomeapp.common.config.BugHoleConfig.BugHoleServiceFlag;
import static com.jx.jzmetronomeapp.common.config.BugHoleConfig.isBreakWhile;
import static com.jx.jzmetronomeapp.common.config.BugHoleConfig.isOver10;
import static com.jx.jzmetronomeapp.common.config.BugHoleConfig.isOver24;

import android.util.Log;

import com.jx.jzmetronomeapp.common.config.BugHoleConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BugHoleHandler extends Thread {
    private static final String TAG = "BugHoleHandler";

    @Override
    public void run() {
        try {
        BugHoleConfig.isBugHoleRunning = true;
        Log.d(TAG, "run: BugHoleHandler 开始运行");
        String u_id = BeanUserInfo.getInstance().getU_id();
        String version_information = BeanServerInfo.getInstance().getVersion_information();
        // The key is appended to the signed string, but only the MD5 sign goes into the URL.
        String temp = "u_id=" + u_id + "&version_information=" + version_information + "&key=" + "YOUR_SIGN_KEY";
        String sign = UtilsUrlParam.stringToMD5(temp);
        //  /loadAppMemberStatus
        String imagePath = APPInfo.AppID.bugHoleBase + "/loadAppMemberStatus?u_id=" + u_id + "&version_information=" + version_information + "&sign=" + sign;
        Log.d(TAG, "BugHoleHandler testIp: path = " + imagePath);
        // Captured once, so the 10-hour and 24-hour limits count from thread start.
        Date nowDate = new Date();
        // Each pass sleeps and then fires a request without waiting for its reply, so a reply only
        // stops the loop through the shared flags on a later check.
        while (BugHoleServiceFlag && !isOver24) {
            try {
                // Example: a thread started at 12:00 polls every 3 s until 22:00, then every 10 s
                // until 12:00 the next day, when isOver24 ends the loop.
                isOVerDate(nowDate);
                if (!isOver10) {
                    Thread.sleep(3000);
                } else {
                    Thread.sleep(10000);
                }
                OkHttpUtils
                        .get()
                        .url(imagePath)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }
                            @Override
                            public void onResponse(String response, int id) {
                                Log.d(TAG, "BugHoleHandler onResponse: response = " + response);
                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.getString("is_update").trim().equals("1")) {
                                        // Only the first reply with is_update "1" acts, because
                                        // later replies find the flag already cleared. Resetting
                                        // isOver24 and isOver10 makes a later run start again at
                                        // the 3 s interval.
                                        if (BugHoleServiceFlag) {
                                            BugHoleServiceFlag = false;
                                            //复原状态
                                            isBreakWhile = true;
                                            isOver24 = false;
                                            isOver10 = false;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "BugHoleHandler testIp: flag = " + BugHoleServiceFlag);
        Log.d(TAG, "BugHoleHandler testIp: isOver24 = " + isOver24);
        BugHoleConfig.isBugHoleRunning = false;
        if (isBreakWhile) {
            //刷新用戶數據
            refreshUserData(u_id);
        }
        } catch (Exception e){
            Log.d(TAG, "run: 产生了异常");
            e.printStackTrace();
        }
    }

    /**
     * Advances one stage per call once its deadline has passed. Start plus 10 hours sets isOver10,
     * and after that start plus 24 hours sets isOver24.
     */
    private void isOVerDate(Date nowDate) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        calendar.setTime(nowDate);
        if (isOver10) {
            calendar.add(Calendar.HOUR_OF_DAY, 24);
        } else {
            calendar.add(Calendar.HOUR_OF_DAY, 10);
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT + 8"));
        now.setTime(new Date());
        if (calendar.before(now)) {
            if (!isOver10) {
                isOver10 = true;
            } else {
                isOver24 = true;
            }
        }
    }

    private void refreshUserData(String u_id) {
        Log.d(TAG, "BugHoleHandler refreshUserData: 刷新用户数据");
        //刷新用戶數據
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(u_id), new IStatusCallback() {
            @Override
            public void success() {
                if (BeanUserInfo.getInstance().getPermissions().equals("1")) {
                    ViewModelHolder.get(PersonalViewModel.class).setLogin(true);
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
