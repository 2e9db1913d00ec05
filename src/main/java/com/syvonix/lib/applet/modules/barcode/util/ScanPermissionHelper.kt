package com.syvonix.lib.applet.modules.barcode.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the scanner may use the camera (and so its torch). */
object ScanPermissionHelper {

    fun checkPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}
