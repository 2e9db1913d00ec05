/*
 * Watches external images and reports new screenshots to a listener. startWatching checks the read
 * permission, then registers a ScreenshotObserver on the external images URI. On each change the
 * observer calls queryLatestImagePath, which returns the newest image's path only when it differs
 * from the last one seen. isScreenshotPath then keeps only paths containing "screenshots" before
 * notifyScreenshot forwards them. stopWatching unregisters only if watching began.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore

import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.sdk.util.log.LogTag

import java.util.Locale

class ScreenshotDetector (internal val appContext: Context, private val listener: ScreenshotListener) {
    private var isObserving = false
    /**
     * Last path returned; repeated change callbacks for the same newest image return null after
     * the first.
     */
    private var lastPath = ""
    /**
     * Handler() binds to the constructing thread's Looper, so onChange runs on that thread; that
     * thread must have a Looper.
     */
    private val observer = ScreenshotObserver(this, Handler())

    internal fun notifyScreenshot(path: String) {
        listener.notifyScreenshot(path)
    }

    @SuppressLint("DefaultLocale")
    internal fun isScreenshotPath(path: String?): Boolean {
        // Case-insensitive substring match on the default locale, so a folder named "Screenshots"
        // matches; null never matches.
        return path != null && path.lowercase(Locale.getDefault()).contains("screenshots")
    }

    @SuppressLint("Recycle")
    internal fun queryLatestImagePath(ctx: Context, uri: Uri): String? {
        var cursor:Cursor? = null

        try {
            // On Q and later, sort and limit go in a query-argument Bundle; earlier versions
            // append "limit 1" to the sort order string.
            cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                }
                ctx.contentResolver.query(
                    uri,
                    arrayOf(MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DATE_ADDED),
                    queryArgs,
                    null
                )
            } else {
                ctx.contentResolver
                    .query(
                        uri,
                        arrayOf(MediaStore.Images.ImageColumns.DATA,
                            MediaStore.Images.ImageColumns.DATE_ADDED),
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1")
            }
            // A null or empty cursor falls through to return null.
            if (cursor?.moveToFirst() == true) {
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                if(lastPath != path) {
                    lastPath = path
                    return path
                }
            }
            return null
        } catch (e: IllegalStateException) {
            // 列不存在时读取会抛出 IllegalStateException
            LogTag.DEFAULT.e { "IllegalStateException:$e" }
            return null
        } finally {
            // Runs on every path, including the caught exception.
            cursor?.close()
        }
    }

    fun startWatching() {
        // Without the permission nothing is registered and isObserving stays false, so
        // stopWatching does nothing.
        if (!appContext.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")){
            LogTag.DEFAULT.w { "screenshot detector start failed, no read external storage permission." }
            return
        }
        isObserving = true
        // notifyForDescendants is true, so changes on child URIs of individual images also trigger
        // onChange.
        appContext.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopWatching() {
        if (isObserving) {
            isObserving = false
            appContext.contentResolver.unregisterContentObserver(observer)
        }
    }

    interface ScreenshotListener {
        fun notifyScreenshot(path: String)
    }
}
