/*
 * Builds signed customer-service URLs and opens them in an external browser or in the app's
 * ActivityWebView. One path gathers user and device fields into a sorted map in getKeFuParam and
 * signs it with UtilsUrlParam. The other takes its parameters from UtilKeFuParam and signs them
 * with the instance getKeFuLink, which uses an uppercase MD5 of the joined query plus the server
 * key. Both paths use TreeMap, so the keys are joined in ascending order on every call.
 */
package com.jx.jzmetronomeapp.common.utils.kefu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.utils.UtilKeFuParam;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.webview.ActivityWebView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

public class UtilKeFu {

    /**
     * Membership fields start empty, so a visitor with no u_id sends empty exp and u_id. A
     * non-null u_id whose permission is not "1" gets only the vip label. Only the p_type "3"
     * branch sets exp to a fixed value instead of the stored validity.
     */
    private static TreeMap<String, String> getKeFuParam(String frompos) {
        TreeMap<String, String> map = new TreeMap<>();

        BeanUserInfo beanUserInfo = BeanUserInfo.getInstance();

        String u_id = "";
        String package_validity = "";
        String vip = "";

        if (beanUserInfo.getU_id() != null) {
            u_id = beanUserInfo.getU_id();
            String permission = beanUserInfo.getPermissions();
            if (permission.equals("1")) {
                if ("3".equals(beanUserInfo.getP_type())) {
                    vip = "永久会员";
                    package_validity = "永久";
                } else {
                    package_validity = beanUserInfo.getPackage_validity();
                    vip = "普通会员";
                }
            } else {
                vip = "普通用户";
            }
        } else {
            vip = "游客";
        }

        map.put("exp", package_validity);
        map.put("u_id", u_id);
        map.put("vip", vip);

        //来自哪个模块
        map.put("frompos", frompos);

        //包名
        map.put("package_name", ProServiceInfo.getInstance().getPack_name());

        //应用名
        map.put("g_name", "金舟节拍器");

        map.put("m_id", beanUserInfo.getM_id());

        //随机数
        map.put("nonce_str", UtilsUrlParam.getRandomString(32));

        //型号版本号
        map.put("system", "型号:" +
                Build.BRAND + Build.MODEL +
                "版本号" + Build.VERSION.RELEASE);

        //获取服务端参数版本号
        map.put("version_information", BeanServerInfo.getInstance().getVersion_information());

        return map;
    }

    public static String getKeFuLink(String frompos) {
        TreeMap<String, String> mapKeFu = UtilKeFu.getKeFuParam(frompos);
        // The sign is computed before the "sign" key is added, so it covers only the other fields.
        mapKeFu.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(mapKeFu));
        String CUSTOM_SERVICE_URL = APPInfo.AppID.urlBase + "/Index/UserLogin/CustomJump";
        return CUSTOM_SERVICE_URL + "?" + UtilsUrlParam.mapToString(mapKeFu);
    }

    /**
     * 拼接参数并用apiKey签名，生成客服链接
     */
    public String getKeFuLink(String url, String method, TreeMap<String, String> maps, String apiKey) {

        // Example: the map {b=2, a=1} gives "a=1&b=2&key=K" as the text that is hashed.
        String sign = splitString(maps) + "&key=" + apiKey;

        // This writes "sign" into the caller's map, so the second splitString includes it in key
        // order.
        maps.put("sign", stringToMD5(sign));

        return url + method + "?" + splitString(maps);
    }

    /**
     * 字符串MD5加密
     *
     * @param plainText 原始字符串
     * @return 加密后的字符串
     */
    private static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        if (!TextUtils.isEmpty(plainText)) {
            try {
                secretBytes = MessageDigest.getInstance("MD5").digest(
                        plainText.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return null;
            }
            // BigInteger drops leading zeros. A digest whose first byte is 0x0a prints 31 hex
            // characters, and the loop below adds one "0" to reach 32.
            StringBuilder md5Code = new StringBuilder(new BigInteger(1, secretBytes).toString(16));
            // 如果生成数字未满32位，需要前面补0
            while (md5Code.length() < 32) {
                md5Code.insert(0, "0");
            }
            return md5Code.toString().toUpperCase();
        }
        // Null or empty input skips hashing and returns null, so the sign value becomes null.
        return null;
    }


    /**
     * 按照顺序全部拼接
     *
     * @param treeMap
     * @return
     */
    private String splitString(TreeMap<String, String> treeMap) {
        StringBuilder reBuild = new StringBuilder();
        for (String key : treeMap.keySet()) {
            reBuild.append("&").append(key).append("=").append(treeMap.get(key));
        }
        // substring(1) strips the leading "&" added before the first key. An empty map gives "",
        // and substring(1) on it throws.
        return reBuild.toString().substring(1);
    }


    /**
     * Hands the link to whichever app handles ACTION_VIEW for that URI, outside this app.
     */
    public static void openKefuWeb(Activity context, String frompos) {
        Uri uri = Uri.parse(UtilKeFu.getKeFuLink(frompos));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public static void openKefuInApp(Activity context, String fromPos) {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("show_url", getKeFuLink(fromPos));
        intent.putExtra("title_text", "联系客服");
        // isNeedKefu is false, which the web view reads when it shows the page.
        intent.putExtra("isNeedKefu", false);
        context.startActivity(intent);
    }

    public static void openInWebView(Context context, String fromPos) {

        UtilKeFu keFu = new UtilKeFu();

        // Uses the UtilKeFuParam parameter set rather than getKeFuParam, with the same app name
        // and fromPos.
        TreeMap<String, String> mapKeFu = UtilKeFuParam.getKeFuParam(
                "金舟节拍器", fromPos);

        String url = keFu.getKeFuLink(APPInfo.AppID.urlBase,
                "/Index/UserLogin/CustomJump",
                mapKeFu, BeanServerInfo.getInstance().getKey());

        Log.d("kefu", "openInWebView: 当前客服连接是" + url);

        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("title_text", "联系客服");
        intent.putExtra("show_url", url);
        intent.putExtra("isNeedKefu", false);
        context.startActivity(intent);

    }

    /**
     * Fixed frompos values that identify which screen the user opened customer service from.
     */
    public interface KefuFromPos {

        //用户页面联系客服
        String MINE_FG_KEFU_BTN = "android_button";

        //帮组页面联系客服
        String HELP_PAGE = "android_question";

    }

}
