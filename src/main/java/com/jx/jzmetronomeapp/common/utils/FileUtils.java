/*
 * Small file helpers for recordings: empty checks, audio detection by extension, delete and
 * rename, sharing through the app's FileProvider, and timestamps for dates and new .wav file
 * names.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {
    private static final String[] MUSIC_SUFFIXES = {".wav", ".mp3", ".m4a", ".aac", ".ogg", ".flac", ".amr"};

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    //文件不存在或为空
    public static boolean isEmptyFile(String path) {
        if (isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        // A directory or a missing path counts as empty, as does a zero-length file.
        return !file.isFile() || file.length() == 0;
    }

    //按后缀判断是否为音频文件
    public static boolean isMusicFile(String path) {
        if (path == null) {
            return false;
        }
        // Lower-casing with the root locale makes the match case-insensitive whatever the device
        // language, so "Take.MP3" matches ".mp3".
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : MUSIC_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean deleteFile(File file) {
        // Returns false when the file is null, already gone or cannot be deleted; the checks stop
        // early, so delete runs only on an existing file.
        return file != null && file.exists() && file.delete();
    }

    public static void renameFile(String oldPath, String newPath) throws IOException {
        File newFile = new File(newPath);
        // An existing target is rejected with an IOException instead of being replaced, and a
        // false from renameTo also becomes an IOException.
        if (newFile.exists()) {
            throw new IOException("file exists: " + newPath);
        }
        if (!new File(oldPath).renameTo(newFile)) {
            throw new IOException("cannot rename " + oldPath);
        }
    }

    //调用系统分享
    public static void openSystemShareFile(Context context, String path) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie in a path that provider exposes; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // NEW_TASK allows the chooser to start from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * A new, not yet existing .wav file in dir named by the current time.
     */
    public static File generateWaveFile(String dir) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "录音" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(folder, name + ".wav");
        // If a file from the same second already exists, a numeric suffix is added until a free
        // name is found: name_1.wav, then name_2.wav and so on.
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + "_" + i + ".wav");
        }
        return file;
    }
}
