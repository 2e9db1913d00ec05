/*
 * Turns the JSON result of a chooseImage event into two abstract hooks: onImagesChosen with
 * resolved local files, or onChooseFailed. onSuccess resolves each tempFiles path through the app
 * config and flags oversized files; both onFail overloads route to onChooseFailed, while the
 * activity-start and cancel callbacks do nothing.
 */
package com.syvonix.lib.applet.modules.feedback.image

import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.finContext
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

abstract class ChooseImageCallback(private val context: Context, requestCode: Int) : ICallback {

    override fun getEvent(): Event {
        return Event("chooseImage", JSONObject().toString())
    }

    override fun startActivity(intent: Intent?) {

    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {

    }

    override fun onFail() {
        onChooseFailed(JSONObject())
    }

    override fun onFail(json: JSONObject?) {
        // A null payload becomes an empty object, so onChooseFailed never receives null.
        onChooseFailed(json ?: JSONObject())
    }

    override fun onSuccess(json: JSONObject?) {

        FLog.d("ChooseImageCallBack", "result = $json")

        if (json?.has("tempFiles") == true) {
            val tempFiles = json.optJSONArray("tempFiles") ?: JSONArray()
            val isOverChoose = json.optBoolean("isOverChoose", false)
            val length = tempFiles.length()
            val imgFiles = mutableListOf<ImageChooseFile>()
            for (i in 0 until length) {
                val tempFile = tempFiles.optJSONObject(i)
                if (tempFile?.has("path") == true) {
                    val path =
                        FinAppEnv.finContext?.appConfig?.getLocalFileAbsolutePath(
                            context,
                            tempFile.optString("path")
                        )
                    // Entries without a path, or whose resolved path is null or empty, including
                    // when finContext or appConfig is null, are dropped.
                    if (!path.isNullOrEmpty()) {
                        val file = File(path)
                        // Files larger than 10 MB are flagged as over the limit.
                        if (file.length() > 10 * 1024 * 1024) {
                            // Over 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly that
                            // size is not flagged, and a missing file reads as length 0.
                            imgFiles.add(ImageChooseFile(file, true))
                        } else {
                            imgFiles.add(ImageChooseFile(file, false))
                        }
                    }
                }
            }
            // When every entry was dropped, onFail reports failure with an empty JSON object
            // instead of passing an empty list.
            if (imgFiles.isEmpty()) {
                onFail()
                return
            }
            onImagesChosen(imgFiles, isOverChoose)
        } else {
            onFail()
        }
    }

    override fun onCancel() {

    }

    override fun onCancel(json: JSONObject?) {

    }

    abstract fun onImagesChosen(files: List<ImageChooseFile>, isChooseOver: Boolean)

    abstract fun onChooseFailed(json: JSONObject)
}
