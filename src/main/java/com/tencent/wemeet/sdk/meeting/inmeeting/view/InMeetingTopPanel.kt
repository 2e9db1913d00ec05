/*
 * Runs the in-meeting top bar: it inflates its layout, sends button taps to an exit callback, to
 * view-model requests or to event-bus posts, and shows tip bubbles and a speaker-choice dialog.
 * Data from the view model arrives through the VMProperty-annotated bind methods, which set texts,
 * visibilities and icons or open tips. Requests from the hand-free button, the camera button and
 * the dialog are dropped until markReady sets the ready flag. The meeting-code and info-panel taps
 * call requestMeetingInfo at any time. Each floating element sits in one field (popupWindow,
 * howlingTip, speakerDialog, tipBubble) so other calls can dismiss it, and dismiss listeners clear
 * those fields.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper.getBaseActivity
import com.tencent.wemeet.sdk.base.floatingTips
import com.tencent.wemeet.sdk.base.widget.dialog.SpeakerSelectDialog
import com.tencent.wemeet.sdk.databinding.InMeetingTopPanelBinding
import com.tencent.wemeet.sdk.event.PanelClickEvent
import com.tencent.wemeet.sdk.event.XcastTipsVisibleChangeEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.BottomBarView
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.uikit.bubble.TipsBubble
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import org.greenrobot.eventbus.EventBus

/**
 * Handles clicks on itself and on several child buttons through the single onClick, and takes its
 * data from the view model through the annotated bind methods.
 */
@WemeetModule(name = "app")
class InMeetingTopPanel : ConstraintLayout, View.OnClickListener, MVVMView<StatefulViewModel> {
    /**
     * Receives the exit-button tap; it is set through setCallback, and the tap is ignored while
     * none is set.
     */
    interface Callback {
        fun onExitClicked()
    }

    companion object {
        /**
         * Longest gap in milliseconds, measured with uptimeMillis in onClick, for a tap on the bar
         * to extend the current run toward tapThreshold.
         */
        private val EVENT_INTERVAL = 400
        // number of quick taps on the top bar that posts the xcast tips event
        private val tapThreshold = if ("publish_release" == "publish_release") 12 else 6
    }

    /**
     * Set by onXcastTipsEnable. While it is false a run of taps never posts the tips event, but
     * tapCount keeps climbing, so the first fast tap after enabling can post at once.
     */
    private var xcastTipsEnabled = false

    /**
     * Inflated in the constructor with this view as parent, so every child view is reached through
     * it.
     */
    val binding: InMeetingTopPanelBinding

    private var popupWindow: PopupWindow? = null
    private var howlingTip: TipsBubble? = null
    private var speakerDialog: SpeakerSelectDialog? = null
    private var tipBubble: TipsBubble? = null
    /**
     * Text shown in place of the code and password while they are hidden; bindUiData fills it and
     * onBindHidePasswordAndMeetingCode reapplies it.
     */
    private var hiddenMeetingCode = ""
    private var ready = false
    /**
     * Called by bindFormattedMeetingCode with each new code, but only while the code view is
     * visible; it starts as a lambda that does nothing.
     */
    private var meetingCodeBlockText: (String) -> Unit = {}
    private var callback: Callback? = null
    private var lastClickTime: Long = 0
    /**
     * Works with lastClickTime to count consecutive bar taps: it resets to 1 after a gap that is
     * too long and to 0 after the event posts.
     */
    private var tapCount: Int = 0
    private var howlingData: Variant.Map = Variant.newMap()


