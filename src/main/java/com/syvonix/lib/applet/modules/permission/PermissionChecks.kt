package com.syvonix.lib.applet.modules.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/** True when the app holds [permission]. */
fun isPermissionGranted(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

private val permissionRequestKeys = AtomicInteger()

/**
 * Calls [onGranted] when the app holds every one of [permissions], asking the user for the
 * missing ones first. A permission the app's manifest does not declare can never be granted, so
 * [onDisableAuthorized] is called for it without asking; [onDenied] gets the permissions the user
 * refused. The request goes through the activity's result registry, so the activity needs no
 * onRequestPermissionsResult of its own.
 */
fun Activity.checkPermissions(
    permissions: Array<out String>,
    onGranted: () -> Unit,
    onDenied: ((Array<out String>) -> Unit)? = null,
    onDisableAuthorized: (() -> Unit)? = null,
) {
    val missing = permissions.filterNot { isPermissionGranted(this, it) }
    if (missing.isEmpty()) {
        onGranted()
        return
    }
    val declared = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        .requestedPermissions.orEmpty()
    if (missing.any { it !in declared }) {
        onDisableAuthorized?.invoke() ?: onDenied?.invoke(missing.toTypedArray())
        return
    }
    val registry = (this as? ComponentActivity)?.activityResultRegistry
    if (registry == null) {
        onDenied?.invoke(missing.toTypedArray())
        return
    }
    var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
    launcher = registry.register(
        "checkPermissions#" + permissionRequestKeys.incrementAndGet(),
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        launcher?.unregister()
        val refused = missing.filter { result[it] != true && !isPermissionGranted(this, it) }
        if (refused.isEmpty()) onGranted() else onDenied?.invoke(refused.toTypedArray())
    }
    launcher.launch(missing.toTypedArray())
}
