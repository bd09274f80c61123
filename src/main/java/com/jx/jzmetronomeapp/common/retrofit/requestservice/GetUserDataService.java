/*
 * Retrofit interface with three GETs, to the AppUserData, GetAppWxUser and GetAppQQUser paths;
 * each turns map entries into query parameters and returns the raw body.
 */
package com.jx.jzmetronomeapp.common.retrofit.requestservice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetUserDataService {
    @GET("/Index/WapAppUser/AppUserData")
    Call<ResponseBody> getUserInfo(@QueryMap Map<String, String> param);
    @GET("/Index/WapAppUser/GetAppWxUser")
    Call<ResponseBody> getWxUserInfo(@QueryMap Map<String, String> param);
    @GET("/Index/WapAppUser/GetAppQQUser")
    Call<ResponseBody> getQQUserInfo(@QueryMap Map<String, String> param);
}
