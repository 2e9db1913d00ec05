/*
 * Shows one image full screen, from a local path in the intent or from a URL that the root
 * container resolves to a local path. Creation runs in order: the no-title feature is requested,
 * the binding is inflated and set as content, then the status bar is hidden and the listeners and
 * extras are handled. A tap on the image closes the screen. The save button asks for storage
 * permission and passes the current path to a permission callback.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview

import android.os.Bundle
import android.view.Window
import com.tencent.wemeet.ktextensions.hideStatusBar
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.ImagePreviewBinding
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.launch

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor the system
 * needs, and that constructor uses the preview layout.
 */
class ImagePreviewActivity (
    private val layoutId: Int = R.layout.wm_activity_image_preview
) : BaseActivity() {
    /**
     * Set only once a non-empty path starts loading; the save action does nothing while this is
     * null.
     */
    private var imagePath: String? = null
    private var binding: ImagePreviewBinding? = null

    // Reports the album save to the app service
    internal fun reportImageSaved() {
        val service = ModuleRuntime.app.getService(2)
        val map = mapOf("in_meeting" to "0")
        service.call(1, Variant.ofMap(map), null)
    }

    private fun requestSavePermission(path: String) {
        requestPermissionWithRationale(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            getString(R.string.wm_permission_storage_rationale, AppNameHelper.getAppName(this)),
            getString(R.string.wm_permission_storage_settings),
            SavePermissionCallback(this, path)
        )
    }

    private fun loadImagePath(path: String) {
        // An empty path logs and returns, leaving the loading state and the save button as they
        // were.
        if (path.isEmpty()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            return
        }
        imagePath = path
        setLoadingState(false, true)
        doLoadLocalImage(path)
    }

    private fun doLoadLocalImage(path: String) {
        val width = DeviceInfo2.getScreenWidth()
        val height = DeviceInfo2.getScreenHeight()
        MainImmediateScope().launch {
            // Does nothing if the binding is gone by the time the coroutine runs.
            binding?.ivLarge?.let { photoView ->
                ChatImageUtil.loadImage(this@ImagePreviewActivity, photoView, path, width, height)
            }
        }
    }

    internal fun handleUrlResult(success: Boolean, path: String) {
        if (success) {
            loadImagePath(path)
        } else {
            // A failed URL load hides both the spinner and the save button, then shows the expired
            // layout.
            setLoadingState(false, false)
            binding?.layoutExpired?.setVisible(true)
        }
    }

    private fun onSaveRequested() {
        Logger2.logInfo(imagePath.toString())
        val path = imagePath ?: return
        requestSavePermission(path)
    }

    private fun closeWithAnimation() {
        // The exit transition is set right after finish so that it replaces the default closing
        // animation.
        finish()
        overridePendingTransition(R.anim.wm_hold, R.anim.wm_image_preview_anim_out)
    }

    private fun setLoadingState(loading: Boolean, showSave: Boolean) {
        // Save shows only when not loading and showSave is set: (false, true) shows save and hides
        // the spinner, (true, false) shows only the spinner, and (false, false) hides both.
        binding?.ivSaveLocal?.setVisible(!loading && showSave)
        binding?.layoutLoading?.setVisible(loading)
    }

    override val layoutResId: Int get() = layoutId

    override fun isTraceEnabled(): Boolean = true

    override fun logTraceStart() {
        super.logTraceStart()
        val newBinding = ImagePreviewBinding.inflate(layoutInflater)
        binding = newBinding
        setContentView(newBinding.root)
    }

    override fun logCreateStep() {
        super.logCreateStep()

        binding?.ivLarge?.setOnViewTapListener { _, _, _ -> closeWithAnimation() }
        binding?.ivSaveLocal?.setOnClickListener { onSaveRequested() }

        val bundleExtras = intent.extras
        val bundlePath = bundleExtras?.getString("path")
        // A non-blank path wins and the URL is then ignored; with neither extra, nothing is
        // loaded.
        if (bundlePath != null && bundlePath.isNotBlank()) {
            loadImagePath(bundlePath)
        } else {
            val bundleUrl = bundleExtras?.getString("url")
            if (bundleUrl != null && bundleUrl.isNotBlank()) {
                binding?.root?.let { container ->
                    setLoadingState(loading = true, showSave = false)
                    container.setImageUrl(bundleUrl)
                    // The callback sends the result to handleUrlResult, which loads the returned
                    // local path on success.
                    container.setCallback(ImagePreviewLoadCallback(this))
                }
            }
        }
    }

    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        // Requested before super, since a window feature must be set before the content view is.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onEarlyCreate(savedInstanceState)
    }

    override fun useStatusBarColor(): Boolean = false

    override fun onLayoutCreated(mLayoutID: Bundle?) {
        super.onLayoutCreated(mLayoutID)
        window.hideStatusBar()
        logCreateStep()
    }
}
