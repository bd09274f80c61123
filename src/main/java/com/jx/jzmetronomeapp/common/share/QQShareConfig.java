/*
 * Shares a text message with a link through a plain-text ACTION_SEND intent pinned to the package
 * in QQ_PACKAGE. If that package has no matching activity, the start fails and a centered toast
 * asks the user to install it.
 */
package com.jx.jzmetronomeapp.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.utils.UtilsToast;

/**
 * 分享应用到 QQ（通过系统分享交给 QQ 客户端）
 */
public class QQShareConfig {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String SHARE_URL = "https://www.metronome-share.example/app";

    public static void onClickShare_QQ(Context context, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "示例节拍器：让打拍器_节奏速度练习更简单 " + SHARE_URL);
        // Setting the package skips the chooser and targets that app directly.
        intent.setPackage(QQ_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new UtilsToast(context, "QQ未安装，请安装后重试").show(0, Gravity.CENTER);
        }
    }
}
