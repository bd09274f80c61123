// Stand-in for the QQ open SDK's UnionInfo (QQ sign-in, a sign-in service not rebuilt): asks QQ's
// open API (the local stand-in server) for the signed-in user's union id.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        token.request("/oauth2.0/me?access_token=" + token.getAccessToken() + "&unionid=1", "error", listener);
    }
}
