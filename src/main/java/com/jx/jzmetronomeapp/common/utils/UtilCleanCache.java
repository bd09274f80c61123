/*
 * Measures and deletes three app-owned folders: the internal cache, the external cache (only when
 * external storage is mounted), and the private "listen" directory. getFolderSize sums file
 * lengths recursively, and getFormatSize turns the total into megabytes. clearAllCache removes the
 * same folders through the recursive deleteDir.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 清理缓存工具类
 */

public class UtilCleanCache {

    /**
     * 获取应用程序缓存总大小 (内部+外部)
     *
     * @return
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());

        Log.d("Cache","cache路径" + context.getCacheDir());
        Log.d("Cache","内部存储" + cacheSize);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
            Log.d("Cache","外部+内部存储" + cacheSize);
        }
        cacheSize+= getFolderSize(context.getDir("listen", Context.MODE_PRIVATE));
        return getFormatSize(cacheSize);
    }

    // 获取文件
    //Context.getExternalFilesDir() --> SDCard/Android/data/你的应用包名/files/
    //Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/


    public static long getFolderSize(File file) throws Exception {

        long size = 0;

        try {

            // If listFiles returns null, for example for an unreadable or missing folder, the loop
            // throws. The catch then returns the size summed so far.
            File[] fileList = file.listFiles();

            for (File aFileList : fileList) {

                // 如果下面还有文件

                if (aFileList.isDirectory()) {

                    size = size + getFolderSize(aFileList);

                } else {

                    size = size + aFileList.length();

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        return size;

    }

    /**
     * 格式化单位
     *
     * @return
     */
    public static String getFormatSize(long size) {

        long kiloByte = size / 1024;

        // Bytes are truncated to whole KB, then split into MB and leftover KB, and the leftover
        // becomes two decimal digits. For example, 1,572,864 bytes is 1536 KB, which is 1 MB plus
        // 512 KB, giving "1.50M".
        int m = (int) (kiloByte / 1024);
        int kbs = (int) (kiloByte % 1024);
        Log.d("Cache","m" + m);
        Log.d("Cache","kbs" + kbs);
        // 剩余KB换算为两位小数
        String s = String.valueOf(kbs * 100 / 1024);
        // Pads a single-digit fraction with a leading zero, so 102 leftover KB gives 9 and prints
        // as ".09".
        if(s.length()<2){
            s = "0"+s;
        }
        return m+"."+s+"M";

    }


    public static void clearAllCache(Context context) {

        deleteDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            deleteDir(context.getExternalCacheDir());

        }

        deleteDir(context.getDir("listen", Context.MODE_PRIVATE));//其他目录

    }

    private static boolean deleteDir(File dir) {

        // Children are deleted first because File.delete removes only empty directories. The first
        // failure stops the walk and returns false.
        if (dir != null && dir.isDirectory()) {

            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {

                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {

                    return false;

                }

            }

        }

        return dir != null && dir.delete();

    }

}
