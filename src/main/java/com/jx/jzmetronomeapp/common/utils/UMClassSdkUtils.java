/*
 * Turns off ICCID, IMEI and IMSI collection before UMClass.init, then enables automatic page
 * collection and initializes WechatManager. Any exception is printed and swallowed, which also
 * skips every remaining step.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;

import com.jx.jzmetronomeapp.common.sdk.umeng.UMClass;
import com.jx.jzmetronomeapp.wxapi.WechatManager;
import com.umeng.commonsdk.UMConfigure;

public class UMClassSdkUtils {

    public static void innitSdk(Context context) {


        try {
            //关闭这几项采集
            //iccid采集开关
            UMConfigure.enableIccidCollection(false);
            //设备号采集开关
            UMConfigure.enableImeiCollection(false);
            //imsi采集开关
            UMConfigure.enableImsiCollection(false);
            UMClass.init(context);
            UMClass.setPageCollectionAUTO();
            WechatManager.initWx(context.getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
