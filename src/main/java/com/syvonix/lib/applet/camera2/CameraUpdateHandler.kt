/*
 * Applies updateCamera requests from the page to the camera that PlayerManager reports on top,
 * choosing the action from the JSON's "cname". The flash, frameSize and devicePosition branches
 * also write the value into the per-webview payload before checking the hidden state, so the value
 * is kept while the camera is hidden. The return value says whether the request was handled, and
 * replies go through invokeCallback on the main thread. The updateTCCamera branch toggles hidden
 * and pauses or resumes the camera but sends no reply.
 */
package com.syvonix.lib.applet.camera2

import com.syvonix.lib.applet.camera3.PlayerManager
import com.syvonix.lib.applet.camera.realistic.RealisticCamera1
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONException
import org.json.JSONObject

class CameraUpdateHandler(private val applet: PageCore) {
    private val cameraManager: PlayerManager by lazy {
        PlayerManager.getInstance(applet.host)
    }

    /**
     * Malformed JSON makes the JSONObject constructor throw, and the exception passes to the
     * caller.
     */
    @Throws(JSONException::class)
    fun updateCamera(paramsStr: String?, callbackId: String?): Boolean {
        if (paramsStr == null) {
            return false
        }
        val params = JSONObject(paramsStr)
        // Defaults to 0 when the key is absent.
        val webviewId = params.optInt("webviewId")
        // Goes on if any player exists, or if this webview is marked hidden.
        if (!cameraManager.hasPlayers() && !cameraManager.isHidden(webviewId)) {
            return false
        }
        val cname = params.optString("cname")
        when (cname) {
            "flash" -> {
                // Missing or unknown values fall back to "auto", for example "blink" becomes
                // "auto".
                val flash = params.optString("data", "auto").let {
                    when (it) {
                        "on" -> "on"
                        "off" -> "off"
                        "auto" -> "auto"
                        "torch" -> "torch"
                        else -> "auto"
                    }
                }
                (cameraManager.getTopPlayer()?.getCameraId() as? Int)?.let {
                    cameraManager.getTopPlayer()?.getStatus()?.flashMode = flash
                } ?: return false

                // Reached only when the top player has an Int camera id; otherwise the branch has
                // already returned false.
                cameraManager.getPayload(webviewId)?.put("flash", flash)

                // When hidden, the value is stored but not applied, and the reply is "fail" even
                // though true is returned.
                if (!cameraManager.isHidden(webviewId)) {
                    cameraManager.getTopPlayer()?.setFlashMode(flash)
                    invokeCallback(callbackId, "updateCamera:ok")
                } else {
                    invokeCallback(callbackId, "updateCamera:fail")
                }
                return true
            }
            "frameSize" -> {
                // Reads the "frameSize" key rather than "data"; unknown values become "medium".
                val frameSize = params.optString("frameSize", "medium").let {
                    when (it) {
                        "small" -> "small"
                        "medium" -> "medium"
                        "large" -> "large"
                        else -> "medium"
                    }
                }
                cameraManager.getPayload(webviewId)?.put("frameSize", frameSize)
                // A hidden camera returns false without any reply.
                if (cameraManager.isHidden(webviewId)) {
                    return false
                }
                if (frameSize.isNotEmpty()) {
                    cameraManager.getTopPlayer()?.setFrameSize(frameSize)
                    invokeCallback(callbackId, "updateCamera:ok")
                }
                return true
            }
            "updateTCCamera" -> {
                val hide = params.optBoolean("hide", false)
                cameraManager.setHidden(webviewId, hide)
                if (hide) {
                    cameraManager.getTopPlayer()?.pause()
                } else {
                    cameraManager.getTopPlayer()?.resume()
                }
                return true
            }
            "devicePosition" -> {
                val devicePosition = params.optString("data", "back").let {
                    when (it) {
                        "front" -> "front"
                        "back" -> "back"
                        else -> "back"
                    }
                }
                cameraManager.getPayload(webviewId)?.put("devicePosition", devicePosition)
                if (cameraManager.isHidden(webviewId)) {
                    return false
                }
                // Facing changes only if the top player is a RealisticCamera1, yet "ok" is sent
                // either way.
                cameraManager.getTopPlayerAs<RealisticCamera1>()?.let {
                    if (devicePosition == "front") {
                        it.setFacing(it.getFrameProvider().facingFront)
                    } else {
                        it.setFacing(it.getFrameProvider().facingBack)
                    }
                }
                invokeCallback(callbackId, "updateCamera:ok")
                return true
            }
        }
        // An unrecognised cname returns false and sends no reply.
        return false
    }

    /**
     * Posted to the main thread; the optional callback can add fields to the object before it is
     * serialized.
     */
    fun invokeCallback(callbackId: String?, errMsg: String, callback: ((JSONObject) -> Unit)? = null) {
        MainThreadHandler.get().post {
            val obj = JSONObject()
            obj.put("errMsg", errMsg)
            callback?.invoke(obj)
            applet.invokeCallback(callbackId, obj.toString())
        }
    }

}
