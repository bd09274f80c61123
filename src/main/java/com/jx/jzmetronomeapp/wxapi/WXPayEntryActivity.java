/*
 * Receives WeChat SDK callbacks routed to this activity, both when it is created and when it is
 * relaunched with a new intent. Pay responses become a "success", "cancel" or "fail" string passed
 * to the listener held statically in HandlePayTask, after which the activity closes. Incoming
 * requests are ignored.
 */
package com.jx.jzmetronomeapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jx.jzmetronomeapp.common.R;
import com.jx.jzmetronomeapp.common.pay.HandlePayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        // The API handle is built on every onCreate; handleIntent reads the SDK data from the
        // launching intent and calls back onReq or onResp on this activity.
        api =
                WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the existing instance is reused, the result arrives here instead of onCreate;
        // setIntent keeps getIntent() pointing at the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        Log.d("WXPayActivity", "WXPayActivity,errCode=" + resp.errCode);

        // Only pay-type responses are handled, and other response types leave the activity open.
        // errCode 0 maps to "success" and -2 to "cancel"; any other code, such as -1, maps to
        // "fail".
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
//                支付成功
                HandlePayTask.payResultListener.onPayResponse("success");
            } else if (resp.errCode == -2) {
//                取消支付
                HandlePayTask.payResultListener.onPayResponse("cancel");
            } else {
//                支付失败
                HandlePayTask.payResultListener.onPayResponse("fail");
            }
            // The activity finishes only after the listener has been told the result.
            finish();
        }

    }
}
