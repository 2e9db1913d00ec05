package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compress

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelectorBuilder
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import java.io.File
import java.util.concurrent.Executors

/**
 * Compresses picked images one call at a time off the main thread (a JPEG copy into the given
 * folder, as the picker does) and hands each media, compressed or not, to the listener on the
 * main thread.
 */
class RemoteCommunicateCtrl(context: Context) {
    private val appContext = context.applicationContext
    private var listener: ((LocalMedia) -> Unit)? = null

    fun setOnCompressedListener(listener: (LocalMedia) -> Unit) {
        this.listener = listener
    }

    /** Images only, into dir (the app's cache when dir is null or empty); other media pass as they are. */
    fun compress(media: LocalMedia, dir: String?) {
        io.execute {
            if (PictureMimeType.isImage(media.mimeType) && !media.mimeType.contains("gif")) {
                PictureSelectorBuilder.compress(media, if (dir.isNullOrEmpty()) File(appContext.cacheDir, "compress") else File(dir))
            }
            main.post { listener?.invoke(media) }
        }
    }

    private companion object {
        val io = Executors.newSingleThreadExecutor()
        val main = Handler(Looper.getMainLooper())
    }
}
