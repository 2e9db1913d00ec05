/*
 * Continuation for the applet's camera scope decision. If the scope is authorized, it requests the
 * Android CAMERA permission and routes the grant, denial and applet-disallow outcomes to the three
 * camera actions, which read their state back from this object. Otherwise it records scope.camera
 * as refused and ends the call through authDeny without asking the system.
 */
package com.syvonix.lib.applet.api.media

import android.Manifest
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.permission.askForPermissions

internal class CameraPermissionCheck(
    val handler: ImageModuleHandler,
    val manager: AppletScopeManager,
    val cameraFacing: String,
    val callback: ApiCallback,
    val apiName: String
) : (Boolean) -> Unit {
    override fun invoke(isAuthorized: Boolean) {
        if (isAuthorized) {
            askForPermissions(handler.activity, Manifest.permission.CAMERA)
                .onGranted(CameraGrantedAction(this))
                .onDenied(CameraDeniedAction(this))
                .onDisallowByApplet(CameraDisallowedAction(this))
                .go()
        } else {
            manager.authResultCallback("scope.camera", false)
            authDeny(callback, apiName)
        }
    }
}