    /**
     * Sets audio mode 2 before any binding arrives, so the hand-free button has an icon and a
     * description from the start.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = InMeetingTopPanelBinding.inflate(LayoutInflater.from(context), this)
        // Keeps the container itself out of the accessibility tree; the buttons get their own
        // content descriptions further down.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.tvInMeetingMeetingCode.setOnClickListener(this)
        setAudioOutputMode(2)

        binding.btnInMeetingExit.setOnClickListener(this)

        binding.btnInMeetingHandFree.setOnClickListener(this)
        binding.btnInMeetingHandFree.expandTouchArea()

        // This button uses the throttle helper with 1000 instead of onClick, so its taps never
        // enter the when block. It posts its own PanelClickEvent whether or not ready is set.
        binding.btnInMeetingCameraSwitch.setOnThrottleClickListener(1000) {
            if (ready) {
                getViewModel(this).handle(9)
            }
            EventBus.getDefault().post(PanelClickEvent())
        }
        binding.btnInMeetingCameraSwitch.expandTouchArea()

        binding.meetingInfoPanel.setOnClickListener(this)

        this.setupWindowInsets()
        // Taps on the panel itself land in onClick, where they match the rlInMeetingTop branch
        // when this view carries that id.
        this.setOnClickListener(this)
    }

    private fun setupWindowInsets() {
        // Pads left, top and right by the system window insets and forces the bottom padding to 0.
        // The same insets object is returned, so children still receive it.
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            insets?.let { compat ->
                v?.setPadding(compat.systemWindowInsetLeft, compat.systemWindowInsetTop, compat.systemWindowInsetRight, 0)
            }
            insets
        }
    }

    /**
     * Closes any popup and the current howling bubble, then waits until the immersive-bar
     * animation on this view has completed before anchoring a new bubble.
     */
    private fun resetImmersiveBars() {
        popupWindow?.dismiss()
        howlingTip?.dismiss()
        ImmersiveBarsLayout.runWhenAnimationComplete(this) {
            showSpeakerHowlingTips()
        }
    }

    private fun setAudioOutputMode(MEETING_AUDIO_OUTPUT_MODE: Int) {
        // Picks the icon and the spoken description together. Any value outside 1 to 4 passes 0 to
        // setImageResource, which clears the icon and leaves the previous description. For
        // example, bindAudioOutputMode(3) gives the head_phone selector and its string.
        val icon: Int = when (MEETING_AUDIO_OUTPUT_MODE) {
            1 -> {
                binding.btnInMeetingHandFree.contentDescription =
                    context.getString(R.string.wm_abt_in_meeting_top_switch_speaker_hand_free_off)
                R.drawable.wm_btn_selector_panel_hand_free_off
            }
            2 -> {
                binding.btnInMeetingHandFree.contentDescription =
                    context.getString(R.string.wm_abt_in_meeting_top_switch_speaker_hand_free_on)
                R.drawable.wm_btn_selector_panel_hand_free_on
            }
            3 -> {
                binding.btnInMeetingHandFree.contentDescription =
                    context.getString(R.string.wm_abt_in_meeting_top_switch_speaker_head_phone)
                R.drawable.wm_btn_selector_panel_head_phone
            }
            4 -> {
                binding.btnInMeetingHandFree.contentDescription =
                    context.getString(R.string.wm_abt_in_meeting_top_switch_speaker_bluetooth)
                R.drawable.wm_btn_selector_panel_bluetooth
            }
            else -> 0
        }
        binding.btnInMeetingHandFree.setImageResource(icon)
    }

    /**
     * Every branch ends by posting a PanelClickEvent, including taps that match no branch. The one
     * exception is a hand-free tap before ready, which returns early.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInMeetingExit->{
                callback?.onExitClicked()
            }
            R.id.tvInMeetingMeetingCode-> {
                requestMeetingInfo()
            }
            R.id.btnInMeetingHandFree -> {
                if (!ready) return
                getViewModel(this).handle(8)
            }
            R.id.meetingInfoPanel -> {
                // Wraps the request in a trace section so its cost shows in a system trace; the
                // begin and end calls must stay paired on this thread.
                Trace.beginSection("meetingInfoPanel_Click_Event")
                requestMeetingInfo()
                Trace.endSection()
            }
            R.id.rlInMeetingTop -> {
                // For example, taps at 0, 300 and 650 ms give counts 1, 2 and 3. A tap at 1200 ms
                // comes 550 ms after the last one, so the count restarts at 1.
                if (SystemClock.uptimeMillis() - lastClickTime < EVENT_INTERVAL) {
                    tapCount++
                    if (tapCount >= tapThreshold && xcastTipsEnabled) {
                        EventBus.getDefault().post(XcastTipsVisibleChangeEvent())
                        tapCount = 0
                    }
                } else {
                    tapCount = 1
                }
                // Updated on every bar tap, so each gap is measured from the previous tap, not
                // from the start of the run.
                lastClickTime = SystemClock.uptimeMillis()
            }
        }
        EventBus.getDefault().post(PanelClickEvent())
    }

    private fun showSpeakerHowlingTips() {
        // Anchors the warning under the hand-free button and records it in howlingTip so the next
        // resetImmersiveBars can close it.
        val tipBubble = TipsBubble(this@InMeetingTopPanel.context, Gravity.BOTTOM)
        tipBubble.setText(context.getString(R.string.wm_in_meeting_bottom_panel_howling_detect_speaker))
        // This bubble clears popupWindow and howlingTip, not tipBubble, when it is dismissed.
        tipBubble.setOnDismissListener {
            popupWindow = null
            // The identity check keeps a newer bubble's reference when an older bubble finishes
            // dismissing later.
            if (howlingTip === tipBubble) howlingTip = null
        }
        howlingTip = tipBubble
        tipBubble.show(getActivity(this), binding.btnInMeetingHandFree)
    }

    /**
     * Marks the output whose type matches currentDeviceType, pairing 4 with bluetooth, 3 with
     * headset, 1 with earphone and 2 with speaker. Picking one closes the dialog and, once ready,
     * sends request 8 with that type.
     */
    private fun showSpeakerSelectDialog(btNickName: String, headsetName: String, speakerName: String, currentDeviceType: Int, builtInEarphoneName: String) {
        // Closes a dialog left open by an earlier call so two never stack.
        speakerDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        if (context == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "start activity finished", null, "unknown_file", "unknown_method", 0)
            return
        }

