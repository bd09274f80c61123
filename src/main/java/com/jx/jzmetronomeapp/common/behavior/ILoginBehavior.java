/*
 * Callback that LoginConfig.handleLoginBehavior runs while the after-login flag is set.
 */
package com.jx.jzmetronomeapp.common.behavior;

public interface ILoginBehavior {
    void loginSuccess();
}
