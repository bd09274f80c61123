/*
 * Application subclass that creates the record folder and sets AppStorageData.RecordPath before
 * any activity starts.
 */
package com.jx.jzmetronomeapp.common.base.app;

import android.app.Application;

import com.jx.jzmetronomeapp.common.data.AppStorageData;

/**
 * 应用基类：准备各模块共用的存储目录
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppStorageData.init(this);
    }
}
