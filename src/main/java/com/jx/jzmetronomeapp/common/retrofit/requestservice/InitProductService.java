/*
 * Retrofit interface with one GET to the DoLoadInfo path, turning map entries into query
 * parameters and returning the raw body.
 */
package com.jx.jzmetronomeapp.common.retrofit.requestservice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface InitProductService {
    @GET("/Index/UserLogin/DoLoadInfo")//DoLoadInfo
    Call<ResponseBody> initProData(@QueryMap Map<String,String> param);
}
