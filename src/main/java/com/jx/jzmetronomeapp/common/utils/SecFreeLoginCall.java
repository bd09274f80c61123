/*
 * Callback for a login attempt: success receives a token, fail receives a string.
 */
package com.jx.jzmetronomeapp.common.utils;

public interface SecFreeLoginCall {

    void success(String token);

    void fail(String s);
}
