// Stand-in for the UMeng analytics SDK's UMConfigure (an analytics service, not rebuilt): the
// members the app calls; it collects and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel) {
    }

    public static void enableIccidCollection(boolean enable) {
    }

    public static void enableImeiCollection(boolean enable) {
    }

    public static void enableImsiCollection(boolean enable) {
    }
}
