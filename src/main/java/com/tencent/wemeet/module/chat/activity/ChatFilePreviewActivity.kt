/*
 * Opens a chat attachment whose path arrives in the launching intent: files that pass the image
 * signature check go to the in-app image preview, and any other existing file goes to an external
 * viewer that the user picks from a chooser. onCreate only reads the path, and onResume starts
 * openFile once, guarded by the opened flag. openFile locks the current orientation, then runs a
 * coroutine on the main dispatcher that switches to the IO dispatcher only for the signature
 * check. Every branch in openFile ends by finishing this activity, so it never stays on screen as
 * a page of its own.
 */
package com.tencent.wemeet.module.chat.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.module.chat.view.util.FileSignatureChecker
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logError
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 聊天文件预览。包括图片预览和其它文件预览。
 */
class ChatFilePreviewActivity : Activity() {
    companion object {
        /**
         * Wraps the file in a content URI from the app's file provider and shows a chooser for
         * ACTION_VIEW with a wildcard type, so the user picks the app; the receiver gets read and
         * write access to the URI. A failure to start is only logged, and the given activity is
         * finished whether or not the launch worked.
         */
        fun openWithSystemViewer(activity: Activity, path: String) {
            // This call is outside the try, so an exception here goes to the caller; openFile
            // catches it and finishes.
            val uri = WeMeetFileProvider.buildUri(activity, File(path))
            try {
                val intent = Intent.createChooser(Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .setDataAndType(uri, "*/*"), "")
                activity.startActivity(intent)
            } catch (e: Exception) {
                logError(e, "try to open file: $path with Intent ACTION_VIEW failed!")
            }
            activity.finish()
        }
    }

    /**
     * Set on the first resume so that later onResume calls, for example after returning from the
     * chooser, do not open the file again.
     */
    private var opened = false

    private var filePath: String = ""
    /**
     * Holds the orientation read when the screen is locked; only lockCurrentOrientation writes it.
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wm_activity_chat_file_preview)
        // Without extras, filePath stays empty and openFile finishes at once.
        val extras = intent.extras ?: return
        // If extras exist but lack "file_path", the non-null assertion throws here.
        filePath = extras.getString("file_path")!!
    }

    override fun onResume() {
        super.onResume()
        if (!opened) {
            this.opened = true
            openFile(filePath)
        }
    }

    private fun openFile(filePath: String) {
        // 禁止屏幕旋转
        lockCurrentOrientation()
        // The coroutine runs on the main dispatcher, so finish and startActivity are called on the
        // UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // An empty path, which is the case when onCreate found no extras, ends the
                // activity without further work.
                if (filePath.isNullOrEmpty()) {
                    finish()
                    return@launch
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "chat file preview file path: " + filePath, null, "unknown_file", "unknown_method", 0)
                // The signature check reads the file, so it runs off the main thread.
                val isImageFile = withContext(Dispatchers.IO) {
                    FileSignatureChecker.isSupportedFormat(filePath)
                }

                // The image check comes first, so image files reach the preview without passing
                // the existence check below.
                if (isImageFile) {
                    startImagePreview(filePath)
                    finish()
                    return@launch
                }
                // A non-image path that does not exist is logged and dropped instead of being
                // passed to an external app.
                if (!File(filePath).exists()) {
                    // to avoid invalid file path from vm
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "im file $filePath is not exist. To avoid invalid file path from vm.", null, "unknown_file", "unknown_method", 0)
                    finish()
                    return@launch
                }
                openWithSystemViewer(this@ChatFilePreviewActivity, filePath)
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "open file happened exception. exp:" + e, null, "unknown_file", "unknown_method", 0)
                finish()
            }
        }
    }

    /**
     * Sends the path to ChattingImagePreviewActivity inside an ImageInfo. The path fills two of
     * its fields and the sample size comes from ChatImageUtil. Every other field is false, zero or
     * an empty string.
     */
    private fun startImagePreview(path: String) {
        startActivity(Intent(this, ChattingImagePreviewActivity::class.java).apply {
            putExtra(
                "imageInfo", ImageInfo(
                    false,
                    "",
                    "",
                    "",
                    0,
                    0,
                    path,
                    0,
                    "",
                    "",
                    0,
                    0,
                    path,
                    ChatImageUtil.getSampleSize(),
                    "",
                    "",
                    0,
                    0,
                    "",
                    0,
                    ""
                )
            )
        })
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun lockCurrentOrientation() {
        // Only portrait and landscape are mapped to a fixed requested orientation; any other value
        // leaves requestedOrientation as it was.
        orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
