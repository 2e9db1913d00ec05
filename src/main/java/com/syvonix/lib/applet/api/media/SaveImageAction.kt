/*
 * Copies an image named by the request's filePath into the device's DCIM/Camera media collection.
 * It checks in turn that the request has content, that filePath is set, that the path resolves to
 * an existing local file, and that the file's MIME type is an image; each failed check calls
 * onFail and stops. A passing file is saved through MediaSaver under a timestamp-based name, and
 * onSuccess(null) or onFail is chosen by whether a Uri comes back.
 */
package com.syvonix.lib.applet.api.media

import android.net.Uri
import android.os.Environment
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MediaSaver
import com.syvonix.lib.applet.utils.MediaType2
import java.io.File
import org.json.JSONObject

internal class SaveImageAction(
    private val handler: ImageModuleHandler,
    private val obj: JSONObject,
    private val callback: ICallback
) : () -> Unit {
    override fun invoke() {
        if (JsonUtils2.isEmpty(obj)) {
            callback.onFail()
            return
        }

        val filePath = obj.optString("filePath")
        if (filePath.isNullOrBlank()) {
            callback.onFail()
            return
        }

        handler.activity.let { activity ->
            val appConfig = handler.appConfig
            val file = appConfig.getLocalFile(activity, filePath)
            if (file == null || !file.exists()) {
                callback.onFail()
                // Returns only from the let block, which is the last statement, so invoke ends
                // here.
                return@let
            }

            val uri: Uri = Uri.fromFile(file)
            val mimeType = FileUtils2.getMimeType(activity, uri)
            // Example: "image/png" passes; a blank type or "video/mp4" fails.
            if (mimeType.isNullOrBlank() || !mimeType.startsWith("image/")) {
                callback.onFail()
                return@let
            }
            val folderPath: String = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/Camera"
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val fileName = "${System.currentTimeMillis()}${FileUtils2.getFileExtension(filePath)}"
            val saveUri: Uri? =
                MediaSaver.save(
                    file,
                    activity,
                    MediaType2.IMAGE,
                    fileName,
                    Environment.DIRECTORY_DCIM,
                    "Camera"
                )
            if (saveUri != null) {
                callback.onSuccess(null)
            } else {
                callback.onFail()
            }
        }
    }
}
