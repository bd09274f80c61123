/*
 * Retrofit interface that asks the server to send a phone or email code, POSTing with every map
 * entry placed in the query string.
 */
package com.jx.jzmetronomeapp.common.retrofit.requestservice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginSendCodeService {
    @POST("/Index/WapAppUser/PhoneCode")
    Call<ResponseBody> sendPhoneCode(@QueryMap Map<String,String> param);

    @POST("/Index/WapAppUser/EmailCode")
    Call<ResponseBody> sendEmailCode(@QueryMap Map<String,String> param);
}
