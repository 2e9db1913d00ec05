package com.tencent.wemeet.sdk.permissionutils

/**
 * Carries out the platform side of the requests handled by [PermissionProcessor].
 */
internal interface PermissionRequester {

    fun showGuide(guide: PermissionGuide)

    fun showRationale(guide: PermissionGuide, onConfirm: () -> Unit)

    /**
     * The processor's queue does not advance until this request's result reaches
     * PermissionProcessor.onRequestPermissionsResult.
     */
    fun requestPermissions2(permissions: Array<String>)

    fun isPermissionGranted(permission: String): Boolean

    fun shouldShowRationale(permission: String): Boolean
}
