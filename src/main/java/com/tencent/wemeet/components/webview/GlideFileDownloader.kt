/*
 * Downloads a remote file synchronously through Glide's download-only request and returns the
 * cached File, or null if any exception is thrown.
 */
package com.tencent.wemeet.components.webview

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

object GlideFileDownloader {
    
    /**
     * 同步下载指定URL的文件，返回下载到的缓存文件
     * @param context Context
     * @param fileUrl String 文件的远程 URL
     * @return File?
     */
    fun downloadFile(context: Context, fileUrl: String): File? {
        return try {
           val target = Glide.with(context)
                .downloadOnly()
                .load(fileUrl)
                .submit()
           try {
               return target.get() as File
           } finally {
               // The target is cleared even when get() throws, so the request is released before
               // the error reaches the outer catch.
               Glide.with(context).clear(target)
           }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
