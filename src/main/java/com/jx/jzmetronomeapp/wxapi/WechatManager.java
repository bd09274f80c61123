/*
 * Static holder for one WeChat API handle and context shared by the login and share calls. initWx
 * must run before longWx or shareWeChat, because both dereference api and mContext. Login sends an
 * auth request with the user-info scope. Sharing builds a web page message with a title, a
 * description and a 150x150 PNG thumbnail, then sends it to the chosen scene.
 */
package com.jx.jzmetronomeapp.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzmetronomeapp.common.R;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WechatManager {

    // IWXAPI 是第三方app和微信通信的 openapi 接口
    public static IWXAPI api;
    // 默认分享到 聊天界面
    public static int sceneSession = SendMessageToWX.Req.WXSceneSession;
    // SendMessageToWX.Req.WXSceneTimeline: 分享到朋友圈
    public static int timeline = SendMessageToWX.Req.WXSceneTimeline;
    public static Context mContext;

    //    初始化微信
    public static void initWx(Context context) {
        // Only the first call creates and registers the handle; later calls keep the first context
        // even if a different one is passed.
        if (api == null) {
            WechatManager.mContext = context;
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
            api.registerApp("YOUR_WX_APP_ID");
        }
    }

    /*
     *
     * 发起登录请求
     *
     * */
    public static boolean longWx() {
        // Returns false without sending anything when the client is missing, so callers can tell
        // the request never left.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_neng";//这里可乱写
        api.sendReq(req);
        return true;
    }


    /**
     * scene is expected to be sceneSession or timeline; it also becomes part of the transaction
     * string, so the two scenes give different transaction values.
     */
    public static void shareWeChat(int scene) {

//        检测是否安装微信
        if (!api.isWXAppInstalled()) {
            new UtilsToast(mContext, "微信未安装，请安装后重试").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }


        /*
        *
        * 初始化一个 WXWebpageObject ，填意链接
        *
        * */
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://www.metronome-share.example/app";

        /*
 *
 * 用web对象初始化一个微信 WXMediaMessage对象
 *
 * */
        WXMediaMessage message = new WXMediaMessage(webpageObject);
        message.title = "示例节拍器";
        message.description = "让打拍器_节奏速度练习更简单";

/*
*
* 设置缩略图，缩放到 150x150
 * */
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.small_logo_white_bg);
        // Scaling is skipped when the decoded bitmap is already 150x150, in which case scaledThumb
        // is the same object as thumb.
        Bitmap scaledThumb = thumb.getWidth() == 150 && thumb.getHeight() == 150 ? thumb
                : Bitmap.createScaledBitmap(thumb, 150, 150, true);
        // 原图只在生成了缩放副本时才可回收
        if (scaledThumb != thumb) {
            thumb.recycle();
        }
        // Passing true makes bmpToByteArray recycle the scaled bitmap, so neither bitmap can be
        // used after this line.
        message.thumbData = bmpToByteArray(scaledThumb, true);

/*
*
*
* 构造一个req
*
* */

        SendMessageToWX.Req req = new SendMessageToWX.Req();
//      用于识别不同请求的标志
        req.transaction = "YOUR_WX_APP_ID" + scene;
        req.message = message;
        req.scene = scene;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);

    }

    /**
     * Compresses as lossless PNG, which ignores the quality value of 100. Recycling right after
     * compress is fine because the bytes are already in the stream. A failure to close is only
     * printed, and the bytes are still returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
        try {
            localByteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayOfByte;
    }
}
