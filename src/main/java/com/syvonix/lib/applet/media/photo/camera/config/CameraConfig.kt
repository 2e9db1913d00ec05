package com.syvonix.lib.applet.media.photo.camera.config

import android.content.Context
import java.io.File

/** What the next camera screen is set up with: where it saves, how many or how long, which camera. */
internal class CameraConfig private constructor() {

    var saveDir: String = ""
    var folder: String = ""
    var maxCount: Int = 0
    var enabled: Boolean = false

    /** Makes sure the folder the capture is written to exists. */
    fun prepare(context: Context) {
        val dir = if (folder.isNotEmpty()) File(folder) else File(context.cacheDir, saveDir)
        dir.mkdirs()
    }

    companion object {
        private var instance: CameraConfig? = null

        @JvmStatic
        fun getInstance(context: Context): CameraConfig = instance ?: CameraConfig().also { instance = it }
    }
}
