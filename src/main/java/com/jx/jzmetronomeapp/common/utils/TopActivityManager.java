/*
 * Keeps the most recently set Activity through a WeakReference, so holding it does not keep a
 * finished Activity in memory. getCurrentActivity returns null if nothing was set or the Activity
 * has been collected.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前顶部Activity的单例工具类
 */

public class TopActivityManager {

    private WeakReference<Activity> currentActivityWeakRef;
    public static  TopActivityManager instance =  new TopActivityManager();
    public static TopActivityManager getInstance(){
        return instance;
    }

    public Activity getCurrentActivity(){
        if (currentActivityWeakRef != null)
        {
            return currentActivityWeakRef.get();
        }
        return null;
    }

    public void setCurrentActivity(Activity currentActivity) {
            currentActivityWeakRef = new WeakReference<>(currentActivity);
    }
}
