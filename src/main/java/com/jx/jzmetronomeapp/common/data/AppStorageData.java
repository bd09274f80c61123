package com.jx.jzmetronomeapp.common.data;

import android.content.Context;

import java.io.File;

/**
 * 应用的存储目录
 */
public class AppStorageData {
    //录音文件目录
    public static String RecordPath;

    /**
     * Sets the folders from the application context; called once at start.
     */
    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        File record = new File(base != null ? base : context.getFilesDir(), "record");
        record.mkdirs();
        RecordPath = record.getAbsolutePath();
    }
}
