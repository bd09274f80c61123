/*
 * Starts an in-app payment through Alipay or WeChat Pay. Each service method stores the caller's
 * listener in the static payResultListener, then on a JobExecutor task asks the server's AppPay
 * endpoint for the order with OkHttp and handles the reply in OkHttp callbacks. The Alipay path
 * saves the order number in OrderInfo, runs the Alipay SDK and reports PAY_SUCCESS or PAY_FAIL
 * itself. The WeChat path builds a PayReq, saves the order number and hands the request to the
 * WeChat API, reporting only failures here. Because the listener is static, a second call before
 * the first finishes sends both results to the newer listener.
 */
package com.jx.jzmetronomeapp.common.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilLog;
import com.jx.jzmetronomeapp.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlePayTask
{
    private static final String TAG="HandlePayTask";
    /**
     * Values passed to PayResultListener.onPayResponse.
     */
    public static final String PAY_SUCCESS="success";
    public static final String PAY_FAIL="fail";
    public static final String PAY_CANCEL="cancel";
public void zfbPayService(final Activity needAcContext, final String urlPara, PayResultListener payResultListener)
{
    HandlePayTask.payResultListener=payResultListener;
    JobExecutor.getInstance().execute(new JobExecutor.Task<Void>()
    {
        @Override
        public Void run()
        {
            try
            {
                // New client per payment: 5 s to connect, 10 s per read.
                final OkHttpClient client=new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).
                        readTimeout(10,TimeUnit.SECONDS).build();
                // urlPara is appended as given after "?", so its parameters reach the server
                // exactly as the caller built them.
                String requestUrl=APPInfo.AppID.urlBase+"/Index/WapAppUser/AppPay?"+urlPara;
                Log.d(TAG,"zfbPayService: requestUrl = "+requestUrl);
                Request request=new Request.Builder().url(requestUrl).build();
                Call call=client.newCall(request);
                // enqueue returns at once, so run() finishes with null while the reply is still
                // pending; every result arrives through this callback.
                call.enqueue(new Callback()
                {
                    @Override
                    public void onFailure(Call call,IOException e)
                    {
                        // Timeouts and connect failures re-enqueue the same request with this same
                        // callback, with no attempt limit. Any other IOException reports PAY_FAIL.
                        if(e instanceof SocketTimeoutException)
                        {
                            client.newCall(call.request()).enqueue(this);
                            Log.d(TAG,"zfbPayService-onFailure: 超时异常");
                        }
                        else if(e instanceof ConnectException)
                        {
                            client.newCall(call.request()).enqueue(this);
                            Log.d(TAG,"zfbPayService-onFailure: 连接异常");
                        }else
                        {
                            HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        try
                        {
                            // The whole body is read as a string. A body that isn't JSON, or that
                            // has no "result" key, throws JSONException and is reported as
                            // PAY_FAIL.
                            String responseStr=response.body().string();
                            JSONObject jsonObject=new JSONObject(responseStr);
                            String result=jsonObject.getString("result");
                            {
                                // The order string is URL-decoded and split on "&" only to locate
                                // the biz_content pair. Example: a decoded item
                                // biz_content={"out_trade_no":"A1"} yields the JSON after the
                                // first "=", and "A1" is stored. With no such item or key, no
                                // order id is stored, but payment still goes ahead.
                                String results[]=URLDecoder.decode(result).split("&");
                                if(results.length>0)
                                {
                                    String bizContentValue=null;
                                    for(String resultItem:results)
                                    {
                                        if(!resultItem.contains("biz_content"))
                                        {
                                            continue;
                                        }
                                        bizContentValue=resultItem.substring(resultItem.indexOf("=")+1);
                                        break;
                                    }
                                    if(bizContentValue!=null)
                                    {
                                        UtilLog.debug(TAG,"biz_content_value : "+bizContentValue);
                                        JSONObject bizContentJsObj=new JSONObject(bizContentValue);
                                        if(bizContentJsObj.has("out_trade_no"))
                                        {
                                            OrderInfo.getInstance().setO_id(bizContentJsObj.getString("out_trade_no"));
                                        }
                                    }
                                }
                                // payV2 receives the undecoded order string and blocks this
                                // callback thread until Alipay returns a result map.
                                PayTask payTask=new PayTask(needAcContext);
                                Map<String,String> resultMap=payTask.payV2(result,true);


                                // Only resultStatus "9000" counts as success. Any other status, or
                                // a missing key, is reported as PAY_FAIL, so a user cancel is not
                                // told apart here.
                                if(resultMap.containsKey("resultStatus") && TextUtils.equals(resultMap.get("resultStatus"), "9000"))
                                {
                                    HandlePayTask.payResultListener.onPayResponse(PAY_SUCCESS);
                                }else
                                {
                                    HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                                }
                            }
                        }catch(JSONException e)
                        {
                            HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                        }
                    }
                });
            }catch(Exception e)
            {
                // Catches exceptions from building the client or request before enqueue, such as a
                // malformed URL. Exceptions thrown inside the callbacks are not caught here.
                HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
            }

            return null;
        }
    });
}
/**
 * Shared by both flows and replaced on every call, so only the latest caller's listener is
 * notified.
 */
public static PayResultListener payResultListener;
public void wechatPayService(final Activity activity, final String urlPara, PayResultListener payResultListener)
{
    HandlePayTask.payResultListener=payResultListener;
    // Called before the request goes out. onResponse later sends the PayReq through
    // WechatManager.api.
    WechatManager.initWx(activity.getApplicationContext());
    JobExecutor.getInstance().execute(new JobExecutor.Task<Void>()
    {
        @Override
        public Void run()
        {
            try
            {
                final OkHttpClient client=new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(10,TimeUnit.SECONDS).build();
                String requestUrl=APPInfo.AppID.urlBase+"/Index/WapAppUser/AppPay?"+urlPara;
                Log.d(TAG, "wechatPayService: requestUrl = " + requestUrl);
                Request request=new Request.Builder().url(requestUrl).build();
                Call call=client.newCall(request);
                call.enqueue(new Callback()
                {
                    @Override
                    public void onFailure(Call call,IOException e)
                    {
                        // Same unbounded retry as the Alipay flow for timeouts and connect
                        // failures.
                        if(e instanceof SocketTimeoutException)
                        {
                            client.newCall(call.request()).enqueue(this);
                            Log.d(TAG, "wechatPayService-onFailure: 超时异常");
                        }
                        else if(e instanceof ConnectException)
                        {
                            client.newCall(call.request()).enqueue(this);
                            Log.d(TAG, "wechatPayService-onFailure: 连接异常");
                        }else
                        {
                            HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                        }
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException
                    {
                        try
                        {
                            String responseStr = response.body().string();
                            JSONObject responseJsObj = new JSONObject(responseStr);
                            // Without "result", nothing is sent and PAY_FAIL is reported.
                            if(responseJsObj.has("result"))
                            {
                                String responseInfoItem = responseJsObj.getString("result");
                                // "result" is itself a JSON string holding the signed WeChat
                                // fields. Any missing field throws JSONException, which reports
                                // PAY_FAIL before anything is sent.
                                JSONObject payWeChat = new JSONObject(responseInfoItem);

                                PayReq payReq = new PayReq();
                                payReq.appId = payWeChat.getString("appid");
                                payReq.partnerId = payWeChat.getString("partnerid");
                                payReq.prepayId = payWeChat.getString("prepayid");
                                payReq.nonceStr = payWeChat.getString("noncestr");
                                payReq.timeStamp = payWeChat.getString("timestamp");
                                payReq.packageValue = payWeChat.getString("package");
                                payReq.sign = payWeChat.getString("sign");
                                //记录订单号，用于之后检查订单
                                OrderInfo.getInstance().setO_id(payWeChat.getString("out_trade_no"));
                                // Hands the request to WeChat. Its outcome is not reported to
                                // payResultListener anywhere in this class.
                                WechatManager.api.sendReq(payReq);
                            }else
                            {
                                HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                            }
                        }catch(JSONException e)
                        {
                            HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
                        }
                    }
                });
            }catch(Exception e)
            {
                HandlePayTask.payResultListener.onPayResponse(PAY_FAIL);
            }

            return null;
        }
    });
}

/**
 * Calls made from onFailure and onResponse run on OkHttp's dispatcher threads, not on the main
 * thread.
 */
public interface PayResultListener
{
    void onPayResponse(String p);
}
}
