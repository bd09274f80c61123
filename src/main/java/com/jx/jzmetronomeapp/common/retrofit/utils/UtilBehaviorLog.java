/*
 * Uploads client behavior logs along two independent paths. startBehavior builds a JSON envelope
 * from the current user and server info and signs it with an uppercase MD5 of the envelope
 * followed by SourceSysValue. It then posts the envelope as a form on a background thread through
 * a new OkHttp client. Both source_sys setters must be called first, and any server response
 * clears them, so each upload needs them set again. sendBehaviorLog is static, is skipped when
 * log_post is "0", and sends a GET that carries data, time and signature in the URL through
 * OkHttpUtils.
 */
package com.jx.jzmetronomeapp.common.retrofit.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.utils.UtilLog;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton; its state is the reused parameter map and the source_sys key and value
 * pair.
 */
public class UtilBehaviorLog{
    //用户行为类
    public static final String user_bhv_data = "1";
    public static final String main_data = "2";

    /**
     * Reused across calls: startBehavior overwrites the same three keys each time and hands
     * SentBehaviorLog a copy.
     */
    private LinkedHashMap<String, String> behaviorUrlParam = new LinkedHashMap<>();
    /**
     * Both must be set before startBehavior. SourceSysKey is sent as source_sys, while
     * SourceSysValue is only appended to data before hashing and is never sent itself.
     */
    private String SourceSysValue;
    private String SourceSysKey;
    /**
     * UrlBase + UrlPart forms the post target; the base ends with a slash, so no separator is
     * added between them.
     */
    private String UrlBase = "http://ds.behavior-log.example/";
    private String UrlPart = "logs/clientlogs";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UtilBehaviorLog Instance = null;
    private UtilBehaviorLog() {
    }
    public static UtilBehaviorLog getInstance() {
        if (Instance == null) {
            synchronized (UtilBehaviorLog.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (Instance == null) {
                    Instance = new UtilBehaviorLog();
                }
            }
        }
        return Instance;
    }

