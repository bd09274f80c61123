/*
 * Wraps the app's HTTP endpoints (product init, user profile, QQ and WeChat login, email and phone
 * verification codes, account deletion) as static fire-and-forget calls that report back through
 * an IStatusCallback. Each public method hands a task to JobExecutor, which enqueues a Retrofit
 * call from RetrofitManager; the response is parsed into the shared ProServiceInfo or BeanUserInfo
 * singletons. Every outcome is then posted to the main-thread handler, so success() and error()
 * always run on the UI thread. The QQ and WeChat flows chain into getUserData, so their callback
 * reports the second request's result.
 */
package com.jx.jzmetronomeapp.common.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.invitegood.InviteGoodReview;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilLog;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitOkHttp {
    /**
     * Log tag shared by the UtilLog and Log calls in the parsing methods.
     */
    private static final String TAG = "RetrofitOkHttp";
    /**
     * Captured once at class load; every request method takes its service from this same
     * RetrofitManager instance.
     */
    private static final RetrofitManager retrofitManager = RetrofitManager.getInstance();

    /**
     * Bound to the main looper so every post() below delivers callbacks on the UI thread, whatever
     * thread the Retrofit response arrives on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fetches product configuration; on success fills ProServiceInfo (and possibly BeanUserInfo
     * permissions) before statusCallback.success() is posted.
     */
    public static void initProductData(final TreeMap<String, String> urlPara, final IStatusCallback statusCallback) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                // enqueue returns at once; the result arrives later through the Callback, so the
                // task body only starts the request.
                retrofitManager.getInitProductService().initProData(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A missing body (for example on some error statuses) gets a fixed message
                        // rather than reaching the parser, which would otherwise fail on it.
                        if (response.body() != null) {
                            analysisInitServiceJson(statusCallback, response.body());
                        } else {
                            handleErrorMessage(statusCallback, "消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        handleErrorMessage(statusCallback, t.getMessage());
                    }
                });
                return null;
            }
        });
    }

    /**
     * Parses the init response and writes it into ProServiceInfo; any parse failure, including a
     * missing "res" object, ends in the catch and is reported as "catchException".
     */
    private static void analysisInitServiceJson(final IStatusCallback statusCallback, final ResponseBody body) {
        final ProServiceInfo proServiceInfo = ProServiceInfo.getInstance();
        try {
            // string() consumes the body, so it can be read only once; the parsed object is reused
            // for all checks below.
            JSONObject serviceStr = new JSONObject(body.string());
            UtilLog.debug(TAG, "analysisInitServiceJson: serviceStr = " + serviceStr);
            // 如果请求成功，则解析json
            if (serviceStr.has("errno") && "1000".equals(serviceStr.getString("errno"))) {
                JSONObject tmp = serviceStr.getJSONObject("res");
                if (tmp.has("UpdateMemo")) {
                    proServiceInfo.setM_szUpdateMemo(tmp.getString("UpdateMemo"));
                }
                if (tmp.has("LoadUrl")) {
                    String[] dataArray = tmp.getString("LoadUrl").split(";");
                    Map<String, String> DataPairs = new HashMap<String, String>();

                    for (String strItem : dataArray) {
                        for (int index = 0; index < strItem.length(); index++) {
                            if (strItem.charAt(index) == ':') {
                                String key = strItem.substring(0, index);
                                // A trailing colon, as in "logpost:", stores the key with a null
                                // value instead of an empty string.
                                String value = index + 1 != strItem.length() ? strItem.substring(index + 1) : null;
                                DataPairs.put(key, value);
                                break;
                            }
                        }
                    }

                    // Only the five keys tested here are copied into ProServiceInfo; any other
                    // keys in LoadUrl are parsed but ignored.
                    for (String key : DataPairs.keySet()) {
                        if (key.equals("gad")) {
                            proServiceInfo.setM_szAdvertise(DataPairs.get(key));
                        }
                        if (key.equals("logpost")) {//日志提交服务地址
                            proServiceInfo.setLog_post(DataPairs.get(key));
                        }
                        if (key.equals("dologin")) {//是否登录
                            proServiceInfo.setDoLogin(DataPairs.get(key));

                            // When login is switched off ("0"), the shared user is given
                            // permission "1" so later permission checks treat it as that level.
                            if (proServiceInfo.getDoLogin().equals("0")) {
                                BeanUserInfo.getInstance().setPermissions("1");
                            }
                        }
                        if (key.equals("qqgroup")) {//QQ群号
                            proServiceInfo.setQqGroup(DataPairs.get(key));
                        }
                        if (key.equals("qqgroup_android_key")) {//QQ群号对应的key
                            proServiceInfo.setQqGroup_key(DataPairs.get(key));
                        }
                    }
                }
                // Success text is stored unconditionally, replacing any message a previous failed
                // call left in callBackMsg.
                proServiceInfo.setCallBackMsg("请求成功");
                handleSuccessMessage(statusCallback);
            } else {
                // Prefers the server's own result_msg; without it the whole response JSON text is
                // passed to error().
                if (serviceStr.has("result_msg")) {
                    handleErrorMessage(statusCallback, serviceStr.getString("result_msg"));
                } else {
                    handleErrorMessage(statusCallback, serviceStr.toString());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            handleErrorMessage(statusCallback, "catchException");
        }
    }

    /**
     * Reports a failure of the init request. Besides posting error(), it records the message in
     * ProServiceInfo.callBackMsg, but only when no message is stored yet, so the first stored
     * message survives later errors until a success overwrites it.
     */
    private static void handleErrorMessage(final IStatusCallback statusCallback, final String errorMessage) {
        final ProServiceInfo proServiceInfo = ProServiceInfo.getInstance();
        if (proServiceInfo.getCallBackMsg() == null) {
            proServiceInfo.setCallBackMsg(errorMessage);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                statusCallback.error(errorMessage);
            }
        });
    }

    private static void handleSuccessMessage(final IStatusCallback statusCallback) {
        // Unlike the error path, this leaves callBackMsg alone; analysisInitServiceJson sets it
        // just before calling here.
        handler.post(statusCallback::success);
    }

    /**
     * Loads the profile for the user named in urlPara into BeanUserInfo; also used as the second
     * step of the QQ and WeChat flows.
     */
    public static void getUserData(final TreeMap<String, String> urlPara, final IStatusCallback resultCallback) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                retrofitManager.getGetUserDataService().getUserInfo(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Same empty-body guard as initProductData, but reported through
                        // sendErrorMessage, which does not touch ProServiceInfo.
                        if (response.body() != null) {
                            analysisUserDataJson(resultCallback, response.body());
                        } else {
                            sendErrorMessage(resultCallback, "消息体为空，请联系客服");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        sendErrorMessage(resultCallback, t.getMessage());
                    }
                });
                return null;
            }
        });
    }

    /**
     * Fills BeanUserInfo from a code-200 response, then persists part of it and signals success on
     * the main thread; other codes become error() calls.
     */
    private static void analysisUserDataJson(final IStatusCallback callback, final ResponseBody responseBody) {
        try {
            JSONObject responseData = new JSONObject(responseBody.string());
            Log.d(TAG, "analysisUserDataJson: checkAutoLogin = " + responseData);
            if (responseData.has("code") && responseData.getInt("code") == 200) {
                // 数据正确
                JSONObject result = responseData.getJSONObject("result");
                // Each getString below throws JSONException if its key is missing, so a result
                // lacking any of these twelve fields ends in the catch with "catchException".
                // Fields set before the missing one stay changed in the singleton.
                final BeanUserInfo beanUserInfo = BeanUserInfo.getInstance();

                beanUserInfo.setApp_u_id(result.getString("app_u_id"));
                beanUserInfo.setU_id(result.getString("u_id"));
                beanUserInfo.setU_name(result.getString("u_name"));
                beanUserInfo.setHead_portrait(result.getString("head_portrait"));
                beanUserInfo.setPermissions(result.getString("permissions"));
                beanUserInfo.setPermissions_describe(result.getString("permissions_describe"));
                beanUserInfo.setP_type(result.getString("p_type"));
                beanUserInfo.setDays_left(result.getString("days_left"));
                beanUserInfo.setCards(result.getString("cards"));
                beanUserInfo.setLogin_method(result.getString("login_method"));
                beanUserInfo.setStart_date(result.getString("start_date"));
                beanUserInfo.setPackage_validity(result.getString("package_validity"));

                // Preferences are written inside the posted runnable and before
                // callback.success(), so the caller sees stored user_id and login_mode as soon as
                // success runs.
                handler.post(() -> {
                    SharedPreferencesConfig.getInstance().putStringValue("user_id", beanUserInfo.getU_id());
                    SharedPreferencesConfig.getInstance().putStringValue("login_mode", beanUserInfo.getLogin_method());
                    // login_method "3" clears a stored true is_cancel_improve_user_dialog; every
                    // other login method sets is_go_to_improve_user_data to false instead.
                    if (beanUserInfo.getLogin_method().equals("3")) {
                        // 如果点了取消，则将此值设置为false
                        if (SharedPreferencesConfig.getInstance().getBooleanValue("is_cancel_improve_user_dialog")) {
                            SharedPreferencesConfig.getInstance().putBooleanValue("is_cancel_improve_user_dialog", false);
                        }
                    } else {
                        SharedPreferencesConfig.getInstance().putBooleanValue("is_go_to_improve_user_data", false);
                    }

                    // 用户权限为1时，打开应用计数自增
                    if (beanUserInfo.getPermissions().equals("1")) {
                        InviteGoodReview.getInviter().markOpenTimes();
                    }
                    // success() is called from this same runnable, after all the preference writes
                    // above.
                    callback.success();
                });
            } else {
                // 数据有误
                if (responseData.has("msg")) {
                    sendErrorMessage(callback, responseData.getString("msg"));
                } else {
                    sendErrorMessage(callback, responseData.toString());
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            sendErrorMessage(callback, "catchException");
        }
    }

    /**
     * Plain error delivery on the main thread; unlike handleErrorMessage it leaves ProServiceInfo
     * unchanged.
     */
    private static void sendErrorMessage(final IStatusCallback callback, final String errMsg) {
        handler.post(() -> callback.error(errMsg));
    }

    /**
     * Asks the server to send a code by email; callers only learn whether the HTTP exchange
     * succeeded.
     */
    public static void sendEmailCode(final HashMap<String, String> urlParam, final IStatusCallback sendStatusBack) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                retrofitManager.getSendCodeService().sendEmailCode(urlParam).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any 2xx HTTP response counts as success, other statuses as an error; the
                        // body is not read.
                        if (response.isSuccessful()) {
                            handler.post(sendStatusBack::success);
                        } else {
                            handler.post(() -> sendStatusBack.error("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures pass the Throwable's message, which may
                        // be null, straight to error().
                        handler.post(() -> sendStatusBack.error(t.getMessage()));
                    }
                });
                return null;
            }
        });
    }

    /**
     * Phone counterpart of sendEmailCode with the same rules: any 2xx status is success, other
     * statuses become "HTTP <code>", for example "HTTP 500".
     */
    public static void sendPhoneCode(final HashMap<String, String> urlParam, final IStatusCallback sendStatusBack) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                retrofitManager.getSendCodeService().sendPhoneCode(urlParam).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any 2xx HTTP response counts as success, other statuses as an error; the
                        // body is not read.
                        if (response.isSuccessful()) {
                            handler.post(sendStatusBack::success);
                        } else {
                            handler.post(() -> sendStatusBack.error("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        handler.post(() -> sendStatusBack.error(t.getMessage()));
                    }
                });
                return null;
            }
        });
    }

    /**
     * Verifies an emailed code; handleConfirmCode decides success and stores u_id, and any
     * IOException or JSONException it throws becomes a "catch exception" error.
     */
    public static void confirmEmailCode(final HashMap<String, String> urlParam, final IStatusCallback confirmStatusBack) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                retrofitManager.getConfirmCodeService().confirmEmailCode(urlParam).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            handleConfirmCode(response, confirmStatusBack);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            handler.post(() -> confirmStatusBack.error("catch exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        handler.post(() -> confirmStatusBack.error(t.getMessage()));
                    }
                });
                return null;
            }
        });
    }

    /**
     * Phone counterpart of confirmEmailCode, sharing handleConfirmCode and the same exception
     * handling.
     */
    public static void confirmPhoneCode(final HashMap<String, String> urlParam, final IStatusCallback confirmStatusBack) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                retrofitManager.getConfirmCodeService().confirmPhoneCode(urlParam).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            handleConfirmCode(response, confirmStatusBack);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                            handler.post(() -> confirmStatusBack.error("catch exception"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        handler.post(() -> confirmStatusBack.error(t.getMessage()));
                    }
                });
                return null;
            }
        });
    }

    /**
     * Shared by both confirm methods; it throws instead of catching, so the caller chooses the
     * error text. Only u_id is written to BeanUserInfo on success.
     */
    public static void handleConfirmCode(Response<ResponseBody> response, final IStatusCallback callback) throws IOException, JSONException {
        if (response.body() == null) {
            handler.post(() -> callback.error("消息体为空，请联系客服"));
            return;
        }
        JSONObject responseData = new JSONObject(response.body().string());
        if (responseData.has("code") && responseData.getInt("code") == 200) {
            // "result" is read as text and parsed again, so it may be a nested object or a string
            // holding object JSON; anything else throws JSONException.
            JSONObject result = new JSONObject(responseData.getString("result"));
            // 数据正确
            BeanUserInfo.getInstance().setU_id(result.getString("u_id"));
            handler.post(callback::success);
        } else {
            // 出了error
            handler.post(() -> callback.error(responseData.toString()));
        }
    }

    /**
     * 根据QQ登录结果获取用户信息
     */
    public static void getQQUserData(final TreeMap<String, String> urlPara, final IStatusCallback resultCallback) {
        // First of two requests: this one exchanges the QQ login data for a u_id.
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                retrofitManager.getGetUserDataService().getQQUserInfo(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body throws here; that and any JSON problem fall into the
                            // broad catch and become "catch exception".
                            JSONObject bodyData = new JSONObject(response.body().string());
                            // 如果结果返回正常
                            if (bodyData.getInt("code") == 200) {
                                // Builds the profile request parameters from the returned u_id;
                                // getUserData then reports to the same resultCallback, so no
                                // success() is posted from this method itself.
                                TreeMap<String, String> param = UtilsUrlParam.getGetUserDataParam(new JSONObject(bodyData.getString("result")).getString("u_id"));
                                RetrofitOkHttp.getUserData(param, resultCallback);
                            } else {
                                // 返回错误信息
                                sendErrorMessage(resultCallback, "登录失败，请稍后重试");
                            }
                        } catch (Exception e) {
                            sendErrorMessage(resultCallback, "catch exception");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        sendErrorMessage(resultCallback, t.getMessage());
                    }
                });
                return null;
            }
        });
    }

    /**
     * 根据微信登录结果获取用户信息
     */
    public static void getWxUserData(final TreeMap<String, String> urlPara, final IStatusCallback resultCallback) {
        // WeChat version of getQQUserData with the same two-step flow: resolve u_id, then load the
        // profile through getUserData.
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                retrofitManager.getGetUserDataService().getWxUserInfo(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            JSONObject bodyData = new JSONObject(response.body().string());
                            // 如果结果返回正常
                            if (bodyData.getInt("code") == 200) {
                                // Hands off to getUserData, whose outcome is the only one
                                // resultCallback receives on this path.
                                TreeMap<String, String> param = UtilsUrlParam.getGetUserDataParam(new JSONObject(bodyData.getString("result")).getString("u_id"));
                                RetrofitOkHttp.getUserData(param, resultCallback);
                            } else {
                                // 返回错误信息
                                sendErrorMessage(resultCallback, "登录失败，请稍后重试");
                            }
                        } catch (Exception e) {
                            sendErrorMessage(resultCallback, "catch exception");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        sendErrorMessage(resultCallback, t.getMessage());
                    }
                });
                return null;
            }
        });
    }

    /**
     * 注销当前用户
     *
     * @param urlPara        参数集合
     * @param resultCallback 回调
     */
    public static void deleteID(final TreeMap<String, String> urlPara, final IStatusCallback resultCallback) {
        // Account deletion; only code 200 counts as success.
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                retrofitManager.getDeleteIDService().deleteUserID(urlPara).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A null body or missing code throws and is reported with the fixed
                            // "data error" message below, distinct from the deletion-failed
                            // message used for a non-200 code.
                            JSONObject object = new JSONObject(response.body().string());
                            if (object.getInt("code") == 200) {
                                handler.post(resultCallback::success);
                            } else {
                                handler.post(() -> resultCallback.error("注销失败，请稍后重试"));
                            }
                        } catch (Exception e) {
                            handler.post(() -> resultCallback.error("获取返回数据异常"));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures forward the Throwable's message as the error text.
                        handler.post(() -> resultCallback.error(t.getMessage()));
                    }
                });
                return null;
            }
        });
    }
}
