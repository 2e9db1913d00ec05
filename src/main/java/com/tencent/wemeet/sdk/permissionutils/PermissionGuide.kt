package com.tencent.wemeet.sdk.permissionutils

/**
 * A guide to show when there's permission denied permanently.
 *
 */
interface PermissionGuide {

    /**
     * An empty value makes PermissionProcessor.enqueue reject this guide whenever another guide is
     * already queued.
     */
    fun getPermission(): String

    fun setCancelable(cancelable: Boolean) {}

    fun dismiss() {}

    fun getText(id: Int): String?

    fun handleAction(action: Int) {}

    fun onPermissionGranted(permission: String)

    /**
     * When true, the rationale is shown even on the first request, before the system dialog.
     */
    fun shouldForceRationale(): Boolean

    /**
     * Called when a permission denied.
     */
    fun onPermissionDenied(permission: String, denied: Boolean)

    companion object
}
