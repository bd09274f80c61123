// Stand-in for the QQ open SDK's QQToken (QQ sign-in, a sign-in service not rebuilt): holds the
// app id, open id and access token, and asks QQ's open API (by default the app's local stand-in
// server, system property jz.server.url) on behalf of UnionInfo and UserInfo.
package com.tencent.connect.auth;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QQToken {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appId;
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    /** GET path+query on QQ's open API; a JSON answer holding errorKey is reported through onError. */
    public void request(String pathAndQuery, String errorKey, IUiListener listener) {
        String base = System.getProperty("jz.server.url", "http://127.0.0.1:18090");
        client.newCall(new Request.Builder().url(base + pathAndQuery).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(new UiError(-2, e.getMessage(), null)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    if (json.optInt(errorKey, 0) != 0) {
                        mainHandler.post(() -> listener.onError(new UiError(json.optInt(errorKey), json.optString("msg", json.optString("error_description")), null)));
                    } else {
                        mainHandler.post(() -> listener.onComplete(json));
                    }
                } catch (IOException | JSONException e) {
                    mainHandler.post(() -> listener.onError(new UiError(-4, e.getMessage(), null)));
                }
            }
        });
    }
}
