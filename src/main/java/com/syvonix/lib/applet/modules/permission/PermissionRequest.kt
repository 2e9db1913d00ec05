@file:JvmName("PermissionKt")

package com.syvonix.lib.applet.modules.permission

import android.app.Activity

/**
 * A runtime permission request built step by step: the actions for each outcome are set first and
 * [go] asks through [checkPermissions]. A permission the applet may not ask for (one the app does
 * not declare) ends in [onDisallowByApplet].
 */
class PermissionRequest(private val activity: Activity, private val permissions: Array<out String>) {
    private var granted: (() -> Unit)? = null
    private var denied: ((Array<String>) -> Unit)? = null
    private var disallowed: (() -> Unit)? = null

    fun onGranted(action: () -> Unit) = apply { granted = action }

    fun onDenied(action: (Array<String>) -> Unit) = apply { denied = action }

    fun onDisallowByApplet(action: () -> Unit) = apply { disallowed = action }

    fun go() {
        activity.checkPermissions(
            permissions,
            onGranted = { granted?.invoke() },
            onDenied = { refused -> denied?.invoke(refused.toList().toTypedArray()) },
            onDisableAuthorized = disallowed
        )
    }
}

fun askForPermissions(activity: Activity, vararg permissions: String): PermissionRequest =
    PermissionRequest(activity, permissions)

@JvmName("askForPermissionsOf")
fun Activity.askForPermissions(vararg permissions: String): PermissionRequest =
    PermissionRequest(this, permissions)
