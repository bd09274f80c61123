// Stand-in for the QQ open SDK's IUiListener (QQ sign-in, a sign-in service not rebuilt): the
// result callback the app implements.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int code);
}
