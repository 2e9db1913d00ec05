/*
 * Downloads an image into Glide's cache, blocking the calling thread while it does, and returns
 * the cached File, or null after any exception.
 */
package com.tencent.wemeet.module.mediaprocess.view.utils

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

object GlideFileDownloader {
    fun downloadFile(context: Context, imagePath: String): File? {
        return try {
            val target = Glide.with(context).downloadOnly().load(imagePath).submit()
            try {
                target.get()
            } finally {
                // Runs whether get returned or threw, so the request is always released.
                Glide.with(context).clear(target)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
