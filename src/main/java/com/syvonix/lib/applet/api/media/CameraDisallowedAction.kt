/*
 * Handler for when the applet may not use the camera: records scope.camera as refused, then calls
 * disableAuthorized.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.disableAuthorized

internal class CameraDisallowedAction(private val check: CameraPermissionCheck) : () -> Unit {
    override fun invoke() {
        check.manager.authResultCallback("scope.camera", false)
        disableAuthorized(check.callback, check.apiName)
    }
}
