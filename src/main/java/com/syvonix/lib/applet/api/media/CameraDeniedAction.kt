/*
 * Camera permission denial handler: records scope.camera as refused, then hands the denied
 * permissions to unauthorized.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.unauthorized

internal class CameraDeniedAction(private val check: CameraPermissionCheck) : (Array<String>) -> Unit {
    override fun invoke(permissions: Array<String>) {
        check.manager.authResultCallback("scope.camera", false)
        unauthorized(check.callback, check.apiName, permissions)
    }
}
