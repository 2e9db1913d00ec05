/*
 * Renders the meeting toolbar's screen-share button and connects it to a stateful view model, the
 * system screen-capture consent flow and the Xcast capture devices. The view model pushes state
 * into the @VMProperty methods, which set the icon, label, action sheet, floating window, red dot,
 * audio-share state and whiteboard or cooperation views. Clicks, sheet buttons and EventBus events
 * go back to the view model through viewModel.handle. Starting a share runs requestMicPermission,
 * then MicPermissionCallback, then requestScreenCapture, and a later ScreenCaptureEvent hands the
 * capture result to Xcast. EventBus delivery runs only between view-model attach and detach, and
 * screenOn, defaultShareIconRes, captureEvent and shareAudioToastPending carry state between these
 * calls.
 */
package com.tencent.wemeet.module.screenshare.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.DeadSystemException
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.tencent.avlab.sdk.Xcast
import com.tencent.avlab.sdk.XcastVariant
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.screenshare.databinding.ScreenShareBinding
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingCooperationView
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.event.CloseSelfScreenShareEvent
import com.tencent.wemeet.sdk.event.InMeetingShareAudioClickEvent
import com.tencent.wemeet.sdk.event.ScreenCaptureEvent
import com.tencent.wemeet.sdk.event.RoomsScreenShareStartEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The constructor requires a non-null AttributeSet, so the view is built from a layout or with
 * explicit attributes.
 */
@WemeetModule(name = "screen_share")
class ScreenShareIconView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {
    /**
     * Mirrors the last "screen_on" value from handleScreenOn. It decides whether a popup request
     * closes the share and whether a host-flag change may repaint the icon.
     */
    private var screenOn = false

    /**
     * Assigned only in onStartCapture. onStartAudioCapture reads its result data, so it relies on
     * a ScreenCaptureEvent having arrived first, because reading a lateinit before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var captureEvent: ScreenCaptureEvent
    /**
     * Stays null until setCallback is called, and red-dot paths that arrive while it is null are
     * dropped.
     */
    private var callback: RedDotCallback? = null

    interface RedDotCallback {
        fun updateRedDotPath(path: String)
    }

    /**
     * One-shot flag, so the audio-share toast appears at most once per view instance: the first
     * time "share_audio_state" is true.
     */
    private var shareAudioToastPending = true

    /**
     * A new metadata object is built on each read, and the number is passed through unchanged.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(128094176)

    /**
     * Passed to setOnThrottleClickListener as the throttle interval for clicks on the whole view.
     */
    private val clickThrottleMillis = 1000

    /**
     * 默认的分享图标
     */
    private var defaultShareIconRes = com.tencent.wemeet.module.screenshare.R.drawable.wm_btn_selector_panel_screen_share

