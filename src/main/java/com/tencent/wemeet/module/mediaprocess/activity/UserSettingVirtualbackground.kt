/*
 * Hosts the virtual background picker screen: it finds the VbgPicSettingView, registers itself as
 * that view's listener, and reacts to its callbacks. When the view reports a state change, it
 * opens a single-pick gallery filtered to images, videos or both. The chosen file is passed to
 * onAlbumResult, which hands its path back to the view as an item event. needResumeCamera is set
 * in onPause and cleared in onStop, so onResume can tell a pause alone from a full stop before it
 * wakes the camera preview. The view listener is set in onLayoutCreated and cleared in onDestroy.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.module.mediaprocess.view.utils.GlideImageEngine
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelector
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compat.ImagePickerCompat
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.util.StorageModeHelper
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logInfo

/**
 * All constructor parameters have defaults, so Kotlin also generates the no-argument constructor
 * the platform uses to create activities; that path always uses the virtual background layout.
 */
class UserSettingVirtualbackground(private val layoutId: Int
    = R.layout.wm_activity_user_setting_virtual_background) : BaseActivity(), ScheduledPreviewCallback {
    companion object {
        private const val RC_VIRTUAL_BACKGROUND_IMG_ALBUM = 1024
    }

    /**
     * Set in onPause and cleared in onStop, so it is still true at onResume only if the activity
     * was paused without being stopped. It starts false, so the first resume never calls
     * notifyViewAttached.
     */
    private var needResumeCamera = false
    private var skipNextResume = false

    internal var settingView: VbgPicSettingView? = null

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        this.setStatusBarColor(android.R.color.transparent)
        SystemBarHelper.setFullscreenMode(this, true)

        this.settingView = findViewById(R.id.activityUserFaceBeauty)
        settingView?.setVbgPicSettingListener(this)
    }

    override val layoutResId: Int get() {
        return this.layoutId
    }

    /**
     * The two flags pick the gallery filter: both true gives all media, only state gives images,
     * and only imageOrVideo gives videos. With both false, no picker opens.
     */
    override fun onStateChanged(state: Boolean, imageOrVideo: Boolean) {
        if (!state && !imageOrVideo) {
            return
        }
        val mimeType = if (state && imageOrVideo) {
            PictureMimeType.ofAll()
        } else if (state) {
            PictureMimeType.ofImage()
        } else {
            PictureMimeType.ofVideo()
        }
        val pictureSelector = PictureSelector.create(this)
            .openGallery(mimeType)
            .setThemeStyle(R.style.wemeet_picture_WeChat_style)
            .maxSelectNum(1)
            .isCamera(false)
        // The Glide cache engine is swapped in only when the feature switch is on and the device
        // runs API level 29; all other devices keep the selector's default engine.
        if (FeatureSwitches.isCacheEngineFixEnabled() && Build.VERSION.SDK_INT == 29) {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "add GlideCacheEngine in ${Build.BRAND}, SDK_VERSION:${Build.VERSION.SDK_INT}",
                null, "unknown_file", "unknown_method", 0)
            pictureSelector.setCacheEngine(GlideImageEngine())
        }
        // The result callback always passes the album request code and RESULT_OK, so onAlbumResult
        // always takes its album branch for picks made here.
        pictureSelector.smallSize(10f)
            .forResult { onAlbumResult(RC_VIRTUAL_BACKGROUND_IMG_ALBUM, Activity.RESULT_OK, it) }
    }

    /**
     * Screen fitting is applied before super.onPreCreate; onDestroy undoes it with
     * syncDensityWithSystem.
     */
    override fun onPreCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        ActivityCallbackRegistry.fitSmallScreen(this)
        super.onPreCreate(savedInstanceState, persistentState)
    }

    override fun isStatusBarTransparent(): Boolean = false

    /**
     * The request code and result code come from the forResult callback in onStateChanged, so the
     * when below matches only that caller.
     */
    private fun onAlbumResult(requestCode: Int, resultCode: Int, selectList: List<LocalMedia>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "isScopedStorageMode:${StorageModeHelper.isScopedStorage()} isScopedStorageMode:${StorageModeHelper.isLegacyExternalStorage()}",
            null, "unknown_file", "unknown_method", 0)

        when (requestCode) {
            RC_VIRTUAL_BACKGROUND_IMG_ALBUM -> if (resultCode == Activity.RESULT_OK) {
                try {
                    // Any exception thrown while reading the result is caught below and only
                    // logged, so a bad result never crashes the activity.
                    // An empty selection ends here with a log entry and leaves the current
                    // background unchanged.
                    if (selectList.isEmpty()) {
                        LoggerHolder.log(6, LogTag.DEFAULT.name,
                            "virtual background choose img fail, result is null",
                            null, "unknown_file", "unknown_method", 0)
                        return
                    }
                    val media = selectList[0]
                    // On Android Q, a non-empty androidQToPath wins; otherwise a non-empty path is
                    // used; otherwise the result is null. For example, on Q with an empty
                    // androidQToPath and a path of /sdcard/a.jpg, the path is used.
                    val path = if (ImagePickerCompat.isAndroidQ() && !media.androidQToPath.isNullOrEmpty()) {
                        media.androidQToPath
                    } else if (media.path.isNotEmpty()) {
                        media.path
                    } else {
                        null
                    }
                    val mimeType = media.mimeType
                    LoggerHolder.log(6, LogTag.DEFAULT.name,
                        "virtual background choose img successfully!! path = $path, " +
                            "mimeType = $mimeType",
                        null, "unknown_file", "unknown_method", 0)
                    if (path == null) {
                        return
                    }
                    // 4 selects an image background, 5 a video background
                    if (PictureMimeType.isImage(mimeType)) {
                        this.settingView?.sendItemEvent(4, path)
                    }
                    if (PictureMimeType.isVideo(mimeType)) {
                        this.settingView?.sendItemEvent(5, path)
                    }
                } catch (ex: Exception) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name,
                        "virtual background choose img failed!! exception = $ex",
                        null, "unknown_file", "unknown_method", 0)
                }

            }
        }
    }

    override fun onDestroy() {
        this.settingView?.setVbgPicSettingListener(null)
        ActivityCallbackRegistry.syncDensityWithSystem(this)
        super.onDestroy()
    }

    /**
     * Pausing stops the preview and marks that the camera may need to be re-attached on the next
     * resume.
     */
    override fun onPause() {
        super.onPause()
        this.needResumeCamera = true
        this.settingView?.pausePreview()
    }

    override fun onResume() {
        super.onResume()
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        // The preview is always resumed, but the view is re-attached only after a pause that did
        // not reach onStop.
        this.settingView?.resumePreview()

        try {
            logInfo("mNeedResumeCamera = ${this.needResumeCamera}")
            if (this.needResumeCamera) {
                this.settingView?.notifyViewAttached()
            }
        } catch (ex: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name,
                "resumeCamera error = $ex",
                null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Clearing the flag after a stop means the next onResume only resumes the preview and does not
     * call notifyViewAttached.
     */
    override fun onStop() {
        super.onStop()
        this.needResumeCamera = false
    }

    /**
     * Asks for storage read permission and shows the rationale with the app name; the result goes
     * to a VirtualBackgroundCallback bound to this activity.
     */
    override fun onRefresh() {
        requestPermissionWithRationale(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            getString(R.string.wm_permission_storage_rationale,
                AppNameHelper.getAppName(this)),
            getString(R.string.wm_permission_storage_settings),
            VirtualBackgroundCallback(this))
    }
}
