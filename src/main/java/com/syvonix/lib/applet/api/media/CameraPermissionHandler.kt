/*
 * Acts as the callback for a scope check made before video recording. A false result reports the
 * camera scope as refused and sends an auth-deny error. A true result reads the request options
 * and asks the system for both camera and microphone permissions. Each of the three permission
 * outcomes is an inner class that first reports the "scope.camera" result to the scope manager and
 * then notifies the caller's callback, and only the granted outcome opens the picker.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.media.photo.camera.ImagePicker
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.permission.askForPermissions
import org.json.JSONObject

class CameraPermissionHandler(
    private val videoModule: VideoModule,
    private val params: JSONObject,
    private val scopeManager: AppletScopeManager,
    private val savePath: String,
    private val callback: ICallback,
    private val apiName: String
) : (Boolean) -> Unit {

    override fun invoke(isAuthorized: Boolean) {
        if (isAuthorized) {
            val camera = params.optString("camera", "back")
            val maxDuration = params.optInt("maxDuration", 60)
            // Stored on the shared VideoModule before permissions are requested, so it stays set
            // even if permission is then refused; optBoolean yields false when the key is missing.
            videoModule.isCompressed = params.optBoolean("compressed")
            askForPermissions(videoModule.activity, "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .onGranted(
                    StartRecordAction(
                        camera,
                        maxDuration
                    )
                )
                .onDenied(
                    PermissionDeniedAction()
                )
                .onDisallowByApplet(
                    PermissionDisallowAction()
                )
                .go()
        } else {
            scopeManager.authResultCallback("scope.camera", false)
            callback.authDeny(apiName)
        }
    }

    inner class PermissionDeniedAction : (Array<out String>) -> Unit {
        /**
         * Passes the refused permission names on, so the caller can see which permission failed.
         */
        override fun invoke(deniedScopes: Array<out String>) {
            scopeManager.authResultCallback("scope.camera", false)
            callback.unauthorized(apiName, deniedScopes)
        }
    }

    inner class PermissionDisallowAction : () -> Unit {
        override fun invoke() {
            scopeManager.authResultCallback("scope.camera", false)
            callback.disableAuthorized(apiName)
        }
    }

    /**
     * Receives the request's camera value and its duration in seconds. The default 60 reaches the
     * picker as 60000, and only the exact string "front" makes setEnabled get true.
     */
    inner class StartRecordAction(
        private val facing: String,
        private val maxDuration: Int
    ) : () -> Unit {
        override fun invoke() {
            scopeManager.authResultCallback("scope.camera", true)
            val picker = ImagePicker(videoModule.activity)
            picker.setSaveDir("VIDEO")
            picker.setEnabled(facing == "front")
            // Maximum duration in milliseconds
            picker.setMaxCount(maxDuration * 1000)
            picker.setFolder(videoModule.tempDirProvider.dirForWrite.absolutePath)
            picker.launch(savePath, 1020)
        }
    }
}
