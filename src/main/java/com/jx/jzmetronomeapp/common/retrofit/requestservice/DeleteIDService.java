/*
 * Retrofit interface whose one call sends a GET to the user-deletion path, with every map entry as
 * a query parameter.
 */
package com.jx.jzmetronomeapp.common.retrofit.requestservice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DeleteIDService {
    @GET("/Index/WapAppUser/DeleteAppUser")
    Call<ResponseBody> deleteUserID(@QueryMap Map<String, String> param);
}
