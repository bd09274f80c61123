// Stand-in for the QQ open SDK's UserInfo (QQ sign-in, a sign-in service not rebuilt): asks QQ's
// open API (the local stand-in server) for the signed-in user's profile.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        token.request("/user/get_user_info?access_token=" + token.getAccessToken() + "&oauth_consumer_key="
                + token.getAppId() + "&openid=" + token.getOpenId(), "ret", listener);
    }
}
