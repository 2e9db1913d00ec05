/*
 * Serves the applet's image calls by routing each event name to one ImageModuleHandler that does
 * the work. These calls choose, preview, compress, save, edit and crop images. The handler is
 * created lazily on first use and shared by all calls, including activity results. Saving to the
 * album first asks for the writePhotosAlbum scope. On destroy, a handler that already exists is
 * marked cancelled.
 */
package com.syvonix.lib.applet.api.media

import android.content.Intent
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.api.ApiCallbacks.ApiCallback
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

internal class ImageApi(private val host: Host) : ApiCallbacks(host.activity) {

    /**
     * The Lazy object is kept apart from the delegate so that onDestroy can test isInitialized
     * without creating a handler.
     */
    private val handlerLazy = lazy { ImageModuleHandler(host) }

    private val imageHandler by handlerLazy

    private fun previewImage(param: JSONObject, callback: ICallback) {
        imageHandler.previewImage(param, callback)
    }

    private fun previewMedia(param: JSONObject, callback: ICallback) {
        imageHandler.previewMedia(param, callback)
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "chooseImage",
            "previewImage",
            "previewMedia",
            "compressImage",
            "saveImageToPhotosAlbum",
            "editImage",
            "cropImage"
        )
    }

    private fun saveToAlbum(event: String, param: JSONObject, callback: ICallback) {
        val scopeManager = AppletScopeManager(context, host.appId)
        val request = ScopeRequest()
        request.addScope("scope.writePhotosAlbum")
        // The lambda receives the grant result. When granted, the handler continues with the same
        // scope manager and request. When refused, the scope is recorded as denied and the caller
        // receives authDeny for the event.
        scopeManager.requestScope(host, request) {
            if (it) {
                imageHandler.requestScopeWithFallback(
                    event,
                    param,
                    scopeManager,
                    request,
                    callback
                )
            } else {
                scopeManager.authResultCallback("scope.writePhotosAlbum", false)
                authDeny(callback, event)
            }
        }
    }

    private fun chooseImage(event: String, param: JSONObject, callback: ApiCallback) {
        FLog.d(TAG, "chooseImage param=$param")
        imageHandler.chooseImage(event, param, callback)
    }

    /**
     * 剪切图片
     */
    private fun crop(event: String, param: JSONObject, callback: ICallback) {
        // Both editImage and cropImage arrive here; event holds the crop mode chosen in invoke,
        // not the applet's event name.
        imageHandler.editImage(event, param, callback)
    }

    private fun compressImage(param: JSONObject, callback: ICallback) {
        imageHandler.compressImage(param, callback)
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ApiCallback) {
        FLog.d(TAG, "invoke event=$event param=$param callback=$callback")
        // A null param returns without calling back.
        if (param == null) {
            return
        }
        // Unknown names fail; editImage maps to the mode "unFixedCrop" and cropImage to
        // "fixedCrop".
        when (event) {
            "chooseImage" -> chooseImage(event, param, callback)
            "previewImage" -> previewImage(param, callback)
            "previewMedia" -> previewMedia(param, callback)
            "compressImage" -> compressImage(param, callback)
            "saveImageToPhotosAlbum" -> saveToAlbum(event, param, callback)
            "editImage" -> crop("unFixedCrop", param, callback)
            "cropImage" -> crop("fixedCrop", param, callback)
            else -> callback.onFail()
        }
    }

    /**
     * Reading imageHandler here creates the handler if no earlier call has done so.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        imageHandler.onActivityResult(requestCode, resultCode, data, callback)
    }

    override fun onDestroy() {
        // Avoids building a handler only to cancel it.
        if (!handlerLazy.isInitialized()) {
            return
        }
        imageHandler.markCancelled()
    }

    companion object {
        private const val TAG = "ImageModule"
    }

}