        val dialog = SpeakerSelectDialog(context, R.style.WMWemeetCustomDialogV2).apply {
            // Stored before show so onAudioOutputDeviceRefresh can close it. The identity check in
            // the listener stops an older dialog's dismiss from clearing this one.
            speakerDialog = this
            setOnDismissListener {
                if (speakerDialog === this@apply) speakerDialog = null
            }
            setCanceledOnTouchOutside(true)

            setBluetooth(btNickName, (currentDeviceType == 4)) { _, _ ->
                dismiss()
                if (ready) {
                    getViewModel(this@InMeetingTopPanel).handle(8, Variant.ofInt(4))
                }
            }
            setHeadset(headsetName, (currentDeviceType == 3)) { _, _ ->
                dismiss()
                if (ready) {
                    getViewModel(this@InMeetingTopPanel).handle(8, Variant.ofInt(3))
                }
            }
            setEarphone(builtInEarphoneName, (currentDeviceType == 1)) { _, _ ->
                dismiss()
                if (ready) {
                    getViewModel(this@InMeetingTopPanel).handle(8, Variant.ofInt(1))
                }
            }
            setSpeaker(speakerName, (currentDeviceType == 2)) { _, _ ->
                dismiss()
                if (ready) {
                    getViewModel(this@InMeetingTopPanel).handle(8, Variant.ofInt(2))
                }
            }
                }
        dialog.show()

    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun hideTipBubble(hideTipsIcon: Boolean = true) {
        tipBubble?.dismiss()
        tipBubble = null
        if (hideTipsIcon) {
            binding.meetingInfoPeek.hideTips()
        }
    }

    /**
     * Sends request 16 without checking ready, unlike the hand-free and camera taps.
     */
    fun requestMeetingInfo() {
        getViewModel(this).handle(16)
    }

    /**
     * Lets requests through from the hand-free button, the camera button and the speaker dialog;
     * nothing in this class sets ready back to false.
     */
    fun markReady() {
        ready = true
    }

    override val viewModelType: Int get() {
        return 20
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val v = TypedValue()
        resources.getValue(R.dimen.in_meeting_panel_top_scale, v, true)

        requestLayout()
    }

    @VMProperty(name = 260203)
    fun bindFormattedMeetingCode(code: String) {
        binding.tvInMeetingMeetingCode.text = code
        if (binding.tvInMeetingMeetingCode.visibility == View.VISIBLE) {
            meetingCodeBlockText(code)
        }
    }

    @VMProperty(name = 260218)
    fun bindAudioOutputMode(audioOutputMode: Int) {
        setAudioOutputMode(audioOutputMode)
    }

