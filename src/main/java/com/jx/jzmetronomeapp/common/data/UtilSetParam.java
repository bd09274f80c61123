package com.jx.jzmetronomeapp.common.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 设置本地渠道号和版本号
 */
public class UtilSetParam {
    //本地渠道号(应用的 flavor)
    public static final String LOCAL_CHANNEL = "107";

    /**
     * Without a product code from the clipboard or the preferences, requests carry the local
     * channel.
     */
    public static boolean SetLocalChannelName(Context context) {
        String packName = ProServiceInfo.getInstance().getPack_name();
        if (packName == null || packName.isEmpty()) {
            ProServiceInfo.getInstance().setPack_name(LOCAL_CHANNEL);
        }
        return context != null;
    }

    /**
     * version_information is the installed version code.
     */
    public static boolean SetLocalVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            BeanServerInfo.getInstance().setVersion_information(String.valueOf(info.versionCode));
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
