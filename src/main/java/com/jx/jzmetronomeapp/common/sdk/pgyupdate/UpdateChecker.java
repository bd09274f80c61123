package com.jx.jzmetronomeapp.common.sdk.pgyupdate;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the app-distribution update check (an outside service, keys are placeholders):
 * it reports that no update is available.
 */
public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    private final String apiKey;

    public UpdateChecker(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * noUpdate runs when there is no newer version; showNoUpdateHint is for a manual check.
     */
    public void check(String appKey, String versionName, String channel, Runnable noUpdate,
                      WeakReference<Activity> activity, boolean showNoUpdateHint) {
        Log.d(TAG, "no update service: version " + versionName + " is current");
        if (noUpdate != null) {
            noUpdate.run();
        }
    }
}
