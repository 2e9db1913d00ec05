package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Watches the device's image store while listening and tells its listener of each new screenshot:
 * an image added after [startListen] whose path or name says it is a screenshot.
 */
class ScreenShotListenManager private constructor(private val context: Context) {

    /** Told of each new screenshot, with its path where the image store gives one. */
    interface OnScreenShotListener {
        fun onShot(imagePath: String?)
    }

    private var listener: OnScreenShotListener? = null
    /**
     * Non-null only while an observer is registered, so it doubles as the listening flag.
     */
    private var observer: ContentObserver? = null
    /**
     * Seconds, to compare with the DATE_ADDED column, which the image store keeps in seconds.
     */
    private var startTimeSeconds = 0L
    /**
     * Remembers the last image reported, because one new image can fire onChange several times.
     */
    private var lastPath: String? = null

    fun setListener(listener: OnScreenShotListener?) {
        this.listener = listener
    }

    fun startListen() {
        // A second call while listening does nothing and keeps the first start time.
        if (observer != null) return
        startTimeSeconds = System.currentTimeMillis() / 1000
        lastPath = null
        // The main-looper handler makes onChange, and so the listener call, run on the main
        // thread.
        val contentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                onImagesChanged()
            }
        }
        try {
            // true also takes changes on each image's own uri under the collection.
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver
            )
            // Set only after registering succeeds, so after a failure startListen can try again
            // and stopListen has nothing to remove.
            observer = contentObserver
        } catch (e: Exception) {
            FLog.e(TAG, "register screenshot observer failed", e)
        }
    }

    fun stopListen() {
        observer?.let {
            try {
                context.contentResolver.unregisterContentObserver(it)
            } catch (e: Exception) {
                FLog.e(TAG, "unregister screenshot observer failed", e)
            }
        }
        // Cleared even when unregistering throws, so the next startListen registers anew.
        observer = null
    }

    /** Looks at the newest image; a screenshot added since listening began is reported once. */
    private fun onImagesChanged() {
        @Suppress("DEPRECATION")
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
        try {
            // Newest first, so only the first row is read.
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return
                val path = cursor.getString(0)
                val name = cursor.getString(1)
                val added = cursor.getLong(2)
                // Started at 1000 s, an image added at 999 s is ignored even if it is a
                // screenshot.
                if (added < startTimeSeconds) return
                // With both columns null the text is "", which matches no keyword, so the key
                // below is never null.
                val text = (path ?: name ?: "").lowercase()
                if (KEYWORDS.none { text.contains(it) }) return
                val key = path ?: name
                if (key == lastPath) return
                lastPath = key
                // The path, not the key, is passed, so a screenshot matched only by name reports
                // null.
                listener?.onShot(path)
            }
        } catch (e: Exception) {
            FLog.e(TAG, "read screenshot failed", e)
        }
    }

    companion object {
        private const val TAG = "ScreenShotListenManager"

        /**
         * Matched against lowercased text, so each entry is lowercase.
         */
        private val KEYWORDS = arrayOf("screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture", "screencap", "截屏", "截图")

        /**
         * Each call makes a separate manager with its own observer and start time.
         */
        @JvmStatic
        fun newInstance(context: Context): ScreenShotListenManager = ScreenShotListenManager(context)
    }
}