    @VMProperty(name = 260223)
    fun bindCameraOn(isCameraOn: Boolean) {
        binding.btnInMeetingCameraSwitch.visibility = if (isCameraOn) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 260236)
    fun onBindHidePasswordAndMeetingCode(hidePasswordAndMeetingCode: Boolean) {
        // Shows the code only when it is not hidden and some code text has already arrived. If
        // this runs before any code is set, the hidden text shows even when the flag is false,
        // until this binding runs again.
        if (!hidePasswordAndMeetingCode && binding.tvInMeetingMeetingCode.text.isNotEmpty()) {
            binding.tvPassword.visibility = View.VISIBLE
            binding.tvInMeetingMeetingCode.visibility = View.VISIBLE
            binding.tvInMeetingMeetingHideContent.visibility = View.GONE
        } else {
            binding.tvPassword.visibility = View.GONE
            binding.tvInMeetingMeetingCode.visibility = View.GONE
            binding.tvInMeetingMeetingHideContent.visibility = View.VISIBLE
            binding.tvInMeetingMeetingHideContent.text = hiddenMeetingCode
        }
    }

    @VMProperty(name = 260230)
    fun onBindPasswordShown(pwd: String) {
        // An empty password leaves the view untouched; this method never hides it.
        if (pwd.isNotEmpty()) {
            binding.tvPassword.visibility = View.VISIBLE
            binding.tvPassword.text = pwd
        }
    }

    @VMProperty(name = 260216)
    fun onBindSwitchFontCamera(isFrontCamera: Boolean) {
        // The description names what a tap switches to: the back camera while the front one is in
        // use, and the reverse.
        binding.btnInMeetingCameraSwitch.contentDescription = if (isFrontCamera) {
            context.getString(R.string.wm_abt_in_meeting_top_switch_back_camera)
        } else {
            context.getString(R.string.wm_abt_in_meeting_top_switch_front_camera)
        }
    }

    @VMProperty(name = 260221)
    fun bindAudioOuputOn(isOn: Variant) {
        // A value of 0 uses INVISIBLE, not GONE, so the button keeps its space in the layout; any
        // other value shows it.
        binding.btnInMeetingHandFree.visibility = if (isOn.asInt() == 0) INVISIBLE else VISIBLE
    }

    @VMProperty(name = 260239)
    @RequiresApi(Build.VERSION_CODES.M)
    fun bindImmersiveMode(variant: Variant) {
        // The variant's value is ignored. Any immersive-mode change closes the meeting-info bubble
        // and its tips, then refreshes the peek view.
        hideTipBubble()
        binding.meetingInfoPeek.refresh()
    }


    @VMProperty(name = 260213)
    fun bindElapsedTime(time: Variant.Map) {
        // Reads the keys time and visibility; visibility false removes the view with GONE.
        binding.tvElapsedTime.text = time.getString("time")
        binding.tvElapsedTime.visibility = if (time.getBoolean("visibility")) VISIBLE else GONE
    }

    @VMProperty(name = 260246)
    fun bindShowMeetingInfoIcon(isIconShow: Boolean) {
        // When the icon is hidden, the code text and the info panel also stop taking clicks, so
        // neither one sends request 16.
        binding.ivMeetingInfo.visibility = if (isIconShow) View.VISIBLE else View.GONE
        binding.tvInMeetingMeetingCode.isClickable = isIconShow
        binding.meetingInfoPanel.isClickable = isIconShow
    }

    @VMProperty(name = 260204)
    fun onXcastTipsEnable(isEnable: Variant) {
        xcastTipsEnabled = isEnable.asBoolean()

    }

    @VMProperty(name = 260205)
    fun bindUiData(data: Variant.Map) {
        // The hidden-code text is stored first, and it is also written to its view at the end so
        // the new text shows right away.
        hiddenMeetingCode = data.getString("hide_meeting_code_content")

        binding.btnInMeetingExit.run {
            text = data.getString("exit_text")
            setTextColor(data.getString("exit_text_color").toColorOrDefault())
            // If hide_exit is true, the exit button is removed with GONE, so no exit tap reaches
            // the callback.
            visibility = if (data.getBoolean("hide_exit")) GONE else VISIBLE
        }

        binding.tvInMeetingMeetingHideContent.text = hiddenMeetingCode
    }

