/*
 * Draws the scheduled-meeting preview screen and acts as the MVVM view for a StatefulViewModel.
 * The binding is inflated into this layout when the view is constructed, and initView wires the
 * header, video view and button clicks once inflation finishes. Methods annotated with VMProperty
 * take maps or ids pushed by the view model and update texts, the preview checkbox, the camera id,
 * mirroring and preview visibility. micOn and speakerOn are cached from those updates and sent
 * back when a join button is tapped. A balloon tip is shown one second after it is requested,
 * anchored to the AI settings button; tapping that button dismisses the tip and tells the view
 * model.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.module.mediaprocess.binding.VbgScheduledPreviewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup
import com.tencent.xcast.XCRootView

@WemeetModule(name = "media_process")
class VbgScheduledPreviewView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout
     * during construction.
     */
    val binding = VbgScheduledPreviewBinding.inflate(LayoutInflater.from(context), this)
    private var mCameraId = ""
    internal var cameraOpen: Boolean = false
    /**
     * The microphone and speaker flags start false and change only when onUiDataUpdate carries the
     * matching keys; the join buttons send whatever values they hold at the time of the tap.
     */
    private var micOn: Boolean = false
    private var speakerOn: Boolean = false
    private var mirrorHorizontal = true
    private var tipPopup: BalloonPopup? = null

    /**
     * Setup runs only from onFinishInflate, so header styling, the video view settings and the
     * click listeners are applied only when this view is inflated from layout XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    private fun initView() {
        // Setup header

        binding.headerView.apply {
            // The close icon casts the context to Activity, so this view must be created with an
            // Activity context.
            setRightIcon(R.drawable.wm_close_normal) {
                (context as Activity).onBackPressed()
            }

            setRightScale(0.8f)
            // The text size dimension is resolved in pixels and converted back to dp before it is
            // passed to the header.
            setTitleTextSize(DisplayUtil.pxToDp(resources.getDimension(R.dimen.wm_textSize24dp)).toFloat())
            setTitleBold(true)
            this@VbgScheduledPreviewView.binding.headerView.applyMode(WmWhiteHeaderView.Companion.HeaderViewMode.TEXT_ICON)
            setDividerVisible(false)
            setBackgroundColor(resources.getColor(R.color.wm_transparent))
        }

        this.binding.previewLayout.setRadius(resources.getDimension(R.dimen.wm_virtual_background_preview_corner_radius))
        this.binding.avatarView.setDefaultBitmapResources(R.drawable.wm_default_avatar_voip)

        this.binding.previewVideoView.run {
            setVideoViewMirrored(true)
            setVideoViewScale(XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP)
        }

        // Set click listeners
        binding.aiSettingButton.setOnClickListener {
            dismissTip()
        }

        // Each join button shows its progress and disables itself on the first tap, so further
        // taps send nothing until it is enabled again; both buttons send the same mic_on and
        // speaker_on map under different codes.
        binding.joinOnVideoButton.setOnClickListener {
            binding.joinOnVideoButton.setProgressEnable(true)
            binding.joinOnVideoButton.isEnabled = false
            getViewModel().handle(240234249, Variant.ofMap(
                "mic_on" to micOn,
                "speaker_on" to speakerOn))
        }
        binding.joinOffVideoButton.setOnClickListener {
            binding.joinOffVideoButton.setProgressEnable(true)
            binding.joinOffVideoButton.isEnabled = false
            getViewModel().handle(1013048672, Variant.ofMap(
                "mic_on" to micOn,
                "speaker_on" to speakerOn))
        }
        // Sends the checkbox's new checked state, read after the click has toggled it.
        binding.meetingPreviewCheckBox.setOnClickListener {
            getViewModel().handle(426593908,
                Variant.ofBoolean(binding.meetingPreviewCheckBox.isChecked))
        }
    }

    /**
     * The mirror flag is applied together with visibility, so a mirror value stored by
     * onUiPreviewUpdate takes effect only on the next call here.
     */
    private fun updatePreviewVisibility() {
        binding.previewVideoView.setVisibility(if (cameraOpen) View.VISIBLE else View.GONE)
        binding.previewVideoView.setVideoViewMirrored(mirrorHorizontal)
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        val map = value.copy()
        binding.audioItemNameText.setText(map.getString("nick_name"))
    }

    @VMProperty(name = 707468212)
    fun onUiDataUpdate(data: Variant.Map) {
        // Invalid maps are ignored. Every other key is applied only if it is present, so a partial
        // update leaves the other fields as they were.
        if (!data.isValid()) {
            return
        }
        if (data.has("positive_button_title")) {
            binding.joinOnVideoButton.setText(data.getString("positive_button_title"))
        }
        if (data.has("negative_button_title")) {
            binding.joinOffVideoButton.setText(data.getString("negative_button_title"))
            binding.joinOffVideoButton.setTextColor(ContextCompat.getColor(context,
                R.color.wm_k9))
        }
        if (data.has("preview_checkbox_title")) {
            binding.meetingPreviewText.setText(data.getString("preview_checkbox_title"))
        }
        if (data.has("virtual_bkg_windows_tips_title")) {
            binding.headerView.setTitle(data.getString(
                "virtual_bkg_windows_tips_title"))
        }
        if (data.has("enable_preview")) {
            binding.meetingPreviewCheckBox.isChecked = data.getBoolean(
                "enable_preview")
        }
        if (data.has("open_mic_selected")) {
            micOn = data.getBoolean("open_mic_selected")
        }
        if (data.has("open_speaker_selected")) {
            speakerOn = data.getBoolean("open_speaker_selected")
        }
        if (data.has("checkbox_visible")) {
            // INVISIBLE rather than GONE keeps the checkbox row's space in the layout.
            binding.checkBoxLayout.setVisibility(if (data.getBoolean("checkbox_visible")) View.VISIBLE else View.INVISIBLE)
        }
    }

    @VMProperty(name = 587065298)
    fun onUiPreviewUpdate(data: Variant.Map) {
        if (!data.isValid()) {
            return
        }
        if (data.has("enable_preview")) {
            binding.meetingPreviewCheckBox.isChecked = data.getBoolean("enable_preview")
        }
        // Only the field is updated here; updatePreviewVisibility is not called, so the video view
        // keeps its old mirroring until onActionUiDataUpdate runs.
        if (data.has("mirror_horiz")) {
            mirrorHorizontal = data.getBoolean("mirror_horiz")
        }
    }

    @VMProperty(name = 205858319)
    fun handleCameraUpdate(cameraID: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, cameraID, null, "unknown_file", "unknown_method", 0)

        // The video view is given the id on every call, even when it matches the stored one.
        if (cameraID != mCameraId) {
            mCameraId = cameraID
        }
        binding.previewVideoView.setViewId(mCameraId)
    }

    @VMProperty(name = 65010293)
    fun onActionUiDataUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        // Unlike the other updates, both keys are read without a has() check, and visibility and
        // mirroring are then applied together.
        cameraOpen = data.getBoolean("open_camera_selected")
        mirrorHorizontal = data.getBoolean("mirror_horiz")
        updatePreviewVisibility()
    }

    @VMProperty(name = 197476624)
    fun onUpdateMeetingInfo(meetingInfo: Variant.Map) {
        binding.nameBadgeView.setSelfMeetingInfo(meetingInfo)
    }

    /**
     * Shows the virtual background tip balloon, or dismisses it when it should be hidden.
     */
    @VMProperty(name = 713788596)
    fun onBalloonTipData(data: Variant.Map) {
        if (data.getBoolean("tips_title_virtual_bkg_show")) {
            val content: String? = data.getString("tips_title_virtual_bkg")
            // Each show request creates a new popup; an earlier one still pending or shown is
            // dismissed before being replaced.
            tipPopup?.dismiss()
            tipPopup = BalloonPopup(getActivity(), Gravity.TOP, false).apply {
                setText(content ?: "")
                setShowCloseIcon(true)
            }
            // showTipPopup reads tipPopup when the one-second delay ends, so it shows whichever
            // popup is current at that time.
            postDelayed({
                showTipPopup()
            }, 1000)
        } else {
            tipPopup?.run {
                dismiss()
            }
        }
    }

    private fun showTipPopup() {
        tipPopup?.run {
            showAt(binding.aiSettingButton)
        }
    }

    @VMProperty(name = 317207)
    fun onMediaNotAccessible(data: Variant.Map) {
        // Permission handling goes through the hosting base activity, with a callback that holds
        // the pushed data and this view.
        MVVMViewHelper.getBaseActivity(this).requestPermissionInfo(
            VbgScheduledPermissionCallback(data, this))
    }

    /**
     * Runs when the AI settings button is tapped: the tip is dismissed if one exists, and the view
     * model is notified each time.
     */
    private fun dismissTip() {
        tipPopup?.dismiss()
        getViewModel().handle(751403714)
    }

    override val viewModelType: Int get() {
        return 595699229
    }

}
