/*
 * Builds signed request parameters for the app's server calls and runs one password-free login
 * request. Each parameter builder reads identity values from the BeanUserInfo, BeanServerInfo and
 * ProServiceInfo singletons and adds a 32-character random nonce_str. It then hashes the
 * key-sorted entries plus a secret key with MD5 and stores the result as a "sign" entry. Some
 * builders return a query string through mapToString; others return the map itself. mapToMD5
 * appends BeanServerInfo's key and mapToMD5UsePbeKey appends its pbe_key. The sign covers only the
 * entries present when it is computed, and every call yields a new nonce and therefore a new sign.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.security.SecureRandom;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsUrlParam {

    /**
     * The constructor throws so the class can only be used through its static methods, even when
     * it is reached by reflection.
     */
    private UtilsUrlParam() {
        // 防止反射实例化
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 免密登录
     */
    public static void secfreeLogin(String TAG, String url, SecFreeLoginCall resultCall) {
        // Posts u_id, m_id, url, the package name and the version as a form to urlBase +
        // "/secfreeLogin" inside a JobExecutor task. run returns the login URL or null.
        // onMainThread sends null to resultCall.fail and any other value to resultCall.success.
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                try {

                    BeanUserInfo instance = BeanUserInfo.getInstance();
                    // LinkedHashMap keeps insertion order, so the form fields and the log lines
                    // appear in the order they are put.
                    LinkedHashMap<String,String> params =new LinkedHashMap<>();
                    params.put("version_information",BeanServerInfo.getInstance().getVersion_information());
                    params.put("package_name", ProServiceInfo.getInstance().getPack_name());
                    params.put("m_id",instance.getM_id());
                    params.put("url",url);
                    params.put("u_id",instance.getU_id());

                    // A new client is built on every call, with a 5 s connect timeout and a 10 s
                    // read timeout. A timeout throws, reaches the outer catch and returns null.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();
                    FormBody.Builder builder = new FormBody.Builder();
                    for(String key:params.keySet()){
                        // requireNonNull throws NullPointerException when any value, such as an
                        // unset u_id, is null. The outer catch turns that into a null result and
                        // so the failure callback, and no request is sent.
                        builder.add(key, Objects.requireNonNull(params.get(key)));
                        Log.w(TAG,key+":"+params.get(key));
                    }
                    FormBody formBody = builder.build();
                    Request request = new Request.Builder()
                            .url(APPInfo.AppID.urlBase + "/secfreeLogin")
                            .post(formBody)
                            .build();

                    // execute blocks the current thread until the response arrives. The HTTP
                    // status is not checked, only the JSON in the body.
                    Response response = client.newCall(request).execute();

                    // string() reads the whole body. A body that is not JSON makes the JSONObject
                    // constructor throw, and the method returns null.
                    String resultWith = response.body().string();
                    try {
                        JSONObject json = new JSONObject(resultWith);
                        // result_code is compared as text, and a missing key throws JSONException,
                        // which gives null. On success the returned url gets "&appFlag=1"
                        // appended, so {"result_code":"1","url":"u?x=1"} gives "u?x=1&appFlag=1".
                        if (json.getString("result_code").equals("1")) {
                            return json.getString("url")+"&appFlag=1";
                        }else {
                            return null;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    return null;
                }

            }

            @Override
            public void onMainThread(String result) {
                // A null result stands for every failure path in run: network, parsing, null
                // fields or a result_code other than "1".
                if (result != null) {
                    resultCall.success(result);
                }else {
                    resultCall.fail("免密登录失败，请重新尝试");
                }
            }
        });
    }

    /**
     * Copies a JSONObject's top-level entries into a key-sorted map of strings; a null json gives
     * an empty map. The comparator is natural String order, which is the order the sign string is
     * built in.
     */
    public static TreeMap<String, String> toTreeMapSafe(JSONObject json) {
        TreeMap<String, String> map = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        if (json != null) {
            json.keys().forEachRemaining(k -> {
                // JSON null becomes the text "null" through toString. Nested objects or arrays
                // become their JSON text.
                Object v = json.opt(k); // 比 get() 更安全
                map.put(k, v == null ? null : v.toString());
            });
        }
        return map;
    }

    /**
     * 生成微信订单发送参数
     */
    public static String makeOrderParams(JSONObject jsonObject,
                                         String pt_id) {
        // The caller's JSON entries go in first, so each fixed key put after them replaces a
        // caller entry of the same name.
        TreeMap<String, String> treeMap = toTreeMapSafe(jsonObject);
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("appid", "WX_APP_ID_PLACEHOLDER");
        treeMap.put("pt_id", pt_id);
        treeMap.put("u_id", BeanUserInfo.getInstance().getU_id());
        treeMap.put("m_id", BeanUserInfo.getInstance().getM_id());


        // sign must be put last, because mapToMD5 hashes every entry present at that moment. The
        // sign entry then sorts into the output between pt_id and u_id.
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("version_information",
                BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign", UtilsUrlParam.mapToMD5(treeMap));
        return UtilsUrlParam.mapToString(treeMap);
    }

    /**
     * Same as makeOrderParams plus an is_auto entry, which is put before signing and so is part of
     * the signed set.
     */
    public static String makeHaveIsAutoOrderParams(JSONObject jsonObject,
                                                   String paytype,
                                                   String is_auto){
        TreeMap<String, String> treeMap = toTreeMapSafe(jsonObject);
        treeMap.put("package_name",ProServiceInfo.getInstance().getPack_name());
        treeMap.put("appid", "WX_APP_ID_PLACEHOLDER");
        treeMap.put("pt_id",paytype);
        treeMap.put("u_id", BeanUserInfo.getInstance().getU_id());
        treeMap.put("m_id",BeanUserInfo.getInstance().getM_id());
        treeMap.put("is_auto", is_auto);

        treeMap.put("nonce_str",UtilsUrlParam.getRandomString(32));
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign",UtilsUrlParam.mapToMD5(treeMap));
        return  UtilsUrlParam.mapToString(treeMap);
    }

    /**
     * Signs only m_id, u_id, nonce_str and version_information with the server key and returns
     * them as a query string.
     */
    public static String getUninstallPay(){
        TreeMap<String, String> treeMap = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        treeMap.put("m_id",BeanUserInfo.getInstance().getM_id());
        treeMap.put("u_id", BeanUserInfo.getInstance().getU_id());
        treeMap.put("nonce_str",UtilsUrlParam.getRandomString(32));
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign",UtilsUrlParam.mapToMD5(treeMap));

        return  UtilsUrlParam.mapToString(treeMap);
    }

    /**
     * map拼接参数
     */
    public static String mapToString(Map<String, String> params) {
        // Joins entries as key=value with "&" in the map's iteration order. A TreeMap therefore
        // gives sorted output and a HashMap gives no fixed order. Values are not URL-encoded, and
        // a null value is written as "null". For example {a=1, b=2} gives "a=1&b=2", and an empty
        // map gives "".
        StringBuilder s = new StringBuilder();
        boolean first = true;
        for (String p : params.keySet()) {
            if (first) {
                first = false;
            } else {
                s.append("&");
            }
            s.append(p).append("=").append(params.get(p));
        }
        Log.w("mapToString", s.toString());
        return s.toString();
    }

    /**
     * map生成MD5加密字符串 参数添加key
     */
    public static String mapToMD5(Map<String, String> params, String k) {
        // Hashes mapToString(params) + "&key=" + k. Because it goes through mapToString, it also
        // logs the string before the key is added.
        StringBuilder s = new StringBuilder(mapToString(params));
        s.append("&").append("key=").append(k);
        return stringToMD5(s.toString());
    }

    /**
     * map生成MD5加密字符串 参数添加key
     */
    public static String mapToMD5(Map<String, String> params) {
        // Builds the same key=value string as mapToString without logging it, then appends "&key="
        // and the server key. For example {m_id=5, u_id=7} with key K hashes
        // "m_id=5&u_id=7&key=K". An empty map gives a string that starts with "&key=".
        StringBuilder s = new StringBuilder();
        boolean first = true;
        for (String p : params.keySet()) {
            if (first) {
                first = false;
            } else {
                s.append("&");
            }
            s.append(p).append("=").append(params.get(p));
        }
        s.append("&").append("key=").append(BeanServerInfo.getInstance().getKey());
        return stringToMD5(s.toString());
    }

    /**
     * map生成MD5加密字符串 参数添加pbekey
     */
    public static String mapToMD5UsePbeKey(Map<String, String> params) {
        // Builds the same string as mapToMD5 but appends pbe_key as the value; the field name in
        // the string stays "key".
        StringBuilder s = new StringBuilder(mapToString(params));
        s.append("&").append("key=").append(BeanServerInfo.getInstance().getPbe_key());
        return stringToMD5(s.toString());
    }

    /**
     * String 加密位MD5
     */
    public static String stringToMD5(String s) {
        // Null or empty input returns null instead of a digest, and so does a platform without
        // MD5.
        if (!TextUtils.isEmpty(s)) {
            byte[] digest;
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                digest = md5.digest(s.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
            //16是表示转换为16进制数
            StringBuilder stringBuilder = new StringBuilder(digest.length * 2);

            for (byte b : digest) {
                // Masking turns the signed byte into 0–255. Values below 16 get a leading zero so
                // each byte is two hex digits: 0x0A becomes "0a" and -1 becomes "ff". The 16-byte
                // digest becomes 32 characters, uppercased at the end.
                int v = b & 0xFF;
                if (v < 16) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(v));
            }
            return stringBuilder.toString().toUpperCase();
        }
        return null;
    }

    /**
     * 生成指定位数随机数
     */
    public static String getRandomString(int length) {
        // The alphabet has 62 characters, matching nextInt(62), so every index from 0 to 61 is
        // valid. A length of 0 or less returns "". Each call creates its own SecureRandom.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();

        StringBuilder s = new StringBuilder();

        for (int i = 0; i < length; ++i) {
            int number = random.nextInt(62);//生成随机索引 0 ~ 61
            char charAt = str.charAt(number);//根据随机索引生成字母
            s.append(charAt);
        }
        return s.toString();
    }

    /**
     * 将map转换为Json字符串
     */
    public static String StringToJson(LinkedHashMap<String,String> param) {
        // Copies entries in insertion order into a JSONObject and returns its text, or null on
        // JSONException. A null value leaves its key out, because org.json's put with null removes
        // the name.
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : param.keySet()) {
                jsonObject.put(key,param.get(key));
            }
            return  jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the map itself rather than a string. u_id comes from the argument, not the user
     * singleton, and sign uses pbe_key.
     */
    public static TreeMap<String,String> getGetUserDataParam(String u_id) {
        TreeMap<String,String> treeMap =new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        treeMap.put("m_id",BeanUserInfo.getInstance().getM_id());
        treeMap.put("nonce_str",UtilsUrlParam.getRandomString(32));
        treeMap.put("u_id", u_id);
        treeMap.put("package_name",ProServiceInfo.getInstance().getPack_name());
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign",UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        return treeMap;
    }

    public static HashMap<String, String> emailSendCodeParam(String Email) {
        // HashMap order is arbitrary, so sign is computed from a sorted TreeMap copy. The returned
        // HashMap holds the same entries plus sign, in no fixed order.
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        HashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        HashMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        HashMap.put("Email", Email);
        HashMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(new TreeMap<>(HashMap)));
        return HashMap;
    }


    /**
     * 邮箱验证码认证参数
     */
    public static  HashMap<String, String> emailConfirmCodeParam(String email,  String emailCode) {
        // Same pattern as emailSendCodeParam, with EmailCode added before signing so it is covered
        // by the sign.
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        HashMap.put("version_information",
                BeanServerInfo.getInstance().getVersion_information());
        HashMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        HashMap.put("EmailCode", emailCode);
        HashMap.put("Email", email);
        HashMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(new TreeMap<>(HashMap)));
        return HashMap;
    }


    /**
     * Phone counterpart of emailSendCodeParam, signed with pbe_key over a sorted copy of the
     * entries.
     */
    public static HashMap<String, String> phoneSendCodeParam(String phone) {
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        HashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        HashMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        HashMap.put("phone", phone);
        HashMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(new TreeMap<>(HashMap)));
        return HashMap;

    }

    /**
     * 手机验证码认证参数
     */
    public static HashMap<String, String> phoneConfirmCodeParam(String phone,String v_code) {
        // The entered v_code and phone are put before signing, so both are part of the hashed
        // string.
        HashMap<String, String> HashMap = new HashMap<>();
        HashMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        HashMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        HashMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        HashMap.put("v_code", v_code);
        HashMap.put("phone", phone);
        HashMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(new TreeMap<>(HashMap)));
        return HashMap;
    }

    public static TreeMap<String, String> getQQUserDataParam(String qq_openid,String qq_unionid ,String figureurl_qq_2 ,String nickname) {
        // The sign covers application, package_name, m_id, nonce_str, qq_openid, qq_unionid and
        // version_information. figureurl_qq_2 and nickname are put after signing, so they travel
        // in the map but are outside the signed string.
        TreeMap<String, String> treeMap = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        treeMap.put("application", "Jzmetronomeapp");
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("m_id", BeanUserInfo.getInstance().getM_id());
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("qq_openid", qq_openid);
        treeMap.put("qq_unionid", qq_unionid);
        treeMap.put("version_information",BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        treeMap.put("figureurl_qq_2", figureurl_qq_2);
        treeMap.put("nickname", nickname);
        return treeMap;
    }

    public static TreeMap<String,String> getWxUserDataParam(String unionid,String nickname ,String headimgurl ) {
        // As in the QQ variant, u_name and head_portrait are added after sign. This method also
        // writes nickname and headimgurl into the shared BeanUserInfo, so calling it changes the
        // cached user profile before any request is made.
        TreeMap<String,String> treeMap =new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        BeanUserInfo userInfo = BeanUserInfo.getInstance();

        treeMap.put("application", "Jzmetronomeapp");
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("m_id",userInfo.getM_id());
        treeMap.put("nonce_str",UtilsUrlParam.getRandomString(32));
        treeMap.put("unionid",unionid);
        treeMap.put("version_information",BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign",UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        treeMap.put("u_name",nickname);
        treeMap.put("head_portrait", headimgurl);

        userInfo.setHead_portrait(headimgurl);
        userInfo.setU_name(nickname);
        return treeMap;
    }

    /**
     * Signs app_u_id, u_id and m_id from the user singleton, so these must be loaded first; a null
     * one is hashed as the text "null".
     */
    public static TreeMap<String, String> getDeleteIDParam() {
        TreeMap<String, String> treeMap = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        BeanUserInfo userInfo = BeanUserInfo.getInstance();
        treeMap.put("app_u_id",userInfo.getApp_u_id());
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("m_id",userInfo.getM_id());
        treeMap.put("nonce_str",UtilsUrlParam.getRandomString(32));
        treeMap.put("u_id",userInfo.getU_id());
        treeMap.put("version_information",BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign",UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        return treeMap;
    }

    // 获取支付页面参数
    public static String getPayWebUrl() {
        // Same fields as getGetUserDataParam, but u_id comes from the singleton and the result is
        // a query string rather than a map.
        BeanUserInfo userInfo = BeanUserInfo.getInstance();

        TreeMap<String, String> treeMap = new TreeMap<>((k1, k2) -> k1.compareTo(k2));
        treeMap.put("m_id", userInfo.getM_id());
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("u_id", userInfo.getU_id());
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        return UtilsUrlParam.mapToString(treeMap);
    }


}
