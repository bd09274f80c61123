/*
 * Declares one callback method that hands a boolean result back.
 */
package com.jx.jzmetronomeapp.home.callback;

public interface FilePermissionCallBack {
    boolean getPermissionCallBack();
}
