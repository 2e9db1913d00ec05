/*
 * Every public launcher ends in start, which calls startActivityForResult with the caller's
 * request code, so results come back to that activity under that code. The pickers share one
 * GET_CONTENT intent built in pick, while takePhoto and recordVideo open EasyCameraActivity
 * directly. Nothing is stored between calls, so they can run in any order.
 */
package com.syvonix.lib.applet.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity

/** Starts the system pickers and the runtime's camera for a result; [onFail] runs when none can start. */
object ActivityLauncher {

    @JvmStatic
    fun chooseImage(activity: Activity, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        pick(activity, arrayOf("image/*"), multiple, requestCode, options, onFail)

    @JvmStatic
    fun chooseVideo(activity: Activity, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        pick(activity, arrayOf("video/*"), multiple, requestCode, options, onFail)

    @JvmStatic
    fun chooseImageAndVideo(activity: Activity, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        pick(activity, arrayOf("image/*", "video/*"), multiple, requestCode, options, onFail)

    /**
     * Builds the same intent as chooseImage; openGallery below does too.
     */
    @JvmStatic
    fun openAlbum(activity: Activity, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        chooseImage(activity, multiple, requestCode, options, onFail)

    @JvmStatic
    fun openGallery(activity: Activity, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        chooseImage(activity, multiple, requestCode, options, onFail)

    /** The video album; [isGif] offers GIF images too. [extraProcess] runs just before the album starts. */
    @JvmStatic
    fun launchAlbum(activity: Activity, isGif: Boolean, requestCode: Int, extraProcess: () -> Unit, onResult: () -> Unit) {
        // Runs before pick, so its work is done even when no album can start.
        extraProcess()
        // onResult is passed as pick's failure callback, so it runs only when no activity accepts
        // the intent.
        pick(activity, if (isGif) arrayOf("video/*", "image/gif") else arrayOf("video/*"), false, requestCode, null, onResult)
    }

    @JvmStatic
    fun takePhoto(activity: Activity, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        start(activity, Intent(activity, EasyCameraActivity::class.java), requestCode, options, onFail)

    @JvmStatic
    fun recordVideo(activity: Activity, maxDuration: Int, requestCode: Int, options: Bundle?, onFail: () -> Unit) =
        start(activity, Intent(activity, EasyCameraActivity::class.java).putExtra("maxDuration", maxDuration),
            requestCode, options, onFail)

    private fun pick(activity: Activity, types: Array<String>, multiple: Boolean, requestCode: Int, options: Bundle?, onFail: () -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (types.size == 1) types[0] else "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, types)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        start(activity, intent, requestCode, options, onFail)
    }

    private fun start(activity: Activity, intent: Intent, requestCode: Int, options: Bundle?, onFail: () -> Unit) {
        try {
            activity.startActivityForResult(intent, requestCode, options)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; any other exception from
            // startActivityForResult reaches the caller.
            onFail()
        }
    }
}
