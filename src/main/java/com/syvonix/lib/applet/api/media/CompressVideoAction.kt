/*
 * Checks a request step by step, and only when every check passes does it copy the file and reply
 * with success and no data. Each failed check calls onFail() with no argument and returns, so the
 * caller cannot tell which step rejected the input.
 */
package com.syvonix.lib.applet.api.media

import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.isEmptyJsonObject
import com.syvonix.lib.applet.utils.FileUtils2
import org.json.JSONObject

// Copies a local video file into the public Downloads directory
class CompressVideoAction(
    private val videoModule: VideoModule,
    private val params: JSONObject?,
    private val callback: ICallback
) : () -> Unit {

    override fun invoke() {
        if (params == null || isEmptyJsonObject(params)) {
            callback.onFail()
            return
        }
        val filePath = params.optString("filePath")
        if (TextUtils.isEmpty(filePath)) {
            callback.onFail()
            return
        }
        if (!filePath.startsWith("finfile://")) {
            callback.onFail()
            return
        }
        val file = videoModule.appConfig.getLocalFile(videoModule.activity, filePath)
        if (!file.exists()) {
            callback.onFail()
            return
        }
        val mimeType = FileUtils2.getMimeType(videoModule.activity, Uri.fromFile(file))
        // Rejects files whose detected MIME type is missing or not a video type, such as
        // image/png.
        if (mimeType.isNullOrEmpty() || !mimeType.startsWith("video/")) {
            callback.onFail()
            return
        }
        val saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }
        // The name is the current time in milliseconds, followed directly by whatever FileUtils2
        // returns as the extension of filePath; no separator is added here.
        val saveFileName = "${System.currentTimeMillis()}${FileUtils2.getFileExtension(filePath)}"
        val saveFile =
            FileUtils2.copyToPublicDirectory(videoModule.activity, file, saveDir, saveFileName, mimeType)
        if (saveFile != null) {
            callback.onSuccess(null)
        } else {
            callback.onFail()
        }
    }

}
