/*
 * Adapts image-loader results for a video poster: a loaded bitmap is posted to the main thread and
 * passed to the callback tagged "poster".
 */
package com.syvonix.lib.applet.media.video.listener

import android.graphics.Bitmap
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.utils.MainThreadHandler

/**
 * PosterCallback.kt - 海报回调接口实现
 */
class PosterCallback(
    playerContext: PlayerContext,
    private val callback: (Bitmap, String) -> Unit
) : BitmapCallback {

    override fun onLoadSuccess(bitmap: Bitmap) {
        // 切换到主线程回调
        MainThreadHandler.getInstance().post {
            callback(bitmap, "poster")
        }
    }

    override fun onLoadFailure() {

    }
}
