/*
 * Checks on a background thread that the signed-in account is still allowed online. It first
 * obtains an ol_token through a signed onlineTag request, then calls onlineCheck with that token
 * once a minute. Polling continues while the static BugHoleConfig.isOnlineStart stays true, so
 * other code can stop it by clearing that flag. When a reply reports is_online "0", the user is
 * told on the main thread that the account has reached its maximum number of devices signed in at
 * once. The stored user is then reset and the personal view model is set to logged out.
 */
package com.jx.jzmetronomeapp.common.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzmetronomeapp.common.config.BugHoleConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 账号在线校验
 */
public class OnlineCheck extends Thread {
    private static final String TAG = "OnlineCheck";
    final boolean needRefreshOnlineTag;
    /**
     * Cleared only by an is_online "0" reply, which ends polling and triggers the logout.
     */
    boolean isOnline = true;
    String ol_token = null;

    //needRefreshOnlineTag 设true强制刷新在线标
    public OnlineCheck(boolean needRefreshOnlineTag) {
        this.needRefreshOnlineTag = needRefreshOnlineTag;
    }

    @Override
    public void run() {
        BugHoleConfig.isOnlineStart = true;
        //判斷是否需要刷新在線標
        if (needRefreshOnlineTag || ol_token == null) {
            //獲取pathTag
            TreeMap<String, String> getTagParamsMap = new TreeMap<>();
            getTagParamsMap.put("u_id", BeanUserInfo.getInstance().getU_id());
            getTagParamsMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
            getTagParamsMap.put("m_id", BeanUserInfo.getInstance().getM_id());
            String sign = UtilsUrlParam.mapToMD5(getTagParamsMap, "YOUR_SIGN_KEY");
            getTagParamsMap.put("sign", sign);
            String getTagPath = APPInfo.AppID.bugHoleBase + "/onlineTag?" + UtilsUrlParam.mapToString(getTagParamsMap);
            Log.d(TAG, "run: getTagPath = " + getTagPath);
            //获取在线标签
            while (ol_token == null) {
                try {
                    Response getTagResponse = OkHttpUtils
                            .get()
                            .url(getTagPath)
                            .build()
                            .execute();
                    if (getTagResponse != null) {
                        String getTagResStr = getTagResponse.body().string();
                        JSONObject jsonObject = new JSONObject(getTagResStr);
                        Log.d(TAG, "run: OnlineCheck getTagResponse jsonObject.has(ol_token) = " + jsonObject.has("ol_token"));
                        if (jsonObject.has("ol_token")) {
                            ol_token = jsonObject.getString("ol_token");
                            Log.d(TAG, "run: ol_token = " + ol_token);
                            break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        Log.d(TAG, "run: 获得ol_token = " + ol_token);
        //校验在线
        TreeMap<String, String> checkParams = new TreeMap<String, String>((t1, t0) -> t1.compareTo(t0));
        checkParams.put("u_id", BeanUserInfo.getInstance().getU_id());
        checkParams.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        // ol_token is non-null here. Either the fetch loop ran until it was set, or the block was
        // skipped because it was already set.
        checkParams.put("ol_token", ol_token);
        checkParams.put("m_id", BeanUserInfo.getInstance().getM_id());
        String sign = UtilsUrlParam.mapToMD5(checkParams, "YOUR_SIGN_KEY");
        checkParams.put("sign", sign);
        String path = APPInfo.AppID.bugHoleBase + "/onlineCheck?" + UtilsUrlParam.mapToString(checkParams);
        Log.d(TAG, "run: OnlineCheck path = " + path);
        // The sleep comes first, so the first check happens a minute after the token is obtained.
        // Exceptions, including an interrupted sleep, are logged and the next round follows.
        while (BugHoleConfig.isOnlineStart && isOnline) {
            try {
                Log.d(TAG, "run:OnlineCheck 一分钟轮询一次=================");
                //休眠1分钟后再校验一次
                sleep(1000 * 60);
                //校验在线状态
                Response response = OkHttpUtils
                        .get()
                        .url(path)
                        .build()
                        .execute();
                if (response != null) {
                    String resStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(resStr);
                    Log.d(TAG, "run: OnlineCheck response = " + jsonObject);
                    if (jsonObject.has("is_online")) {
                        String is_online = jsonObject.getString("is_online");
                        // Only an explicit "0" counts as offline. A missing field or any other
                        // value keeps polling.
                        if ("0".equals(is_online)) {
                            Log.d(TAG, "run: OnlineCheck isOnline = false");
                            isOnline = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "run: 出现了异常");
            }
        }
        BugHoleConfig.isOnlineStart = false;
        if (!isOnline) {
            Log.d(TAG, "run: OnlineCheck 校验不通过导致的循环跳出，对用户做提示");
            //清除用户信息
            new Handler(Looper.getMainLooper()).post(() -> {
                if (BugHoleConfig.getInstance().getContext() != null) {
                    UtilsToast toast = new UtilsToast(BugHoleConfig.getInstance().getContext(), "当前账号已达到最大的同时登录设备数");
                    toast.show(Toast.LENGTH_LONG, Gravity.CENTER);
                }
                BeanUserInfo.getInstance().resetUser();
                //设置登录状态
                ViewModelHolder.get(PersonalViewModel.class).setLogin(false);
            });
        }
    }
}
