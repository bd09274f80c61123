/*
 * Obtains file read/write access and reports the result through CallBack. On Android 11 (R) and
 * above, the check is all-files access and the request opens that system settings page; below R,
 * both use WRITE_EXTERNAL_STORAGE. A request registers a one-off launcher with the host's result
 * registry under a fixed key and keeps it in a static field. That launcher is unregistered when
 * the result arrives, before a new request, or when the attached activity detaches.
 */
package com.jx.jzmetronomeapp.common.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * 文件读写权限：Android 11 以下申请存储权限，以上打开“所有文件访问”设置页，返回后再检查
 */
public class FilePermissionManager {
    private static final String KEY = "file_permission";
    private static Activity attachedActivity;
    /**
     * At most one launcher is held; the wildcard type lets it be either the Intent launcher or the
     * String launcher.
     */
    private static ActivityResultLauncher<?> pending;

    public static void attachActivity(Activity activity) {
        attachedActivity = activity;
    }

    public static void detachActivity(Activity activity) {
        if (attachedActivity == activity) {
            attachedActivity = null;
            // Only the matching activity clears the state, so a late detach from a previous
            // activity does not drop the current activity's launcher.
            unregisterPending();
        }
    }

    public static boolean isHaveFilePermission(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports the outcome through callBack once the user has answered; activity must be a
     * ComponentActivity (the attached one when null).
     */
    public static void getFilePermission(Context context, Activity activity, CallBack callBack) {
        if (isHaveFilePermission(context, activity)) {
            callBack.successGetFilePermissionAction();
            return;
        }
        // An explicit activity wins; null falls back to the one set through attachActivity.
        Activity host = activity != null ? activity : attachedActivity;
        if (!(host instanceof ComponentActivity)) {
            callBack.failGetFilePermissionAction();
            return;
        }
        // Any earlier request that has not reported yet is released first, so only the newest
        // launcher stays registered under KEY.
        unregisterPending();
        // Shared by both branches. It releases the launcher before reporting, and it ignores the
        // returned result in favour of a fresh isHaveFilePermission check, since the settings page
        // returns no grant flag.
        Runnable report = () -> {
            unregisterPending();
            if (isHaveFilePermission(context, host)) {
                callBack.successGetFilePermissionAction();
            } else {
                callBack.failGetFilePermissionAction();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityResultLauncher<Intent> launcher = ((ComponentActivity) host).getActivityResultRegistry()
                    .register(KEY, new ActivityResultContracts.StartActivityForResult(), result -> report.run());
            pending = launcher;
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            // The package: uri opens the settings page on this app's own entry.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            launcher.launch(intent);
        } else {
            ActivityResultLauncher<String> launcher = ((ComponentActivity) host).getActivityResultRegistry()
                    .register(KEY, new ActivityResultContracts.RequestPermission(), granted -> report.run());
            pending = launcher;
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private static void unregisterPending() {
        if (pending != null) {
            pending.unregister();
            pending = null;
        }
    }

    public interface CallBack {
        void successGetFilePermissionAction();

        void failGetFilePermissionAction();
    }
}
