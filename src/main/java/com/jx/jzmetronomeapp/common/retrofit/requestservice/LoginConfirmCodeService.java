/*
 * Retrofit interface for confirming a phone or email code; both calls are POSTs, but QueryMap puts
 * the parameters in the query string rather than a form body.
 */
package com.jx.jzmetronomeapp.common.retrofit.requestservice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginConfirmCodeService {
    @POST("/Index/WapAppUser/PhoneConfirm")
    Call<ResponseBody> confirmPhoneCode(@QueryMap Map<String,String> param);

    @POST("/Index/WapAppUser/EmailConfirm")
    Call<ResponseBody> confirmEmailCode(@QueryMap Map<String,String> param);
}
