/*
 * Requests one runtime permission at a time for the attached fragment and reports whether it was
 * granted through PermissionCallback. attach must come before requestPermission; with no fragment,
 * or no activity, the callback gets false at once. Each request replaces the previous launcher,
 * and detach by the same fragment releases it.
 */
package com.jx.jzmetronomeapp.common.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * 在 Fragment 中申请单个运行时权限。Works after onCreate: it registers with the activity's
 * result registry at request time instead of Fragment.registerForActivityResult.
 */
public class PermissionHelperWrapper {
    private Fragment fragment;
    private ActivityResultLauncher<String> launcher;

    public void attach(Fragment fragment) {
        this.fragment = fragment;
    }

    public void detach(Fragment fragment) {
        if (this.fragment == fragment) {
            unregister();
            this.fragment = null;
        }
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        if (fragment == null || fragment.getActivity() == null) {
            callback.onResult(false);
            return;
        }
        unregister();
        launcher = fragment.requireActivity().getActivityResultRegistry().register(
                "permission_" + System.identityHashCode(this), new ActivityResultContracts.RequestPermission(), granted -> {
                    unregister();
                    callback.onResult(Boolean.TRUE.equals(granted));
                });
        launcher.launch(permission);
    }

    private void unregister() {
        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }
    }

    public interface PermissionCallback {
        void onResult(boolean isGranted);
    }
}
