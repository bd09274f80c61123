package com.jx.jzmetronomeapp.common.shortcut;

import android.content.Context;

import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 挽留优惠(卸载挽留支付页)是否开放
 */
public class HandleUninstallPayUtil {

    /**
     * Blocking: asks the server whether the retention offer applies to this device and user.
     * True only for {"code":200,"result":"1"}; any failure gives false. Call it off the main
     * thread.
     */
    public static boolean checkUninstallAPI(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/UninstallAppPay?" + UtilsUrlParam.getUninstallPay())
                .build();
        try (Response response = client.newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            return json.optInt("code") == 200 && "1".equals(json.optString("result"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
