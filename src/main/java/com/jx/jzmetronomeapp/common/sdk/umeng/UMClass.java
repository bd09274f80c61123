/*
 * Both calls pass the same APP_KEY and UtilSetParam.LOCAL_CHANNEL to UMConfigure, so the two
 * start-up phases report under one key and channel. setPageCollectionAUTO does nothing.
 */
package com.jx.jzmetronomeapp.common.sdk.umeng;

import android.content.Context;

import com.jx.jzmetronomeapp.common.data.UtilSetParam;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计初始化：preInit 在应用启动时，init 在用户同意协议后
 */
public class UMClass {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, UtilSetParam.LOCAL_CHANNEL);
    }

    public static void init(Context context) {
        UMConfigure.init(context, APP_KEY, UtilSetParam.LOCAL_CHANNEL);
    }

    //页面自动采集(统计替身不采集页面)
    public static void setPageCollectionAUTO() {
    }
}