    @VMProperty(name = 260240)
    fun bindShowRearCameraTip(tip: Variant) {
        // Each call makes a new bubble that no field keeps, so nothing else in this class can
        // dismiss it; it is given a timeout of 3000.
        val bubble = TipsBubble(context, Gravity.BOTTOM)
        bubble.setText(tip.asString())
        bubble.setOnDismissListener {
            bubble.dismiss()
        }
        bubble.setOffset(8.0f)
        bubble.setTimeout(3000)
        bubble.show(getActivity(this), binding.btnInMeetingCameraSwitch)
    }

    @VMProperty(name = 260237)
    @RequiresApi(Build.VERSION_CODES.M)
    fun bindMeetingInfoShortcutTips(data: Variant.Map) {
        // Only the presence of the key counts, not its value. If another floating tip is on
        // screen, this bubble is skipped entirely and the peek tips are hidden once that other tip
        // closes.
        if (data.has("not_show_meeting_info_tips")) {
            binding.meetingInfoPeek.hideTips()
        } else {
            if (getBaseActivity(this).floatingTips().isTipsShowing()) {
                getBaseActivity(this).floatingTips().setOnDismissListener {
                    binding.meetingInfoPeek.hideTips()
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "${getBaseActivity(this).floatingTips()} shown", null, "unknown_file", "unknown_method", 0)
                return
            }
            showMeetingInfoTips(data)
        }
    }


    private fun showMeetingInfoTips(data: Variant.Map) {
        val bubble = TipsBubble(context, Gravity.BOTTOM)
        bubble.setText(data.getString("content"))
        // Dismissing the bubble and tapping it both go through hideTipBubble, so the peek tips
        // hide as well.
        bubble.setOnDismissListener {
            hideTipBubble()
        }
        bubble.setOnClickListener {
            hideTipBubble()
        }
        bubble.setImmersiveId(1002)
        // The timeout is set only for a positive value. For example, 5000 sets 5000, while 0, a
        // negative value or a missing key sets none.
        if (data.has("show_time_ms")) {
            val time = data.getInteger("show_time_ms")
            if (time > 0) {
                bubble.setTimeout(time.toInt())
            }
        }
        // Not shown while the activity is finishing or destroyed, yet it is still stored in
        // tipBubble so hideTipBubble can clear it.
        if (!getActivity(this).isFinishing && !getActivity(this).isDestroyed) {
            bubble.show(getActivity(this), binding.meetingInfoTipsAnchor)
        }
        tipBubble = bubble
    }


    @VMProperty(name = 260206)
    fun bindShowSpeakerHowlingTip(data: Variant.Map) {
        // Re-shows the howling bubble through resetImmersiveBars. The bubble's text comes from
        // resources, not from data.
        resetImmersiveBars()
        howlingData = data
    }

    @VMProperty(name = 260219)
    fun onBindAudioSelect(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, " $data ", null, "unknown_file", "unknown_method", 0)
        val btNickName = data.getString("bluetooth_name")
        val buildInEarphoneName = data.getString("earphone_name")
        val headsetName = data.getString("headset_name")
        val speakerName = data.getString("speaker_name")
        // current_device picks which entry the dialog marks as selected; see
        // showSpeakerSelectDialog for the pairing.
        val currentDeviceType = data.getInt("current_device")

        showSpeakerSelectDialog(btNickName, headsetName, speakerName, currentDeviceType, buildInEarphoneName)
    }

    @VMProperty(name = 260220)
    fun onAudioOutputDeviceRefresh(ignore: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, " ", null, "unknown_file", "unknown_method", 0)
        speakerDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    @VMProperty(name = 260250)
    fun onParticipantsCountChanged(data: Variant.Map) {
        binding.tvAttendeeCount.run {
            text = data.getString("text")
            setVisible(data.getBoolean("visibility"))
        }
    }

    @VMProperty(name = 260251)
    fun gotoMeetingInfoPage() {
        (getActivity(this) as InMeetingActivity).showBusinessCardList()
    }

    /**
     * Holds a single exit callback; each call replaces the previous one.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    // The bar of meeting controls under the title row, made when the screen sets its callback.
    private var barView: BottomBarView? = null

    /**
     * The bar is created and added to inMeetingTitleBottom only on the first call. Later calls
     * just swap its callback, so the view is never added twice.
     */
    fun setCallback(callback: BottomBarView.Callback) {
        val bar = barView ?: BottomBarView(context).also {
            barView = it
            binding.inMeetingTitleBottom.addView(it)
        }
        bar.setCallback(callback)
    }


}
