/*
 * Draws the waiting room screen and passes user actions to its stateful view model. The model
 * pushes state into the methods annotated with VMProperty, most of which write texts, check states
 * and visibilities into the inflated binding. Clicks on the checkboxes, chat, host key and subject
 * go back out through handle, carrying the current widget state. The masked meeting code is cached
 * from the UI data update and is shown only when a later hide request arrives. Hosting code can
 * also call the WaitingRoomHost methods to request visibility and set padding.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.api.WaitingRoomHost
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.module.joinmeeting.databinding.WaitingRoomBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.regex.Pattern

@WemeetModule(
    name = "join_meeting"
)
class WaitingRoomView : LinearLayout, WaitingRoomHost,
    MVVMView<StatefulViewModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToRoot true, so the layout's widgets become children of this
     * LinearLayout. Kotlin runs initializers in declaration order, so binding exists before the
     * init block below sets its listeners.
     */
    val binding = WaitingRoomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Written by onUIDataChanged and read only by onBindHidePasswordAndMeetingCode, so it holds
     * whatever the most recent UI data update supplied.
     */
    private var hideMeetingCodeText = ""

    init {
        binding.checkboxOpenMic.setOnClickListener {
            onMicClick()
        }
        binding.checkboxSpeakerOn.setOnClickListener {
            onSpeakerClick()
        }
        binding.checkboxOpenCamera.setOnClickListener {
            onCameraClick()
        }
        binding.chatButton.setOnClickListener {
            onChatClick()
        }
        binding.backButton.setOnClickListener {
            onBackClick()
        }
        binding.hostKeyIcon.setOnClickListener {
            onHostKeyClick()
        }
        // Any click listener makes this layout clickable, so taps that hit no child end here
        // instead of reaching views underneath.
        setOnClickListener {
            onRootClick()
        }
    }

    /**
     * Reported to the MVVM framework through MVVMView; the getViewModel calls in this class reach
     * the model bound for it.
     */
    override val viewModelType: Int get() = 818294783

    /**
     * Fills the start time and theme values. onSubjectClick later reads the theme text back from
     * themeContent.
     */
    @VMProperty(name = 965562341)
    fun onMeetingInfoChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomVm_kUiMeetingInfo $newValue", null, "unknown_file", "unknown_method", 0)
        binding.startTimeContent.text = newValue.getString("content_start_time")
        binding.themeContent.text = newValue.getString("content_theme")
    }

    /**
     * Setting isChecked from code does not fire the click listeners, so pushing state here sends
     * no toggle events back to the model.
     */
    @VMProperty(name = 727883813)
    fun onUICheckStateChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomVm_kCheckState $newValue", null, "unknown_file", "unknown_method", 0)
        binding.checkboxOpenMic.isChecked = newValue.getBoolean("check_state_open_mic")
        binding.checkboxSpeakerOn.isChecked = newValue.getBoolean("check_state_speaker_on")
        binding.checkboxOpenCamera.isChecked = newValue.getBoolean("check_state_open_camera")
    }


    /**
     * Applies text and visibility for the waiting wording, the info rows, the media checkboxes and
     * the chat button.
     */
    @VMProperty(name = 313952873)
    fun onWaitingRoomInfoChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomVm_kWaitingRoomInfo $newValue", null, "unknown_file", "unknown_method", 0)
        binding.waitingWording.apply {
            text = newValue.getString("content_waiting_wording")
            // INVISIBLE keeps the wording's space in the layout, while the rows below use GONE and
            // collapse.
            visibility = if (newValue.getBoolean("visible_of_waiting_wording")) View.VISIBLE else View.INVISIBLE
        }
        binding.startTimeLayout.apply {
            visibility = if (newValue.getBoolean("visible_of_start_time")) View.VISIBLE else View.GONE
        }
        binding.themeLayout.apply {
            visibility = if (newValue.getBoolean("visible_of_theme")) View.VISIBLE else View.GONE
        }
        binding.openMicLayout.apply {
            visibility = if (newValue.getBoolean("visible_of_checkbox_open_mic")) View.VISIBLE else View.GONE
        }
        binding.speakerOnLayout.apply {
            visibility = if (newValue.getBoolean("visible_of_checkbox_speaker_on")) View.VISIBLE else View.GONE
        }
        binding.openCameraLayout.apply {
            visibility = if (newValue.getBoolean("visible_of_checkbox_open_camera")) View.VISIBLE else View.GONE
        }

        binding.chatButton.apply {
            visibility = if (newValue.getBoolean("visible_of_button_chat")) View.VISIBLE else View.GONE
        }
        // Enabled state and icons are touched only while chat is visible. A hidden button keeps
        // whatever state it had before.
        if (binding.chatButton.visibility == View.VISIBLE) {
            // A missing key counts as enabled. With enabled_of_chat false the button is disabled
            // and gets the disabled icon and pressed background; with the key absent or true it
            // gets the normal icon and background.
            if(newValue.has("enabled_of_chat") && !newValue.getBoolean("enabled_of_chat")) {
                binding.chatButton.isEnabled = false
                binding.chatIcon.setImageResource(R.drawable.wm_icon_tools_member_msg_disable)
                binding.chatButton.setBackgroundResource(R.drawable.wm_shape_watingroom_circle_press_bg)
            }else {
                binding.chatButton.isEnabled = true
                binding.chatIcon.setImageResource(R.drawable.wm_icon_tools_member_normal)
                binding.chatButton.setBackgroundResource(R.drawable.wm_waitingroom_msg_bg)
            }
        }
    }

    /**
     * The text is assigned even when hiding, so the layout keeps the last text for its next
     * appearance.
     */
    fun setLoading(showLoading: Boolean, text: String) {
        if (showLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
        } else {
            binding.loadingLayout.visibility = View.GONE
        }
        binding.loadingText.text = text
    }

    @VMProperty(name = 186300873)
    fun onLoadingStateChange(params: Variant.Map) {
        val showLoading = params.getBoolean("show")
        val text = params.getString("text")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomView: the loading is $showLoading", null, "unknown_file", "unknown_method", 0)
        setLoading(showLoading, text)
    }

    /**
     * Sets the static titles, then caches the masked code before formatting the plain meeting
     * code.
     */
    @VMProperty(name = 482110633)
    fun onUIDataChanged(newValue: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUIDataChanged", null, "unknown_file", "unknown_method", 0)
        binding.startTimeTitle.text = newValue.getString("title_start_time")
        binding.themeTitle.text = newValue.getString("title_theme")
        binding.openMicTitle.text = newValue.getString("title_checkbox_open_mic")
        binding.speakerOnTitle.text = newValue.getString("title_checkbox_speaker_on")
        binding.openCameraTitle.text = newValue.getString("title_checkbox_open_camera")
        binding.settingTitle.text = newValue.getString("title_setting")

        hideMeetingCodeText = newValue.getString("hide_meeting_code_content")
        binding.meetingCodeText.text = formatMeetingCode(newValue.getString("meeting_code"))

    }

    /**
     * The hidden text is copied from the cache only at this moment. A later onUIDataChanged
     * updates the cache but not hiddenMeetingCodeText until this method runs again with true.
     * Unhiding leaves the hidden text in place.
     */
    @VMProperty(name = 643425881)
    fun onBindHidePasswordAndMeetingCode(hide: Boolean) {
        if (hide) {
            binding.meetingCodeText.visibility = View.GONE
            binding.hiddenMeetingCodeText.visibility = View.VISIBLE
            binding.hiddenMeetingCodeText.text = hideMeetingCodeText
        } else {
            binding.meetingCodeText.visibility = View.VISIBLE
            binding.hiddenMeetingCodeText.visibility = View.GONE
        }
    }

    /**
     * Visibility of the host key icon, whose click sends the host key request to the model.
     */
    @VMProperty(name = 1208303927)
    fun onHostKeyIconStateChange(params: Variant.Map) {
        val show = params.getBoolean("show")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomView: the hostKeyIcon is $show", null, "unknown_file", "unknown_method", 0)
        binding.hostKeyIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Reacts only to true. It finishes the activity and then stops the in-meeting foreground
     * service. False is logged and otherwise ignored.
     */
    @VMProperty(name = 91958965)
    fun onDisposeinMeetingView(newValue: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaitingRoomVm_kDisposeInMeetingView $newValue", null, "unknown_file", "unknown_method", 0)
        if (newValue.asBoolean()) {
            getActivity().finish()
            BaseModuleConfig.inMeetingForegroundServiceCtrl.stop()
        }
    }

    /**
     * Also written by onWaitingRoomInfoChanged, so the last update wins. This path does not
     * refresh the chat button's enabled state or icons.
     */
    @VMProperty(name = 232352545)
    fun onShowMessageIcon(show: Boolean) {
        binding.chatButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The badge is capped at three characters and hidden for non-positive counts. For example, 150
     * shows "99+", 7 shows "7", and 0 sets the text to "0" but hides the badge.
     */
    @VMProperty(name = 118918874)
    fun onNewMessageCount(count: Int) {
        binding.messageCount.text = if (count > 99) "99+" else count.toString()
        binding.messageCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }


    /**
     * Casts the hosting activity to BaseActivity and hands it a MediaPermissionCallback built from
     * params. Any denial then reaches the model through that callback's onPermissionDenied.
     */
    @VMProperty(name = 303372558)
    fun onMediaNotAccessible(params: Variant.Map) {
        ((getActivity() as BaseActivity).requestPermissionInfo(MediaPermissionCallback(this, params)))

    }

    /**
     * Sets the visibility of this whole view, including every child and the loading layout.
     */
    @VMProperty(name = 497341507)
    fun onWaitingRoomVisibility(params: Variant.Map) {
        val visible = params.getBoolean("show")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "waitingroom visibility: $visible", null, "unknown_file", "unknown_method", 0)
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Android calls this only after inflating the view from XML. Views built directly with a
     * constructor do not get the subject click listener.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindSubjectClick()
    }

    /**
     * Leaves this view's visibility untouched and only sends is_visible true to the view model.
     */
    override fun setWaitingRoomVisible() {
        getViewModel().handle(551022868, Variant.ofMap("is_visible" to true))
    }

    /**
     * Padding on this LinearLayout insets every child row.
     */
    override fun setRoomPadding(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(left, top, right, bottom)
    }

    /**
     * CheckBox toggles itself before calling the click listener, so isChecked here is the state
     * the user just chose. The camera and speaker handlers below rely on the same order.
     */
    private fun onMicClick() {
        val enableMic = binding.checkboxOpenMic.isChecked
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click enable mic: $enableMic", null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(194395699, Variant.ofBoolean(enableMic))
    }

    private fun onSpeakerClick() {
        val enableSpeaker = binding.checkboxSpeakerOn.isChecked
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click enable speaker: $enableSpeaker", null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(247348578, Variant.ofBoolean(enableSpeaker))
    }

    private fun onCameraClick() {
        val enableCamera = binding.checkboxOpenCamera.isChecked
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click enable camera: $enableCamera", null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(481169452, Variant.ofBoolean(enableCamera))
    }

    // Inserts a space after every group of three characters.
    private fun formatMeetingCode(source: String): String {
        // Each complete triple gets a trailing space and a shorter tail stays as is. For example,
        // "12345678" becomes "123 456 78", while "123456789" becomes "123 456 789 " with a space
        // at the end.
        val pattern = Pattern.compile("(.{3})")
        val matcher = pattern.matcher(source)
        val format = matcher.replaceAll("$1 ")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "the formated value is $format", null, "unknown_file", "unknown_method", 0)
        return format
    }

    /**
     * Sends a request with no payload; the model decides what chat to open.
     */
    private fun onChatClick() {
        getViewModel().handle(684914764)
    }

    /**
     * Casts the hosting activity to InMeetingView2 and hides its controls, which leaves the
     * activity running.
     */
    private fun onBackClick() {
        (getActivity() as InMeetingView2).hideControls()
    }

    // Consumes clicks on the room background.
    private fun onRootClick() {
    }

    /**
     * Sends the host key request with no payload. The icon is clickable only while
     * onHostKeyIconStateChange shows it.
     */
    private fun onHostKeyClick() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click get host by key", null, "unknown_file", "unknown_method", 0)
        getViewModel().handle(197972860)
    }

    /**
     * Sends the theme text currently displayed, which onMeetingInfoChanged set. The fade
     * animations then replace the default ones for the pending activity transition.
     */
    private fun onSubjectClick() {
        getViewModel().handle(354340057, Variant.ofMap("meeting_subject" to binding.themeContent.text.toString()))
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Called from onFinishInflate, which sets the theme content listener after inflation and
     * separately from the init block's listeners.
     */
    private fun bindSubjectClick() {
        binding.themeContent.setOnClickListener {
            onSubjectClick()
        }
    }
}
