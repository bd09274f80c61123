/*
 * Finds a camera with a flash and switches its torch on or off for beat flashes. initCamera must
 * run first: it stores the camera service and the first camera id that reports a flash in static
 * fields. setFlashlight reads those fields and does nothing when either one is missing.
 */
package com.jx.jzmetronomeapp.common.permissions;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * 闪光灯控制（节拍闪光）
 */
public class CameraPermissionManager {
    private static CameraManager cameraManager;
    private static String cameraId;

    public static void initCamera(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        // Reset so a repeated init on a device without a flash leaves setFlashlight inactive
        // instead of reusing an old id; an exception while listing cameras also leaves it null.
        cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //可在任意线程调用；没有闪光灯时什么也不做
    public static void setFlashlight(boolean on) {
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