    /**
     * Inflating with this as the parent attaches the layout at construction, so iv and nameTV
     * exist before any view-model callback.
     */
    private val binding = ScreenShareBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The listener goes on the container itself, so a tap anywhere on the button sends the same
     * request the whiteboard sheet button sends, with enable true.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnThrottleClickListener(clickThrottleMillis) {
            viewModel.handle(1048888149, Variant.ofMap("enable" to true))
        }
    }

    /**
     * Swaps the default icon between host and non-host variants.
     */
    @VMProperty(name = 348601233)
    fun handleHostScreenShareFlag(isHost: Boolean) {
        defaultShareIconRes = if (isHost) {
            com.tencent.wemeet.module.screenshare.R.drawable.wm_btn_selector_panel_host_screen_share
        } else {
            com.tencent.wemeet.module.screenshare.R.drawable.wm_btn_selector_panel_screen_share
        }

        // While sharing, the stop icon must stay, so the new default is only stored; the next
        // handleScreenOn with screen_on false shows it.
        if (screenOn.not()) {
            binding.iv.setImageDrawable(ContextCompat.getDrawable(context, defaultShareIconRes))
        }
    }

    /**
     * Does nothing unless "enable" is true. When a share is running, the request closes it (not
     * from floating) instead of opening options.
     */
    @VMProperty(name = 570489570)
    fun handlePopup(status: Variant.Map) {
        if (status.getBoolean("enable")) {
            if (screenOn) {
                closeScreenShare(false)
                return
            }

            val accessibilityManager =
                getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // With touch exploration on, the action sheet is skipped and the screen-share path
            // starts directly.
            if (accessibilityManager.isTouchExplorationEnabled) {
                requestMicPermission()
                return
            }
            // Returns silently when the context is not an activity or the manager yields no sheet,
            // so no options are shown.
            val activity = context.asActivity() ?: return
            val screenShareOptionsSheet =
                ActionSheetManager.getForActivity(activity) as ActionSheet? ?: return
            screenShareOptionsSheet.addButton(
                R.string.wm_in_meeting_bottom_panel_screen_share,
                R.id.in_meeting_bottom_panel_screen_share
            ) { _, _, _ ->
                requestMicPermission()
            }
            // The whiteboard option sends two view-model requests in order, the enable request
            // first and then the parameterless one.
            screenShareOptionsSheet.addButton(
                R.string.wm_in_meeting_bottom_panel_white_board,
                R.id.in_meeting_bottom_panel_white_board
            ) { _, _, _ ->
                viewModel.handle(
                    1048888149,
                    Variant.CREATOR.ofMap("enable" to true)
                )
                viewModel.handle(758117313)
            }
            screenShareOptionsSheet.setOnButtonClickListener { _, _, _ ->
                screenShareOptionsSheet.dismiss()
            }
            screenShareOptionsSheet.addCancelButton(R.string.wm_cancel)
            screenShareOptionsSheet.showAnimated()
        }
    }

    /**
     * Example: screen_on true, text set, no is_whiteboard, portrait layout gives the stop icon,
     * the label, and no floating window, because the floating window starts only in landscape.
     */
    @VMProperty(name = 266469463)
    fun handleScreenOn(status: Variant.Map) {
        screenOn = status.getBoolean("screen_on")
        binding.iv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (screenOn) com.tencent.wemeet.module.screenshare.R.drawable.wm_btn_selector_panel_stop_sharing else defaultShareIconRes,
            )
        )
        binding.nameTV.text = status.getString("text")

        // A missing "is_whiteboard" key counts as false. For whiteboard sharing the icon and label
        // still update, but the floating window is left as it is.
        if (status.has("is_whiteboard") && status.getBoolean("is_whiteboard")) {
            return
        }

        if (screenOn) {
            val inMeetingView = ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
                .resolve(MVVMViewHelper.getBaseActivity(this))
            if (inMeetingView.isLandscape) {
                BaseModuleConfig.inMeetingForegroundServiceCtrl.startFloatingWindow(status)
            }
        } else {
            // Any non-sharing state stops the floating window, whether or not one was started.
            BaseModuleConfig.inMeetingForegroundServiceCtrl.stopFloatingWindow()
        }
    }

    /**
     * When the activity is destroyed, sends a disable request marked from_destroy so the view
     * model can end the share along with the screen. The request is skipped when no view model is
     * attached.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        if (event == Lifecycle.Event.ON_DESTROY && isViewModelAttached()) {
            viewModel.handle(
                1048888149,
                Variant.ofMap(
                    "enable" to false,
                    "floating" to false,
                    "from_destroy" to true
                )
            )
        }
    }

    /**
     * Forwards the path only when the key exists. An absent key leaves the callback untouched.
     */
    @VMProperty(name = 1041528573)
    fun onBindRedDotInfo(data: Variant.Map) {
        LogTag.DEFAULT
        if (data.has("red_dot_path")) {
            callback?.updateRedDotPath(data.getString("red_dot_path"))
        }
    }

    /**
     * The Boolean is only logged. Any push starts the in-meeting activity class from the current
     * activity, and nothing happens if the context is not an activity.
     */
    @VMProperty(name = 181952890)
    fun onBringInMeetingToFrontIfNeeded(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        val activity = context.asActivity() ?: return
        activity.startActivity(
            Intent(
                activity,
                BaseModuleConfig.inMeetingActivityClass
            )
        )
    }

    /**
     * Closes with fromFloating true, unlike the popup and shareScreen paths, which pass false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseSelfScreenShareEvent(event: CloseSelfScreenShareEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        closeScreenShare(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInMeetingShareAudioClickEvent(event: InMeetingShareAudioClickEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        viewModel.handle(
            96190064
        )
    }

    /**
     * Audio capture is configured only on Android Q (API 29) and later, and only when the
     * share-audio option is visible. The mic state decides whether mic output is mixed in.
     */
    @VMProperty(name = 166283125)
    fun onStartAudioCapture(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "startCapture mic : $params", null, "unknown_file", "unknown_method", 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (params.getBoolean("share_audio_visible")) {
                setCaptureAudioData(
                    captureEvent.screenCaptureResultData,
                    params.getBoolean("share_audio_mic_state")
                )
            }
        }
    }

    /**
     * The event is stored first so that later onStartAudioCapture calls can reach its result data.
     * Then the view model receives enable and floating, Xcast receives the consent result, and
     * finally the parameterless request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartCapture(captureEvent: ScreenCaptureEvent) {
        this.captureEvent = captureEvent
        viewModel.handle(
            1048888149,
            Variant.ofMap("enable" to captureEvent.enable, "floating" to captureEvent.floating)
        )
        setScreenCaptureAuthResult(
            captureEvent.screenCaptureResultCode, captureEvent.screenCaptureResultData
        )
        viewModel.handle(758117313)
    }

    /**
     * Uses the same permission-first path as the sheet's screen-share option.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartRoomsScreenShareEvent(event: RoomsScreenShareStartEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        requestMicPermission()
    }

    /**
     * The foreground service control receives every state update. Only the toast is limited to the
     * first active state.
     */
    @VMProperty(name = 42600633)
    fun onUpdateShareAudioState(state: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateShareAudioState mic : $state", null, "unknown_file", "unknown_method", 0)
        BaseModuleConfig.inMeetingForegroundServiceCtrl.updateShareAudioState(state)
        if (shareAudioToastPending && state.getBoolean("share_audio_state")) {
            (getActivity() as BaseActivity).showToastRes(R.string.wm_inmeeting_share_audio_toast)
            shareAudioToastPending = false
        }
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    override fun onStatelessInit(data: Variant.Map) {
        super.onStatelessInit(data)
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        EventBus.getDefault().register(this)
    }

    override fun onViewModelCreated(viewModel: StatefulViewModel) {
        super.onViewModelCreated(viewModel)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    /**
     * Replaces any earlier callback, and only one receiver is held.
     */
    fun setCallback(callback: RedDotCallback) {
        this.callback = callback
    }

    /**
     * true starts the permission, consent and capture chain; false closes the share as a
     * non-floating close.
     */
    @VMProperty(name = 1137432099)
    fun shareScreen(enable: Boolean) {
        if (enable) {
            requestMicPermission()
        } else {
            closeScreenShare(false)
        }
    }

    /**
     * No tip types are handled. Every payload is only logged.
     */
    @VMProperty(name = 992102798)
    fun showBalloonTips(tips: Variant.Map) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "cannot handle tips type : $tips", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Prefers the cooperation view found by id in the activity and, when showing, falls back to
     * the in-meeting view's shareView. Hiding with no view found changes nothing and returns at
     * the toolbar check.
     */
    @VMProperty(name = 173116071)
    fun showCooperationView(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show cooperation view: $show", null, "unknown_file", "unknown_method", 0)
        val activity = context.asActivity()!!
        val inMeetingView =
            ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
                .resolve(MVVMViewHelper.getBaseActivity(this))
        var cooperationView = activity.findViewById<InMeetingCooperationView>(R.id.inMeetingCooperation)
        val viewStatus: Int
        if (show) {
            viewStatus = View.VISIBLE
            if (cooperationView == null) {
                cooperationView = inMeetingView.shareView as InMeetingCooperationView
            }
        } else {
            viewStatus = View.GONE
        }
        cooperationView?.visibility = viewStatus
        // Syncs the in-meeting bar with the cooperation toolbar's current visibility. Without a
        // toolbar the bar is left alone.
        val toolbar = cooperationView?.binding?.toolbar
        toolbar ?: return
        inMeetingView.setBarVisibility(toolbar.visibility)
    }

    /**
     * Looks up the whiteboard by id and falls back to the in-meeting content view only when
     * showing.
     */
    @VMProperty(name = 1193732248)
    fun showWhiteBoardView(show: Boolean) {
        val inMeetingView =
            ProviderRegistry.ServiceLookup(InMeetingView2::class.java)
                .resolve(MVVMViewHelper.getBaseActivity(this))
        var whiteBoardView = getActivity().findViewById<InMeetingWhiteBoardView>(R.id.inMeetingWhiteBoard)

        val viewStatus: Int
        if (show) {
            viewStatus = View.VISIBLE
            if (whiteBoardView == null) {
                whiteBoardView = inMeetingView.whiteBoardContentView as InMeetingWhiteBoardView
            }
        } else {
            viewStatus = View.GONE
        }

        whiteBoardView?.let {
            // Acts only on a real change, so repeated pushes do not reset the layout mode or
            // recycle twice. Example: show false with a VISIBLE board sets GONE, layout mode GONE
            // and recycles; a second show false does nothing.
            if (it.visibility != viewStatus) {
                it.visibility = viewStatus
                inMeetingView.setLayoutMode(viewStatus)
                if (viewStatus == View.GONE) {
                    it.recycle()
                }
            }
        }
    }

    /**
     * The view-model request needs an attached view model, but the floating window is stopped in
     * every case.
     */
    private fun closeScreenShare(fromFloating: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "close screenShare fromFloating:$fromFloating", null, "unknown_file", "unknown_method", 0)
        if (isViewModelAttached()) {
            viewModel.handle(
                1048888149,
                Variant.ofMap("enable" to false, "floating" to fromFloating)
            )
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "no view model attached InmeetingToolbar", null, "unknown_file", "unknown_method", 0)
        }
        BaseModuleConfig.inMeetingForegroundServiceCtrl.stopFloatingWindow()
    }

    /**
     * Asks for RECORD_AUDIO with a rationale that includes the app name. MicPermissionCallback
     * then either continues to screen capture or asks again.
     */
    private fun requestMicPermission() {
        (getActivity() as BaseActivity).requestPermissionWithRationale(
            Manifest.permission.RECORD_AUDIO,
            MVVMViewHelper.getBaseActivity(this).getString(R.string.wm_permission_mic_settings),
            MVVMViewHelper.getBaseActivity(this).getString(
                R.string.wm_permission_mic_rationale,
                AppNameHelper.getAppName(MVVMViewHelper.getBaseActivity(this))
            ),
            MicPermissionCallback(this)
        )
    }

    /**
     * Opens the system screen-capture consent screen with request code 10002, which the result
     * handler must match. Failures are logged and not rethrown, and a non-activity context returns
     * without launching.
     */
    @SuppressLint("NewApi")
    internal fun requestScreenCapture() {
        val mediaProjectionManager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        try {
            val intent = mediaProjectionManager.createScreenCaptureIntent()
            val activity = context.asActivity() ?: return
            activity.startActivityForResult(intent, 10002)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(1, LogTag.DEFAULT.name, e.toString(), null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Together with the next field, names the system UI component that isValid probes.
     */
    private val systemUiPackage = "com.android.systemui"
    private val mediaProjectionActivity = "com.android.systemui.media.MediaProjectionPermissionActivity"

    /**
     * Reports whether the system media-projection permission activity can be resolved. A
     * DeadSystemException counts as valid instead of failing the check.
     */
    internal fun isValid(): Boolean {
        val intent = Intent()
        intent.setClassName(systemUiPackage, mediaProjectionActivity)
        try {
            val resolveInfo = context.packageManager.resolveActivity(intent, 0)
            return resolveInfo != null
        } catch (e: DeadSystemException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "DeadSystemException:$e", null, "unknown_file", "unknown_method", 0)
            return true
        }
    }

    /**
     * Reads the default audio-capture device name and writes the consent intent and mic flag to
     * that device's setting key. Only the intent's hash code is logged, or 0 for null.
     */
    private fun setCaptureAudioData(intent: Intent?, micOutput: Boolean) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "setCaptureAudioDataToXcast intent:" + (intent?.hashCode() ?: 0),
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        val micxCast = Xcast.getProperty("device.audio-capture.default")
        val xCastVariant = XcastVariant()
        xCastVariant.set("media-protection-intent", intent)
        xCastVariant.set("mic-output", micOutput)
        Xcast.setProperty(
            String.format("device.audio-capture.%s.setting", micxCast.strVal()),
            xCastVariant
        )
    }

    /**
     * Uses the first reported screen-capture device and updates its existing setting in place, so
     * other keys are kept. A non-zero setProperty result is logged together with Xcast.errMsg().
     */
    private fun setScreenCaptureAuthResult(i: Int, intent: Intent?) {
        val xCast = Xcast.getProperty("device.screen-capture")
        // only configure when a screen capture device is present
        if (xCast.size() >= 1) {
            val xCastVariant =
                Xcast.getProperty(String.format("device.screen-capture.%s.setting", xCast.strAt(0)))
            xCastVariant["auth_result_code"] = i
            xCastVariant["auth_result_data"] = intent
            val setProperty = Xcast.setProperty(
                String.format("device.screen-capture.%s.setting", xCast.strAt(0)),
                xCastVariant
            )
            if (setProperty != 0) {
                LoggerHolder.log(
                    3,
                    LogTag.DEFAULT.name,
                    "XCast set capture property error message: " + Xcast.errMsg(),
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
            }
        } else {
            LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "XCast capture size(" + xCast.size() + ") error!",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }

    /**
     * Routes both permission outcomes through onGrantedResult, and holds the icon view strongly
     * until the permission request releases the callback.
     */
    internal class MicPermissionCallback : BaseActivity.PermissionCallback {
        override fun onPermissionDenied(permission: String) = onGrantedResult(permission, true)

        override fun onPermissionResult(permission: String, isGrantedNow: Boolean) = onGrantedResult(permission, false)

        /**
         * true moves on to the screen-capture consent; false requests the mic permission again.
         */
        fun onGrantedResult(permission: String, isGranted: Boolean) {
            if (isGranted) {
                iconView.requestScreenCapture()
            } else {
                iconView.requestMicPermission()
            }
        }

        private val iconView: ScreenShareIconView

        internal constructor(iconView: ScreenShareIconView) {
            this.iconView = iconView
        }
    }
}
