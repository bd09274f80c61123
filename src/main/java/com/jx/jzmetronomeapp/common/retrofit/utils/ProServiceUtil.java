/*
 * Builds the request parameters for loading product service info.
 */
package com.jx.jzmetronomeapp.common.retrofit.utils;

import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;

import java.util.TreeMap;

/**
 * 产品服务信息(DoLoadInfo)请求参数
 */
public class ProServiceUtil {

    /**
     * Sorted, signed parameters; isSign false leaves the sign out.
     */
    public static TreeMap<String, String> getProUrlDataToMap(boolean isSign, String install, String m_id) {
        // A TreeMap keeps the keys in alphabetical order, so the sign is computed over a fixed key
        // order. The sign is added last, so it is not part of its own input.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("install", install);
        treeMap.put("m_id", m_id);
        // A fresh 32-character random string on every call makes each signed request differ.
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        if (isSign) {
            treeMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        }
        return treeMap;
    }
}
