/*
 * Turns a camera result Intent into a Photo. It takes the captured video path if non-empty, else
 * the image path, and returns null when neither exists. Width, height and MIME type are first read
 * as media metadata; if that throws, the file's image header is decoded instead. The file is then
 * renamed to a timestamped IMG_ or VIDEO_ name in the same folder when possible, and the Photo
 * describes whichever file results.
 */
package com.syvonix.lib.applet.media.photo.camera.result

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.models.album.entity.Photo
import com.syvonix.lib.applet.helper.media.closeQuietly
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.media.photo.camera.result.util.FileHashing
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object PhotoParser {

    @JvmStatic
    fun fromIntent(data: Intent?): Photo? {
        val videoPath: String?
        val imagePath: String?
        if (data != null) {
            videoPath = data.getStringExtra("extraResultCaptureVideoPath")
            imagePath = data.getStringExtra("extraResultCaptureImagePath")
        } else {
            videoPath = null
            imagePath = null
        }
        // An empty video path counts as absent, so the image path is used.
        val shouldUsePath = if (videoPath != null && videoPath.isNotEmpty()) videoPath else imagePath
        val inFile = shouldUsePath?.let { File(it) } ?: return null

        var outFile = inFile
        var isVideo = false
        var width = 0
        var height = 0
        var mimeType = ""
        // isVideo becomes true only if every metadata step succeeds; any exception, such as
        // setDataSource failing on a still image or toInt failing on a non-number, switches to the
        // bitmap route.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(inFile.absolutePath)
            mimeType =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
            width =
                NumberUtils.orZero(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt())
                    .toInt()
            height =
                NumberUtils.orZero(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt())
                    .toInt()
            isVideo = true
        } catch (ex: Exception) {
            ex.printStackTrace()
            val options = BitmapFactory.Options()
            // Decodes only the header, so no pixels are allocated; if decoding fails, outWidth and
            // outHeight are -1.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(inFile.absolutePath, options)
            mimeType = options.outMimeType ?: ""
            width = options.outWidth
            height = options.outHeight
        } finally {
            retriever.closeQuietly()
        }
        run {
            val dateFormat = SimpleDateFormat("yyyyMMdd_HH:mm:ss", Locale.getDefault())
            val oldaName = inFile.name
            // The name must contain a dot, since lastIndexOf returns -1 otherwise; the suffix
            // keeps the dot, so "a.jpg" gives ".jpg".
            val position = oldaName.lastIndexOf(".")
            val suffix = oldaName.substring(position)

            val prefix = if (isVideo) "VIDEO_%s$suffix" else "IMG_%s$suffix"
            // Result is IMG_ or VIDEO_, then the current time as yyyyMMdd_HH:mm:ss, then the old
            // suffix.
            val nameStr = String.format(prefix, dateFormat.format(Date()))
            val nameFile = File(inFile.parentFile, nameStr)
            // If that name is taken, for example by a second capture in the same second, or the
            // rename fails, the original file is kept.
            if (!nameFile.exists() && inFile.renameTo(nameFile)) {
                outFile = nameFile
            }
        }
        // lastModified is in milliseconds, so dividing by 1000 gives seconds.
        return Photo(
            outFile.name,
            outFile.absolutePath,
            outFile.lastModified() / 1000,
            width,
            height,
            outFile.length(),
            FileHashing.hash(outFile.absolutePath),
            mimeType
        )
    }

}
