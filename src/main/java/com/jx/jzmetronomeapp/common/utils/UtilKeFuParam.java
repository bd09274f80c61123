/*
 * Builds the sorted map of customer-service ticket fields by combining the login and membership
 * state from BeanUserInfo, the package name from ProServiceInfo, device build strings and the
 * version information from BeanServerInfo. Each call also adds a fresh 32-character nonce.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.os.Build;

import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;

import java.util.TreeMap;

public class UtilKeFuParam {
    private UtilKeFuParam() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取客服提单 所需的全部参数
     * @param g_name 游戏中的游戏名称
     * @param frompos  入口
     * @return 后台要求的客服信息
     */
    public static TreeMap<String, String> getKeFuParam(String g_name, String frompos) {
        // A TreeMap keeps the keys in natural (alphabetical) order, so iteration order does not
        // depend on the order of the put calls below.
        TreeMap<String, String> map = new TreeMap<>();
        BeanUserInfo userBeanServerInfo = BeanUserInfo.getInstance();
        // Every branch writes vip, exp and u_id, so those keys are present whether or not the user
        // is logged in.
        if (BeanUserInfo.isSuccessLogin()) {
            if (BeanUserInfo.isVip()) {
                if (BeanUserInfo.isForeverVip()) {
                    map.put("vip", "永久会员");
                    map.put("exp", "永久");
                } else {
                    map.put("vip", "普通会员");
                    map.put("exp", userBeanServerInfo.getPackage_validity());
                }
            } else {
                map.put("vip", "普通用户");
                map.put("exp", "");
            }
            map.put("u_id", userBeanServerInfo.getU_id());
        } else {
            map.put("exp", "");
            map.put("u_id", "");
            map.put("vip", "游客");
        }


        map.put("frompos",frompos);
        map.put("package_name", ProServiceInfo.getInstance().getPack_name());
        map.put("g_name", g_name);
        // m_id is read even for guests, because it sits outside the login check.
        map.put("m_id", userBeanServerInfo.getM_id());
        map.put("nonce_str", UtilsUrlParam.getRandomString(32));
        // The result is "型号" + brand + "-" + model + "-版本号" + release; for example brand A, model
        // B and release 13 give "型号A-B-版本号13".
        String system = "型号" + Build.BRAND + "-" + Build.MODEL + "-版本号" + Build.VERSION.RELEASE;
        map.put("system", system);
        map.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        return map;
    }

}
