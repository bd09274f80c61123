/*
 * Classifies a runtime permission as granted, never requested, or refused without further prompts.
 * It combines a saved "already requested" flag with the system's rationale hint. Callers should
 * call markRequested after asking, because checkPermission depends on that flag.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;

/**
 * 检查权限的工具类
 */

public class PermissionsUtils {

    public static final int REJECT_PERMISSION = 0x00;
    public static final int GRANTED_PERMISSION = 0x01;
    public static final int NOT_GRANTED_PERMISSION = 0x02;

    /**
     * 01 代表同意
     * 00 代表拒绝
     * 02 代表未授权
     * @param context
     * @param activity
     * @param permission
     * @return
     */
    public static int checkPermission(Context context, Activity activity, String permission){
        if(ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_DENIED){

            // Before the first request the rationale hint is also false. Without the saved flag, a
            // permission that was never asked for would be classed as rejected.
            if(!hasRequestBefore(permission)){
                return NOT_GRANTED_PERMISSION;
            }

            // A permission that is denied, was requested before, and gets no rationale means the
            // user chose not to be asked again. Otherwise it can still be requested.
            if(!ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)){
                return REJECT_PERMISSION;
            }
            return NOT_GRANTED_PERMISSION;
        }
        return GRANTED_PERMISSION;
    }


    /**
     * 判断权限之前是否请求过
     * @param permission
     * @return
     */
    public static boolean hasRequestBefore(String permission){
      return  SharedPreferencesConfig.getInstance().getBooleanValue(permission,false);
    }

    /**
     * 记录请求过一次权限，不然做不到第一次请求的时候没有提示，第二次没有通过后就询问用户不再提示
     * @param permission
     */
    public static void markRequested(String permission){
        SharedPreferencesConfig.getInstance().putBooleanValue(permission,true);
    }
}
