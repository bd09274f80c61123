/*
 * Receives WeChat OpenSDK results for login and share. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. A successful login code goes through
 * getAccess_token, then getUserMesg, then RetrofitOkHttp.getWxUserData; each step runs in an
 * asynchronous callback and finishes the activity on failure. Callers set the public static fields
 * before starting a login to choose where the user lands afterwards. The user-info path uses only
 * JumpActivity, while NextHandle, reached only from getUserId, also weighs IsVIPPay, IsBusiness
 * and noBusiness_loginType.
 */
package com.jx.jzmetronomeapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.R;
import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilLog;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * A fully qualified class name, opened through Class.forName after a successful login.
     * finish() resets it to null, so callers set it before each login.
     */
    public static  String JumpActivity;
    public static  String FinallyActivity;
    public static boolean IsBusiness;//是否需要业务 (是否支付)
    public static boolean IsVIPPay;//是否为付费VIP
    /**
     * NextHandle acts on values 3, 4 and 5 only, and only when IsVIPPay and IsBusiness are both
     * false and JumpActivity is null.
     */
    public static int noBusiness_loginType = 3;//非业务登录类型
    public static String TriggerPosition;
    public static String FunctionModule;

    /**
     * Shown from onCreate. Only getUserId's success path hides it; other paths end by finishing
     * the activity.
     */
    private LinearLayout ll_pb_loading;
    private static final String TAG = "WXEntryActivity";
    // WeChat's OAuth host is a setting (system property jz.wx.oauth.url), by default WeChat's own API host
    private static final String WX_OAUTH_BASE = System.getProperty("jz.wx.oauth.url", "https://api.weixin.qq.com");
    /**
     * Created in onCreate and reused by onNewIntent to hand later WeChat results to this handler.
     */
    private IWXAPI mWeixinAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ll_pb_loading = findViewById(R.id.ll_pb_loading);
        ll_pb_loading.setVisibility(View.VISIBLE);
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        // handleIntent dispatches the WeChat result to onReq or onResp. An exception here is
        // printed rather than rethrown, so onCreate still completes.
        try {
            mWeixinAPI.handleIntent(getIntent(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest WeChat result before that result is
        // handled.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        UtilLog.debug(TAG,"errStr: " + baseResp.errStr);
        UtilLog.debug(TAG,"openId: " + baseResp.openId);
        UtilLog.debug(TAG,"transaction: " + baseResp.transaction);
        UtilLog.debug(TAG,"errCode: " + baseResp.errCode);
        UtilLog.debug(TAG,"getType: " + baseResp.getType());
        UtilLog.debug(TAG,"checkArgs: " + baseResp.checkArgs());

        // Response type 1 is handled as a login, since it is cast to SendAuth.Resp, and type 2 as
        // a share. errCode picks success, user cancel or any other failure, and the toast text
        // differs by type.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == 1) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    // A successful login response without an auth code is reported as a failed
                    // login.
                    if (code == null) {
                        UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "登录失败");
                        utilsToast.show(0, Gravity.CENTER);
                        finish();
                        return;
                    }
                    // No finish here: the activity stays open with its loading view until the
                    // token and user-info callbacks end it.
                    getAccess_token(code);
                } else if (baseResp.getType() == 2){
                    UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "分享成功");
                    utilsToast.show(0, Gravity.CENTER);
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp.getType() == 1) {
                    UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "登录取消");
                    utilsToast.show(0, Gravity.CENTER);
                }
                else if (baseResp.getType() == 2){
                    UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "分享取消");
                    utilsToast.show(0, Gravity.CENTER);
                }
                finish();
                break;
            default:
                if (baseResp.getType() == 1) {
                    UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "登录失败");
                    utilsToast.show(0, Gravity.CENTER);
                } else if (baseResp.getType() == 2){
                    UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "分享失败");
                    utilsToast.show(0, Gravity.CENTER);
                }
                finish();
                break;
        }
    }

    /**
     * First OAuth step: exchanges the one-time code for openid and access_token, then hands both
     * to getUserMesg. A network error, or a reply missing either key, ends with a toast and
     * finish.
     */
    private void getAccess_token(String code) {
        String url = WX_OAUTH_BASE + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code";
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override

                    public void onError(Call call, Exception e, int id) {
                        UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "网络不稳定，请检查网络");
                        utilsToast.show(0, Gravity.CENTER);
                        finish();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        Log.w("TAGgetAccess_token","onResponse");
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            // getString throws JSONException when a key is absent, so an error
                            // body without openid lands in the catch below.
                            String openId = jsonObject.getString("openid").trim();
                            String access_token = jsonObject.getString("access_token").trim();
                            getUserMesg(access_token, openId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UtilsToast utilsToast = new UtilsToast(getApplicationContext(),"登录错误,请重新再试");
                            utilsToast.show(0, Gravity.CENTER);
                            finish();
                        }
                    }
                });
    }


    /**
     * Second OAuth step: reads nickname, headimgurl and unionid from the user-info reply and
     * passes them to RetrofitOkHttp.getWxUserData. Its success callback, not NextHandle, decides
     * the next screen.
     */
    public void getUserMesg(String access_token, String openId) {
        String url = WX_OAUTH_BASE + "/sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsToast utilsToast = new UtilsToast(getApplicationContext(), "网络不稳定，请检查网络");
                        utilsToast.show(0, Gravity.CENTER);
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.w("TAGonResponse", "全部数据: " + response);
                        try {
                            if (response != null) {
                                JSONObject object = new JSONObject(response);
                                String name = object.getString("nickname");
                                String headimgurl = object.getString("headimgurl");
                                // All three keys are required; a missing one throws JSONException
                                // and ends in the login-error toast.
                                String unionid = object.getString("unionid");

                                //Get the user ID and then get the user information to the user interface

                                RetrofitOkHttp.getWxUserData(UtilsUrlParam.getWxUserDataParam(unionid, name, headimgurl), new IStatusCallback() {
                                    @Override
                                    public void success() {
                                        UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, "登录成功");
                                        utilsToast.show(0, Gravity.CENTER);
                                        // The target activity is started before finish(), which
                                        // clears JumpActivity. An unknown class name is only
                                        // printed, and the activity still finishes.
                                        if (JumpActivity !=null) {
                                            try {
                                                Intent intent = new Intent(WXEntryActivity.this, Class.forName(JumpActivity));
                                                startActivity(intent);
                                            } catch (ClassNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // handleLoginBehavior runs on this path whether or not a
                                        // target was opened.
                                        LoginConfig.handleLoginBehavior();
                                        finish();
                                    }

                                    @Override
                                    public void error(String err) {
                                        UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, err);
                                        utilsToast.show(0, Gravity.CENTER);
                                        finish();
                                    }
                                });
                            }else {
                                UtilsToast utilsToast = new UtilsToast(getApplicationContext(),"登录错误,请重新再试");
                                utilsToast.show(0, Gravity.CENTER);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UtilsToast utilsToast = new UtilsToast(getApplicationContext(),"登录错误,请重新再试");
                            utilsToast.show(0, Gravity.CENTER);
                            finish();
                        }
                    }
                });
    }

    /**
     * Looks up the user id at baseUrl + urlPath + "?" + Url_para with a fresh OkHttpClient (10 s
     * connect and 20 s read timeouts). The call is enqueued, so the JobExecutor task returns at
     * once and the reply arrives in the callbacks below.
     */
    public void getUserId(String Url_para, String urlPath, String baseUrl) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Object>() {
            @Override
            public Object run() {
                try {
                    OkHttpClient okHttp = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                    Log.d("getUserId", "run: " + baseUrl + urlPath + "?" + Url_para);
                    okHttp.newCall(new Request.Builder()
                            .url(baseUrl + urlPath + "?" + Url_para)
                            .build())
                            .enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    try {
                                        String result = response.body().string();
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Only a body whose code is 200 continues: its result
                                        // value is parsed again as JSON and its u_id is passed to
                                        // getUserData. For example, code 200 with u_id 7 loads
                                        // user 7, while any other code shows the login-failed
                                        // toast on the UI thread.
                                        if (jsonObject.getInt("code") == 200) {
                                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                                            RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(jsonObject1.getString("u_id")), new IStatusCallback() {
                                                @Override
                                                public void success() {
                                                    ll_pb_loading.setVisibility(View.GONE);
                                                    // The stored id is read back from BeanUserInfo after
                                                    // getUserData succeeds, not taken from the reply
                                                    // above.
                                                    saveU_id(BeanUserInfo.getInstance().getU_id());
                                                    UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, "登录成功");
                                                    utilsToast.show(0, Gravity.CENTER);
                                                    NextHandle();
                                                }

                                                @Override
                                                public void error(String err) {
                                                    // A null or empty error message falls back to the
                                                    // generic login-failed text.
                                                    if (err == null || err.equals("")) {
                                                        UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, "登录失败");
                                                        utilsToast.show(0, Gravity.CENTER);
                                                    }else {
                                                        UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, err);
                                                        utilsToast.show(0, Gravity.CENTER);
                                                    }
                                                    finish();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, "登录失败");
                                                    utilsToast.show(0, Gravity.CENTER);
                                                    finish();
                                                }
                                            });
                                        }
                                        Log.w("TAG", "返回结果" + result);
                                    } catch (JSONException e) {
                                        finish();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // OkHttp calls onFailure on its own thread, so the toast and
                                    // finish are posted to the UI thread.
                                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UtilsToast utilsToast = new UtilsToast(WXEntryActivity.this, "请求超时");
                                            utilsToast.show(0, Gravity.CENTER);
                                            finish();
                                        }
                                    });
                                }
                            });
                } catch (Exception e) {
                    finish();
                    e.printStackTrace();
                }
                return super.run();
            }
        });
    }

    /**
     * 登录后的处理（（登录后是否跳转或者做相关事情））
     */
    private void NextHandle() {
        // Chooses the post-login screen in priority order: IsVIPPay, then IsBusiness, then
        // JumpActivity, then noBusiness_loginType. A permission of "1" counts as VIP.
        // handleLoginBehavior and finish run after any branch, but a ClassNotFoundException skips
        // handleLoginBehavior and only finishes.
        try {
            Intent intent = new Intent();
            if (IsVIPPay) {
                // In VIP-pay mode, a user who already has permission "1" gets no extra screen
                // before the activity closes.
                if (!BeanUserInfo.getInstance().getPermissions().equals("1")) {
                    Router.request("/pay/PayVIPActivity")
                            .putBoolean("is_vip_pay", true).build().navigation(this);
                }
            } else
                if(IsBusiness){
                    if (BeanUserInfo.getInstance().getPermissions().equals("1")){//VIP
                        intent.setClass(this, Class.forName(JumpActivity));
                        startActivity(intent);
                    }else {
                        // A null, empty or "0" user id counts as no account. For example, u_id "0"
                        // goes to the main screen with index 2 instead of the pay screen.
                        if (BeanUserInfo.getInstance().getU_id() != null && !BeanUserInfo.getInstance().getU_id().isEmpty() && !BeanUserInfo.getInstance().getU_id().equals("0")){
                            Router.request("/pay/PayVIPActivity")
                                    .putBoolean("is_business",IsBusiness)
                                    .putString("jumpActivity",JumpActivity).build().navigation(this);
                        }else {
                            Router.request("/main/MainActivity").putInt("index",2).build().navigation(this);
                        }
                    }
            } else {
                if (JumpActivity != null){
                    intent.setClass(this, Class.forName(JumpActivity));
                    startActivity(intent);
                }else {
                    if (noBusiness_loginType == 3){
                        Router.request("/main/MainActivity").putInt("index",2).build().navigation(this);
                    }else if (noBusiness_loginType == 4){//VIP
                        // For types 4 and 5, isJudgeVipAndUser decides between the pay screen (or
                        // the VIP-exchange screen) and the main screen with index 2.
                        if (BeanUserInfo.isJudgeVipAndUser()){
                            Router.request("/pay/PayVIPActivity").putBoolean("is_business",IsBusiness).build().navigation(this);
                        }else {
                            Router.request("/main/MainActivity").putInt("index",2).build().navigation(this);
                        }
                    }else if (noBusiness_loginType == 5){//兑换VIP
                        if (BeanUserInfo.isJudgeVipAndUser()){
                            Router.request("/other/ExchangeVIPActivity").putBoolean("is_business",IsBusiness).build().navigation(this);
                        }else {
                            Router.request("/main/MainActivity").putInt("index",2).build().navigation(this);
                        }
                    }
                }
            }
            LoginConfig.handleLoginBehavior();
            finish();
        } catch (ClassNotFoundException e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Persists the id under the "user_id" preference key.
     */
    private void saveU_id(String u_id) {
        SharedPreferencesConfig.getInstance().putStringValue("user_id",u_id);
    }

    @Override
    public void finish() {
        super.finish();
        JumpActivity = null;
    }
}
