/*
 * Builds the tip view shown alongside a runtime permission request, with an icon, title and
 * message taken from resources for that permission. createPermissionTipsView dispatches on the
 * permission string to one of five builder methods. Read and write storage share one view, and any
 * other string throws. Each builder follows the same PermissionTipsView.Builder chain and passes
 * true to setOrientation when the context is not in landscape.
 */
package com.baijiayun.liveuibase.utils;

import android.Manifest;
import android.content.Context;

import com.baijiahulian.common.permission.PermissionTipsView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.R;

public class PermissionTipBuilderFactory {


    public static PermissionTipsView createPermissionTipsView(Context context, String permission){
        switch (permission) {
            // Both storage permissions fall through to the same storage tip.
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return createStorageTipsView(context);
            case Manifest.permission.CAMERA:
                return createCameraTipsView(context);
            case Manifest.permission.RECORD_AUDIO:
                return createMicTipsView(context);
            case Manifest.permission.BLUETOOTH_CONNECT:
                return createBluetoothTipsView(context);
            case Manifest.permission.POST_NOTIFICATIONS:
                return createNotificationTipsView(context);
            default:
                // An unlisted permission throws instead of returning null, so callers may pass
                // only the six permission strings handled above.
                throw new IllegalArgumentException("Invalid dialog type: " + permission);
        }
    }

    public static PermissionTipsView createStorageTipsView(Context context) {
        // The orientation flag is read once, when the view is built, so a view kept across a
        // rotation keeps the flag it was built with.
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_write_external_storage)
                .setTitle(context.getResources().getString(R.string.bjy_base_external_storage))
                .setMessage(context.getResources().getString(R.string.bjy_base_external_storage_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    public static PermissionTipsView createCameraTipsView(Context context) {
        // Uses the camera icon and strings; otherwise built exactly like the storage view.
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_camera)
                .setTitle(context.getResources().getString(R.string.bjy_base_setting_type_camera))
                .setMessage(context.getResources().getString(R.string.bjy_base_camera_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    public static PermissionTipsView createMicTipsView(Context context) {
        // Uses the microphone icon and strings with the same builder chain.
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_mic)
                .setTitle(context.getResources().getString(R.string.bjy_base_setting_type_mic))
                .setMessage(context.getResources().getString(R.string.bjy_base_mic_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    public static PermissionTipsView createBluetoothTipsView(Context context) {
        // Uses the Bluetooth icon and strings with the same builder chain.
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_bluetooth)
                .setTitle(context.getResources().getString(R.string.bjy_base_bluetooth))
                .setMessage(context.getResources().getString(R.string.bjy_base_bluetooth_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    public static PermissionTipsView createNotificationTipsView(Context context) {
        // The icon comes from the livebase module's resources, unlike the other builders, which
        // use this module's R.
        return new PermissionTipsView.Builder(context)
                .setIcon(com.baijiayun.livebase.R.drawable.bjy_base_ic_launcher)
                .setTitle(context.getResources().getString(R.string.bjy_base_notification_permission))
                .setMessage(context.getResources().getString(R.string.bjy_base_notification_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }
}
