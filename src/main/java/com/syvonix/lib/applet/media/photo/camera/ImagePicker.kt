/*
 * Chainable setup for the camera screen. The setters write straight into the config object that
 * CameraConfig.getInstance returns and hand back this, so calls can be chained before launch.
 * Launch either starts the camera activity at once or, while an EasyCameraActivity is still
 * active, waits for its finished callback first. Starting prepares the config and opens the
 * activity for a result with the given request code.
 */
package com.syvonix.lib.applet.media.photo.camera

import android.app.Activity
import com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui.EasyCameraActivity
import com.syvonix.lib.applet.media.photo.camera.config.CameraConfig
import com.syvonix.lib.applet.main.createEasyCameraIntent

internal class ImagePicker(private val activity: Activity) {
    private val config = CameraConfig.getInstance(activity)
    fun setSaveDir(dir: String): ImagePicker {
        config.saveDir = dir
        return this
    }

    fun setFolder(name: String): ImagePicker {
        config.folder = name
        return this
    }

    /**
     * 设置图片最大可选数
     */
    fun setMaxCount(num: Int): ImagePicker {
        config.maxCount = num
        return this
    }

    fun setEnabled(isShow: Boolean): ImagePicker {
        config.enabled = isShow
        return this
    }

    fun launch(launchId: String, requestCode: Int) {
        // A still-active camera screen defers the start until it reports finishing; otherwise a
        // do-nothing listener is installed and the start happens now.
        if (EasyCameraActivity.isActive()) {
            EasyCameraActivity.setOnFinishedListener(object : EasyCameraActivity.OnFinishedListener {
                override fun onFinished() {
                    start(launchId, requestCode)
                }
            })
        } else {
            EasyCameraActivity.setOnFinishedListener(object : EasyCameraActivity.OnFinishedListener {
                override fun onFinished() {
                }
            })
            start(launchId, requestCode)
        }
    }

    private fun start(launchId: String, requestCode: Int) {
        // Runs at the moment of starting, so in the deferred case any setter calls made after
        // launch still take effect.
        config.prepare(activity)
        val intent = activity.createEasyCameraIntent(launchId)
        activity.startActivityForResult(intent, requestCode)
    }

}
