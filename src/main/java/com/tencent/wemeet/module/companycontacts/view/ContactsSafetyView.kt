/*
 * Watches for screenshots while a contacts screen is shown and draws a watermark background,
 * driven by view-model properties and host lifecycle calls. A three-state value in detectStatus
 * (ignored, started, stopped) guards the ScreenshotDetector. tryStartDetect needs the enable flag
 * and read-storage permission, and from the first, ignored state it starts only when forced.
 * stopDetect acts only on a started detector. A view-model permission request either forces a
 * start at once or is held until a later start finds the permission granted.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.WatermarkBackgroundDrawable
import com.tencent.wemeet.sdk.util.ScreenshotDetector
import com.tencent.wemeet.sdk.util.WatermarkTextHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class ContactsSafetyView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), MVVMStatefulView {

    /**
     * Gets the application context rather than this view's context, plus a callback object that
     * holds this view.
     */
    private val detector: ScreenshotDetector = ScreenshotDetector(context.applicationContext, SafetyCallback(this))

    /**
     * Starts at IGNORED, which the unforced check treats like STARTED, so the first start that
     * watches must be forced.
     */
    private var detectStatus = STATUS_IGNORED

    private var detectEnabled: Boolean = true

    /**
     * The flag is stored before acting so tryStartDetect sees the new value. Turning it off stops
     * a running detector; turning it on only tries an unforced start.
     */
    var screenshotDetectEnable: Boolean
        get() = detectEnabled
        set(enable) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "enable = $enable", null, "unknown_file", "unknown_method", 0)
            detectEnabled = enable
            if (enable) {
                tryStartDetect(false)
            } else {
                stopDetect()
            }
        }

    /**
     * Non-null means a forced start is owed once permission is found granted. Only its null-ness
     * is read, never its contents.
     */
    private var pendingPermissionData: Variant.Map? = null

    /**
     * Checks run in this order: flag, permission, owed start, status. Example: after onStop the
     * status is STOPPED, so onStart's unforced call watches again; at IGNORED with nothing owed,
     * it returns without watching.
     */
    private fun tryStartDetect(force: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isScreenshotDetectEnable = $screenshotDetectEnable, detectStatus = $detectStatus, force = $force", null, "unknown_file", "unknown_method", 0)

        if (!detectEnabled) {
            return
        }

        if (!context.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "READ_EXTERNAL_STORAGE Permission is not granted", null, "unknown_file", "unknown_method", 0)
            return
        }

        // Clearing before recursing stops the recursive call from taking this branch again, so it
        // recurses at most once.
        if (pendingPermissionData != null) {
            pendingPermissionData = null
            tryStartDetect(true)
            return
        }

        // Only restart after a stop, unless forced
        if (detectStatus != STATUS_STOPPED && !force) {
            return
        }

        detectStatus = STATUS_STARTED
        detector.startWatching()
    }

    private fun stopDetect() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "detectStatus = $detectStatus", null, "unknown_file", "unknown_method", 0)
        // Only STARTED is stopped, so IGNORED stays IGNORED and a later unforced start still does
        // nothing.
        if (detectStatus != STATUS_STARTED) {
            return
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        detectStatus = STATUS_STOPPED
        detector.stopWatching()
    }

    @VMProperty(name = R.id.VMID_NEED_READ_EXTERNAL_STORAGE_PERMISSION_DIALOG)
    fun onReadStoragePermissionDialogRequest(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        if (context.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "READ_EXTERNAL_STORAGE Permission is already granted", null, "unknown_file", "unknown_method", 0)
            tryStartDetect(true)
        } else {
            pendingPermissionData = data.copy()
        }
    }

    fun onStart() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        tryStartDetect(false)
    }

    fun onStop() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        stopDetect()
    }

    /**
     * Stops watching when the view model detaches, so detection does not outlive its binding.
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        stopDetect()
    }

    /**
     * Returning false means neither this layout nor its children handle any touch. The parent then
     * offers the event to other children, such as views underneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    @VMProperty(name = R.id.VMID_SAFETY_WATER_MARK)
    fun onWaterMaskChanged(waterMarkMask: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onWaterMaskChanged WaterMark ${waterMarkMask}", null, "unknown_file", "unknown_method", 0)
        // Replaces the whole background on each change. The text is wrapped for this context
        // before drawing.
        background = WatermarkBackgroundDrawable(context,
            WatermarkTextHelper.wrapText(waterMarkMask,context),13, 3)
    }

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(R.id.VMID_CONTACTS_SAFETY_VIEWMODEL)

    companion object {
        private const val STATUS_IGNORED = 0
        private const val STATUS_STARTED = 1
        private const val STATUS_STOPPED = 2
    }

}
