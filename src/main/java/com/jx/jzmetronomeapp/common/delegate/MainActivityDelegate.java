/*
 * Process-wide holder for a single callback that other pages use to make the main screen switch
 * its bottom tab by index. Each setCallBack replaces the previous callback, and getCallBack
 * returns null until one is set.
 */
package com.jx.jzmetronomeapp.common.delegate;

/**
 * 让其它页面切换主页底部标签
 */
public class MainActivityDelegate {
    private static final MainActivityDelegate instance = new MainActivityDelegate();
    private CallBack callBack;

    public static MainActivityDelegate getInstance() {
        return instance;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void setFragmentItem(int index);
    }
}
