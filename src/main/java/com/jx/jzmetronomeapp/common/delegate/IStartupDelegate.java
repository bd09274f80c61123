/*
 * Startup contract: an initialization step taking a Runnable, a welcome layout resource id, and
 * routing onward from an Activity.
 */
package com.jx.jzmetronomeapp.common.delegate;

import android.app.Activity;

public interface IStartupDelegate {
    void doInitAsync(Runnable runnable);


    /**
     * @return welcome resource id
     */
    int showWelcomeLayout();

    void routeToNext(Activity activity);
}
