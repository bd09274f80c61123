/*
 * Outcome of a request: success carries no data, error carries a message.
 */
package com.jx.jzmetronomeapp.common.retrofit;

/**
 * 请求结果回调（主线程）
 */
public interface IStatusCallback {
    void success();

    void error(String msg);
}
