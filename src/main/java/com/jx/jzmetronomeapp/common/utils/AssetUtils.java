/*
 * Copies a file from the APK assets into the app's cache directory.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets 文件工具
 */
public class AssetUtils {

    /**
     * Copies the asset at assetPath to getCacheDir()/fileName; false when it cannot be read.
     */
    public static boolean copyOtherFileFromAssetsToCache(Context context, String assetPath, String fileName) {
        File out = new File(context.getCacheDir(), fileName);
        // fileName may include subfolders, so the parent folders are created before the output
        // stream is opened.
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copying stops when read returns -1 at end of stream. For example, a 20,000-byte
            // asset is written in chunks of 8192, 8192 and 3616 bytes.
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