    /**
     * 上传行为日志
     *
     * @param log_type：日志类型
     * @param log_content:        日志内容
     */
    public void startBehavior(String log_type, JSONObject log_content) {
        // null对象判断
        if (SourceSysKey == null || SourceSysValue == null || log_type == null || log_content == null) {
            Log.e("TAGBehavior", "缺少参数,上传行为日志失败");
            return;
        }
        // getBehaviorData returns null only when building the JSON throws.
        String data = getBehaviorData(log_type, log_content);
        if (data != null){
            behaviorUrlParam.put("data", data);
            behaviorUrlParam.put("source_sys", SourceSysKey);
            behaviorUrlParam.put("sign", UtilBehaviorLog.this.stringToMD5(data + SourceSysValue));
            // A copy is passed because the upload runs later on another thread, while the next
            // call may already be rewriting the shared map.
            this.SentBehaviorLog(new LinkedHashMap<>(behaviorUrlParam), UrlPart,UrlBase);
        }else {
            Log.e("TAGBehavior", "缺少参数,上传行为日志失败");
        }
    }
    /**
     * 获取日志内容
     * @param log_type：日志类型
     * @param log_content:        日志内容
     * @return data
     */
    private String getBehaviorData(String log_type,JSONObject log_content){
        try {
            //构建静态参数包
            JSONObject data1 = new JSONObject();
            // A 13-digit millisecond value keeps only its first 10 digits, giving whole seconds.
            String substr = String.valueOf(System.currentTimeMillis());//获取时间戳
            if (substr.length() > 10){
                data1.put("time", substr.substring(0, 10));
            } else {
                data1.put("time", substr);
            }
            // session_id uses the full millisecond string plus 20 random letters or digits, so a
            // 13-digit time gives 33 characters.
            data1.put("session_id", substr + getRandomString(20));

            String u_id = BeanUserInfo.getInstance().getU_id();
            // A missing id becomes an empty string so the key is still written; JSONObject.put
            // with a null value would remove the key instead.
            if(u_id == null){
                u_id = "";
            }
            data1.put("uid",u_id);

            String p_type = BeanUserInfo.getInstance().getP_type();
            if(p_type == null){
                p_type = "";
            }
            JSONObject user_info = new JSONObject();
            user_info.put("p_type",p_type);
            // user_info is stored as a JSON string, not a nested object, so it arrives escaped
            // inside data, unlike log_content below, which stays nested.
            data1.put("user_info",user_info.toString());//取值

            data1.put("log_type",log_type);
            data1.put("log_src",BeanServerInfo.getInstance().getVersion_information());
            data1.put("log_content",log_content);
            Log.w("TAGBehavior", data1.toString());
            return data1.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getSourceSysValue() {
        return SourceSysValue;
    }
    public void setSourceSysValue(String sourceSysValue) {
        this.SourceSysValue = sourceSysValue;
    }
    public String getSourceSysKey() {
        return SourceSysKey;
    }
    public void setSourceSysKey(String sourceSysKey) {
        this.SourceSysKey = sourceSysKey;
    }

    /**
     * Called after each server response; the next startBehavior then returns early until both
     * setters run again.
     */
    public void resetData(){
        SourceSysKey = null;
        SourceSysValue = null;
    }

    /**
     * md5加密
     *
     * @param strValue
     * @return
     */
    public static String stringToMD5(String strValue) {
        // Null or empty input returns null.
        if (!TextUtils.isEmpty(strValue)) {
            byte[] secretBytes;
            try {
                secretBytes = MessageDigest.getInstance("MD5").digest(strValue.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
            StringBuilder hexString = new StringBuilder(secretBytes.length * 2);
            for (byte secretByte : secretBytes) {
                // Masking with 0xff maps the signed byte to 0..255, and values below 16 get a
                // leading zero so each byte gives two hex digits, e.g. 0x0A gives "0a", later
                // upper-cased to "0A".
                int v = secretByte & 0xff;
                if (v < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(v));
            }
            return hexString.toString().toUpperCase();
        }
        return null;
    }
    /**
     * 获得指定长度的随机字符串
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks 0..61, covering all 26 + 26 + 10 characters of str; a length of 0
            // or less yields an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 开启线程请求
     * @param UrlPara:Map 参数
     * @param UrlBase:URL主
     * @param UrlPart:URL尾
     */
    public void SentBehaviorLog(LinkedHashMap<String,String> UrlPara,String UrlPart,String UrlBase) {
        // This thread only builds the client and enqueues the call; OkHttp runs the request and
        // the callbacks on its own dispatcher threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建okHttpClient对象
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();

                    // 添加你需要发送的请求参数
                    FormBody.Builder builder = new FormBody.Builder();
                    // Every value must be non-null: requireNonNull throws, the outer catch prints
                    // the trace, and nothing is sent.
                    for (String k : UrlPara.keySet()) {
                        String str = UrlPara.get(k);//得到每个key多对用value的值
                        builder.add(k, Objects.requireNonNull(str));
                    }
                    FormBody body = builder.build();

                    // 创建请求对象
                    Request request = new Request.Builder().url(UrlBase + UrlPart).post(body).build();
                    // 执行请求对象
                    client.newCall(request).enqueue(new Callback() {
                        // A field of the callback object, which the retried call reuses, so the
                        // retry's own failure sees it already true.
                        private boolean retried;

                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            // The first timeout or connection failure re-enqueues the same request once with
                            // this same callback. Other IOExceptions are dropped without a log.
                            if (!retried && e instanceof SocketTimeoutException) {//判断超时异常
                                retried = true;
                                // call.request() gives back the same request, so the retry posts
                                // the identical form body and signature.
                                Request build = call.request();
                                client.newCall(build).enqueue(this);
                                Log.w("TAG","超时异常");
                            }
                            if (!retried && e instanceof ConnectException) {//链接异常
                                retried = true;
                                Request build = call.request();
                                client.newCall(build).enqueue(this);
                                Log.w("TAG","连接异常");
                            }
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) throws IOException {
                            // string() reads the whole body and closes it, so it can be read only
                            // once.
                            String content = response.body().string();//返回值
                            // Runs for any HTTP status, not only success, because OkHttp calls
                            // onResponse whenever a response arrives.
                            UtilBehaviorLog.this.resetData();
                            Log.w("TAG","返回结果" + content);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 发送行为日志
     *
     * @param log_content
     */
    public static void sendBehaviorLog(JSONObject log_content) {
        // Any value other than exactly "0" lets the log go out.
        if (ProServiceInfo.getInstance().getLog_post().equals("0")) {//0：停止上传
            return;
        }

        String u_id = BeanUserInfo.getInstance().getU_id();
        String log_src = BeanServerInfo.getInstance().getVersion_information();
        String send_time = Long.toString(System.currentTimeMillis());
        String session_id;
        // session_id is always 32 characters: a 13-digit time is padded with 19 random characters
        // from UtilsUrlParam.
        if (send_time.length() >= 32) {
            session_id = send_time.substring(0, 32);
        } else {
            session_id = send_time + UtilsUrlParam.getRandomString(32 - send_time.length());
        }

        HashMap<String, String> log_data_map = new HashMap<>();
        log_data_map.put("session_id", session_id);
        log_data_map.put("u_id", u_id);
        log_data_map.put("log_src", log_src);
        // log_type is fixed at "1", the same value as user_bhv_data.
        log_data_map.put("log_type", "1");
        log_data_map.put("log_content", log_content.toString());

        JSONObject new_log_data = new JSONObject(log_data_map);
        // The sign covers this JSONObject's text plus bLogValue. That same text, URL-encoded, is
        // placed in the data parameter.
        String sign = UtilsUrlParam.stringToMD5(new_log_data + APPInfo.AppID.bLogValue);//加密

        // Unlike startBehavior, source_sys is the fixed text in the URL rather than SourceSysKey,
        // send_time stays in milliseconds, and only data is URL-encoded.
        String str = APPInfo.AppID.urlBase + "/logs/appClientlogs?source_sys=SOURCE_SYS_ID&data=" + Uri.encode(new_log_data.toString()) + "&send_time=" + send_time + "&sign=" + sign.toUpperCase();
        // Sent asynchronously through OkHttpUtils; both outcomes are only logged, with no retry
        // and no reset of the source_sys pair.
        OkHttpUtils
                .get()
                .url(str)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilLog.debug("behaviorLogHandle", e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        UtilLog.debug("behaviorLogHandle onResponse: response = ", response);
                    }
                });
    }
}
