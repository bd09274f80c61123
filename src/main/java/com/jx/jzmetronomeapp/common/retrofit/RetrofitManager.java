/*
 * Lazily builds one Retrofit instance on an OkHttp client with 10-second connect and read
 * timeouts, and hands out typed request services created from it. getInstance uses double-checked
 * locking on a volatile field, so the client is built only once whichever thread asks first. Each
 * getter calls retrofit.create, which returns a new proxy every time, all sharing the same client
 * and base URL.
 */
package com.jx.jzmetronomeapp.common.retrofit;

import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.retrofit.requestservice.DeleteIDService;
import com.jx.jzmetronomeapp.common.retrofit.requestservice.GetUserDataService;
import com.jx.jzmetronomeapp.common.retrofit.requestservice.InitProductService;
import com.jx.jzmetronomeapp.common.retrofit.requestservice.LoginConfirmCodeService;
import com.jx.jzmetronomeapp.common.retrofit.requestservice.LoginSendCodeService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 持有 Retrofit 及各请求服务，基地址为 APPInfo.AppID.urlBase
 */
public class RetrofitManager {
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(APPInfo.AppID.urlBase + "/")
                .client(client)
                .build();
    }

    public static RetrofitManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each constructing one.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public InitProductService getInitProductService() {
        return retrofit.create(InitProductService.class);
    }

    public GetUserDataService getGetUserDataService() {
        return retrofit.create(GetUserDataService.class);
    }

    public LoginSendCodeService getSendCodeService() {
        return retrofit.create(LoginSendCodeService.class);
    }

    public LoginConfirmCodeService getConfirmCodeService() {
        return retrofit.create(LoginConfirmCodeService.class);
    }

    public DeleteIDService getDeleteIDService() {
        return retrofit.create(DeleteIDService.class);
    }
}
