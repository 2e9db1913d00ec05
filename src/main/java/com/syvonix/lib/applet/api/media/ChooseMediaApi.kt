package com.syvonix.lib.applet.api.media

import android.Manifest
import android.app.Activity
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.media.photo.camera.ImagePicker
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.permission.askForPermissions
import org.json.JSONArray
import org.json.JSONObject

/**
 * Camera authorization flow and result handlers used by chooseMedia.
 */
internal class ChooseMediaApi(
    private val activity: Activity,
    private val tempDirProvider: TempDirProvider
) {

    class CameraAuthCallback(
        private val api: ChooseMediaApi,
        private val manager: AppletScopeManager,
        private val types: List<String>,
        private val duration: Int,
        private val cameraPosition: String,
        private val savePath: String,
        private val callback: ICallback,
        private val requestId: String
    ) {
        /**
         * Every outcome reports the scope.camera result to the manager. On grant, the caller's
         * callback is not answered here; that path ends in picker.launch.
         */
        fun handleAuthResult(authResult: Boolean) {
            if (authResult) {
                // Camera and audio permissions are always requested together, whatever media types
                // were asked for.
                api.activity.askForPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .onGranted {
                        manager.authResultCallback("scope.camera", true)
                        val picker = ImagePicker(api.activity)

                        // "mix", or both "image" and "video", selects ALL. "video" alone selects
                        // VIDEO. Anything else, including an empty list, falls back to IMAGE.
                        if ((types.contains("image") && types.contains("video")) || types.contains("mix")) {
                            picker.setSaveDir("ALL")
                        } else if (types.contains("video")) {
                            picker.setSaveDir("VIDEO")
                        } else {
                            picker.setSaveDir("IMAGE")
                        }

                        // duration is given in seconds, the picker expects milliseconds
                        picker.setMaxCount(duration * 1000)
                        picker.setEnabled(cameraPosition == "front")
                        // Captured files are written under the temp directory the provider returns
                        // for writing.
                        picker.setFolder(api.tempDirProvider.getDirForWrite().absolutePath)
                        picker.launch(savePath, 1022)

                    }
                    .onDenied { ss ->
                        manager.authResultCallback("scope.camera", false)
                        unauthorized(callback, requestId, ss)
                    }.onDisallowByApplet {
                        manager.authResultCallback("scope.camera", false)
                        disableAuthorized(callback, requestId)
                    }
                    .go()
            } else {
                manager.authResultCallback("scope.camera", false)
                authDeny(callback, requestId)
            }
        }
    }

    class ChooseSuccessHandler(
        private val types: Set<String>,
        private val callback: ICallback
    ) {
        fun handleResult(tempFiles: JSONArray) {
            FLog.d("MediaModule", "handleResult onSuccess thread=${Thread.currentThread().name}")
            JSONObject().also {
                it.put("tempFiles", tempFiles)
                // More than one type reports "mix"; otherwise the only element is reported. An
                // empty set makes elementAt(0) throw.
                it.put("type", if (types.size > 1) "mix" else types.elementAt(0))
                it.toString()
                callback.onSuccess(it)
            }
        }
    }

    class ChooseErrorHandler(
        private val callback: ICallback
    ) {
        /**
         * The error detail is only logged; the caller receives onFail with no message.
         */
        fun handleError(e: Throwable) {
            FLog.d("MediaModule", "handleResult onError thread=${Thread.currentThread().name}")
            e.printStackTrace()
            FLog.e("MediaModule", "chooseMedia assemble result exception!")
            callback.onFail()
        }
    }
}
