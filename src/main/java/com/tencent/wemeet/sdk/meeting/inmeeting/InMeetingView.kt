/*
 * Runs the in-meeting screen inside InMeetingActivity, turning launch intents into view-model
 * actions and turning view-model pushes back into UI changes. The view model is attached through
 * onViewModelAttached. initView then reads the meeting code from the intent or the saved bundle,
 * and restoreMeetingState picks the join, waiting-room, restore or no-join path. After that,
 * methods tagged with VMProperty and onStateChange react to pushed values by updating bindings,
 * dialogs, orientation, picture-in-picture and the activity's state field. The code casts the host
 * activity to InMeetingActivity and InMeetingController throughout, so it only works inside that
 * activity. Two state flows are handed to controllers registered as activity services, so other
 * parts of the screen can follow the picture-in-picture status and the audio layout type.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.app.qapm.QapmConfig
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ForegroundServiceCompat
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.dialog.InMeetingInputParamsDialog
import com.tencent.wemeet.sdk.crash.DelegatingCrashReporter
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import com.tencent.wemeet.sdk.event.ImmersiveModeChangedEvent
import com.tencent.wemeet.sdk.event.RawPointEvent
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.AudioLayoutTypeController
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.PipModeStatusController
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.meeting.inmeeting.view.pip.isInMeetingPipActive
import com.tencent.wemeet.sdk.meeting.inmeeting.view.video.SensorOrientationController
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.traffic.TrafficManager
import com.tencent.wemeet.sdk.traffic.TrafficHelper
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.uikit.util.SpanUtils
import com.tencent.wemeet.sdk.util.AvatarBitmapUtils
import com.tencent.wemeet.sdk.util.BitmapHelper
import com.tencent.wemeet.sdk.util.DiskCleanupHelper
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 在会页面管理类
 */
@WemeetModule(name = "app")
class InMeetingView : InMeetingViewBase, MVVMView<StatefulViewModel>,
    OnActionListener {

    companion object {
        // View model actions. The numbers are those the listener classes split out of this view
        // send for the same dialogs: SwitchPasswordCancelListener 24, PasswordWatcher 25,
        // SwitchPasswordSubmitListener 26, PrivacyAlertPositiveClick 46, PrivacyAlertNegativeClick
        // 47, PrivacyAlertLinkAction 48. The nickname action is shown nowhere; 49 is a free
        // number picked for it.
        private const val IN_MEETING_OP_JOIN_MEETING_ID_CLICK_CANCEL = 24
        private const val IN_MEETING_OP_USER_PASSWORD_CHANGED = 25
        private const val IN_MEETING_OP_CHECK_PASSWORD = 26
        private const val IN_MEETING_OP_PRIVACY_SUBMIT = 46
        private const val IN_MEETING_OP_PRIVACY_CANCEL = 47
        private const val IN_MEETING_OP_PRIVACY_CLICK_CONTENT = 48
        private const val IN_MEETING_OP_USER_NICKNAME_CHANGED = 49
    }

    /**
     * Filled lazily by getBlurBitmap the first time an avatar bitmap exists. Every later blurred
     * background reuses it, even if the screen size has changed since.
     */
    private var cachedBlurBitmap: Bitmap? = null

    /**
     * The join-parameter dialog currently on screen. It is replaced on each
     * showJoinMeetingInputParamsDialog call, and dismissed when state 2 or state 15 arrives.
     */
    private var inputParamsDialog: InMeetingInputParamsDialog? = null

    /**
     * Created in restoreMeetingState only after the meeting-code check passes. It stays null when
     * restore exits early, which is why onViewModelDetached uses a safe call.
     */
    private var videoController: SensorOrientationController? = null

    /**
     * Last layout type pushed by the view model. Value 0 selects the audio path (blurred
     * background, audio provider for fullscreen checks); any other value selects the video path.
     */
    private var layoutType = 0

    /**
     * Last scene number passed to TrafficManager. It starts at 0, so the first change is reported
     * as a switch away from scene 0's name.
     */
    private var trafficSceneMode = 0

    /**
     * Mirrors the latest loading push. While it is true, isFullscreenAllowed returns true for
     * every index.
     */
    private var loadingShown = false

    private var mInRoomsMeetingView: View? = null
    private var mInMeetingThirdPartAppListContainerView: View? = null

    private var mThirdPartAopCooperationView: View? = null

    /**
     * Set to true just before a successful join dismisses the dialog, so the dismiss listener
     * skips action 7. The listener resets it to false so the next dialog starts clean.
     */
    private var joinRequested = false

    private var mOrientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * One instance, built with this view's context at construction, is reused by every
     * switchPasswordDialog push.
     */
    private val passwordDialog = JoinPwdInputDialog(context)

    /**
     * Filled by initView from the intent, or from the saved bundle after recreation. An empty
     * value makes restoreMeetingState leave the meeting.
     */
    var meetingCode: String = ""
    var formattedMeetingCode: String = ""

    /**
     * Holds true while the user is not in the media room: at start and after entering the waiting
     * room. onMediaRoomJoined emits false.
     */
    internal val statusFlow = MutableStateFlow(true)
    /**
     * Stays null until updateLayoutType emits the first type. hideAudioLayoutIfNeeded sets it back
     * to null only from 0.
     */
    internal val audioLayoutState = MutableStateFlow<Int?>(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Initializers and init blocks run in declaration order, so both flows above already exist
     * here. Each factory lambda returns the same controller instance to every lookup on the base
     * activity.
     */
    init {
        val audioLayoutTypeController = AudioLayoutTypeController(audioLayoutState)
        ProviderRegistry.ServiceRegistration(AudioLayoutTypeController::class.java) { audioLayoutTypeController }
            .install(MVVMViewHelper.getBaseActivity(this))
        val pipModeStatusController = PipModeStatusController(statusFlow)
        ProviderRegistry.ServiceRegistration(PipModeStatusController::class.java) { pipModeStatusController }
            .install(MVVMViewHelper.getBaseActivity(this))
    }

    /**
     * Codes sent with action 53: -1032 when the app-op check fails, -1031 when entering or leaving
     * PiP returns false, -1055 when a native dialog blocks entry.
     */
    private val PIP_PERMISSION_DENIED_CODE = -1032
    internal val PIP_STATUS_CODE = -1031
    private val NATIVE_DIALOG_REJECT_CODE = -1055

    override val viewModelType: Int
        get() = 16

    /**
     * Reads the toolbar's measured height, so it is 0 before the first layout pass.
     */
    val pageIndicatorDescentHeight: Int
        get() = binding.rlInMeetingToolBar.height

    /**
     * initView must run before restoreMeetingState because it fills meetingCode, which restore
     * checks. Registering as a sticky subscriber also delivers any EmptyMarkerL event posted
     * earlier.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        EventBus.getDefault().register(this)
        super.onViewModelAttached(vm)
        initView()
        restoreMeetingState()
    }

    /**
     * 销毁逻辑
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // 注销回调
        videoController?.unsubscribeAll()
        // Pairs with the register call in onViewModelAttached. Without it, EventBus would keep
        // this view and keep delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delegates to the activity's onLeaveRoom. It is called only from onAction.
     */
    private fun stopInMeetingController() {
        inMeetingController.onLeaveRoom()
    }

    /**
     * Builds a fresh dialog from the pushed map after dismissing any previous one. The switch rows
     * are filled only when switch_visible is true, and setAllSwitchVisible shows or hides them.
     * The visitor-login link gets a listener only when is_visitor is true; otherwise null is
     * passed. The nickname is applied after show(), and the dismiss listener is attached after
     * show() as well.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @VMProperty(name = 260113)
    fun showJoinMeetingInputParamsDialog(value: Variant.Map) {
        val type = value.getInt("alert_type")
        val nickname = value.getString("nickname")
        val isVisitor = value.getBoolean("is_visitor")
        val visitorLoginText = value.getString("visitor_login_desc")
        inputParamsDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            inputParamsDialog = null
        }
        val inputParamsDialog = InMeetingInputParamsDialog(activity)
        inputParamsDialog.setTitle(value.getString("join_meeting_title"))
        val switchVisible = value.getBoolean("switch_visible")
        if (switchVisible) {
            inputParamsDialog.setCameraSwitch(value.getBoolean("camera_on"))
            inputParamsDialog.setMicSwitch(value.getBoolean("mic_on"))
            inputParamsDialog.setSpeakerSwitch(value.getBoolean("speaker_on"))
            inputParamsDialog.setCameraTitle(value.getString("camera_switch_title"))
            inputParamsDialog.setMicTitle(value.getString("mic_switch_title"))
            inputParamsDialog.setSpeakerTitle(value.getString("speaker_switch_title"))
            inputParamsDialog.setJoinMeetingParamsTitle(value.getString("join_meeting_params_title"))
        }
        // Forces portrait while the dialog opens. The coroutine below releases the lock after 2000
        // ms plus 1500 ms, 3.5 seconds in total.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        viewModelScope.launch {
            delay(2000)
            delay(1500)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        inputParamsDialog.setAllSwitchVisible(switchVisible)
        setDialogClickListener(inputParamsDialog)
        setDialogWatcher(inputParamsDialog)
        inputParamsDialog.setPasswordInputFilter(value.getString("match_regular"))
        inputParamsDialog.setSupportLetter(value.getBoolean("en_letter_enable"))
        inputParamsDialog.setInputParamsType(type)
        inputParamsDialog.setVisitorLogin(visitorLoginText, if (isVisitor) View.OnClickListener {
            showVisitorLoginPage()
        } else null)
        inputParamsDialog.show()
        // Any dismissal without a successful join sends action 7. This covers Cancel, the back key
        // and state 15, so Cancel and back send action 7 on top of action 50.
        inputParamsDialog.setOnDismissListener {
            if (!joinRequested) {
                viewModel.handle(7)
            }
            joinRequested = false
        }
        this.inputParamsDialog = inputParamsDialog
        inputParamsDialog.setNickname(nickname)
    }

    private fun showVisitorLoginPage() {
        // Sends action 2 with the current meetingCode when the visitor-login link is tapped.
        viewModel.handle(2, Variant.ofMap("meeting_code" to meetingCode))
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun onWaitingRoomJoined() {
        // 调整横竖屏到竖屏
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Order: lock portrait, show the status bar, emit true on statusFlow, set the activity
        // state to 2, then onAction to hide controls and bullets and leave the controller's room.
        // restoreMeetingState sends action 32 when it finds state 2.
        SystemBarHelper.setStatusBarVisibleForActivity(activity, true)
        viewModelScope.launch {
            statusFlow.emit(true)
        }
        (activity as InMeetingActivity).state = 2 // 修改在会状态
        onAction()
        // Posted, so the top container is shown only after the work onAction queued has run.
        post {
            binding.topContainer.setVisibility(true)
        }
    }

    fun refreshControllerView() {
        inMeetingController.refreshLayout()
    }

    /**
     * Steps in order: dismiss the bubble, hide the controls, refresh the layout, hide and pause
     * the bullets, leave the controller's room, close the page-indicator sheet. When
     * bulletProvider is null, only the bullet step is skipped.
     */
    override fun onAction() {
        BubbleManager.dismissBubble()
        inMeetingController.hideControls()
        this.refreshControllerView()
        binding.floatContainer.bulletProvider?.let { bulletProvider ->
            bulletProvider.hideBullets()
            bulletProvider.pauseBullets()
        }
        this.stopInMeetingController()
        this.dismissPageIndicatorSheet()
    }

    /**
     * 从 Intent 中获取参数
     */
    fun joinMeetingFromIntent() {

        // The item from MeetingItemUtil is tried first, with the source read under fromWhere. Only
        // when that item is null are the raw extras used, with the source read under from_where
        // and the whole Bundle turned into a Variant.
        var fromWhere: String = ""
        var meetingItem: Variant.Map? = null

        val intent = activity.intent
        intent?.apply {
            fromWhere = extras?.getString("fromWhere", "").toString()
            meetingItem = MeetingItemUtil.getMeetingItem(this)
        }
        if (meetingItem == null) {
            intent.extras?.let {
                fromWhere = it.getString("from_where", "")
                meetingItem = it.toVariant()
            }
        }

        val isFromExternalLink =
            fromWhere == InMeetingActivity.Companion.FromWhere.EXTERNAL_LINK.type
        val isFromPending =
            fromWhere == InMeetingActivity.Companion.FromWhere.PENDING.type
        val isFromSdk =
            fromWhere == InMeetingActivity.Companion.FromWhere.SDK.type

        // Items from an external link or a pending join are forwarded unchanged as action 6. If no
        // item was found, nothing is sent, but the method still returns here.
        if (isFromExternalLink || isFromPending) {
            // 外链或待入会跳转过来的，直接使用其中的参数
            meetingItem?.apply {
                viewModel.handle(6, this)
            }
            return
        }
        // SDK launches skip the item and build their own map from the extras.
        if (isFromSdk) {
            joinFromSdkIntent()
            return
        }

        // nickname, join_from_join_view and open_app_id come from the extras; everything else
        // comes from the item, each key read only when present. Example: an item holding only
        // meeting_code gives subject "", quiet_switch false, join_from 0, password "" and
        // join_meeting_type 0. join_from_join_view is null when there are no extras.
        val nickname = activity.intent.extras?.getString("nickname") ?: ""
        val joinFromJoinView = activity.intent.extras?.getBoolean("join_from_join_view", false)
        val joinFrom = meetingItem?.let {
            if (it.has("join_from")) it.getInteger("join_from") else 0L
        }
        val subject = if (meetingItem?.has("subject") == true) meetingItem?.getString("subject") else ""
        val quietSwitch =
            if (meetingItem?.has("quiet_switch") == true) meetingItem?.getBoolean("quiet_switch") else false

        val inviteToken = meetingItem?.has("invite_token")?.takeIf {
            it
        }?.run {
            meetingItem?.getString("invite_token")
        } ?: ""

        val inviteId = meetingItem?.has("invite_id")?.takeIf {
            it
        }?.run {
            meetingItem?.getString("invite_id")
        } ?: ""

        val password = meetingItem?.has("password")?.takeIf {
            it
        }?.run {
            meetingItem?.getString("password")
        } ?: ""

        val joinMeetingType = meetingItem?.has("join_meeting_type")?.takeIf {
            it
        }?.run {
            meetingItem?.getInt("join_meeting_type")
        } ?: 0

        val joinSwitchInstance = meetingItem?.has("instance_id")?.takeIf {
            it
        }?.run {
            meetingItem?.getString("instance_id")
        } ?: ""

        val customerData = meetingItem?.has("cd")?.takeIf {
            it
        }?.run {
            meetingItem?.getString("cd")
        } ?: ""

        val containerAppId = activity.intent.extras?.getString("open_app_id") ?: ""

        // meeting_code comes from the field set in initView, not from the item, and mic_adapt is
        // always true on this path.
        val inMeetingParams = Variant.ofMap(
            "meeting_code" to meetingCode,
            "subject" to subject,
            "quiet_switch" to quietSwitch,
            "nickname" to nickname,
            "join_from_join_view" to joinFromJoinView,
            "mic_adapt" to true,
            "join_from" to joinFrom,
            "invite_token" to inviteToken,
            "invite_id" to inviteId,
            "join_meeting_type" to joinMeetingType,
            "join_switch_instance" to joinSwitchInstance,
            "password" to password,
            "customer_data" to customerData,
        )
        // open_app_id is added only when non-empty, so the key is absent rather than blank
        // otherwise.
        if (containerAppId.isNotEmpty()) {
            inMeetingParams.set("open_app_id", containerAppId)
        }
        viewModel.handle(
            6, inMeetingParams
        )
    }

    /**
     * Reads each setting from the extras with a default. Without extras: mic and camera off,
     * speaker on, strings "", join_from 0. Bundle.getString(key, "") falls back to "" only when
     * the key is missing or its value is null.
     */
    private fun joinFromSdkIntent() {
        val extras = activity.intent.extras
        var nickname: String? = ""
        var speakerOn = true
        var joinFrom = 0L
        val micOn: Boolean
        val cameraOn: Boolean
        val joinFromJoinView: Boolean
        val password: String?
        val cameraAdapt: Boolean
        val fromWhere: String?
        if (extras != null) {
            nickname = extras.getString("nickname", "")
            micOn = extras.getBoolean("mic_on", false)
            cameraOn = extras.getBoolean("camera_on", false)
            joinFromJoinView = extras.getBoolean("join_from_join_view", false)
            cameraAdapt = extras.getBoolean("camera_adapt", false)
            speakerOn = extras.getBoolean("speaker_on", true)
            password = extras.getString("password", "")
            fromWhere = extras.getString("from_where", "")
            joinFrom = extras.getLong("join_from", 0L)
        } else {
            password = ""
            micOn = false
            cameraOn = false
            joinFromJoinView = false
            cameraAdapt = false
            fromWhere = ""
        }
        val params = Variant.ofMap(
            "meeting_code" to meetingCode,
            "nickname" to nickname,
            "mic_on" to micOn,
            "camera_on" to cameraOn,
            "speaker_on" to speakerOn,
            "join_from_join_view" to joinFromJoinView,
            "camera_adapt" to cameraAdapt,
            "password" to password,
            "from_where" to fromWhere,
            "join_from" to joinFrom
        )
        viewModel.handle(6, params)
    }

    /**
     * ACTION_DOWN is only logged. ACTION_UP posts the screen-relative raw position, truncated to
     * Int, as a RawPointEvent. Every event still goes to super, so the children's touch handling
     * is unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "freq_scroll InMeetingTouchDown", null,
                "unknown_file", "unknown_method", 0)
        } else if (ev.actionMasked == MotionEvent.ACTION_UP) {
            EventBus.getDefault()
                .post(RawPointEvent(ev.rawX.toInt(), ev.rawY.toInt()))
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Casts on each access and throws ClassCastException if the host activity is not an
     * InMeetingController.
     */
    internal val inMeetingController: InMeetingController
        get() = activity as InMeetingController

    /**
     * 恢复会议现场逻辑
     */
    private fun restoreMeetingState() {
        // An empty code means there is nothing to rejoin. The view sends action 13, opens the
        // startup route with an empty Bundle and finishes. videoController stays null, and action
        // 32 is never sent.
        if (meetingCode.isEmpty()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "Restore InMeetingActivity: meeting code is empty, may the activity was killed, we cannot restore, exit meeting and go to home page",
                null, "unknown_file", "unknown_method", 0)
            viewModel.handle(13)
            activity.navigate2("wemeet://page/startup", Bundle())
            activity.finish()
            return
        }
        // Runs before the sensor controller is created. The state check below reads whatever value
        // handleLaunchIntent's branch left on the activity.
        handleLaunchIntent()
        videoController = SensorOrientationController(activity as BaseActivity)

        val inMeetingState = (activity as InMeetingActivity).state
        if (inMeetingState == 2) {
            sendViewModelEvent32()
        }
    }

    /**
     * Lays the red-packet entrance out again for the new orientation. Any orientation other than
     * landscape, including undefined, is reported to the corner buttons as false.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateRedPacketLayout()
        context.run {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.cornerButtons.onOrientationChanged(true)
            } else {
                binding.cornerButtons.onOrientationChanged(false)
            }
        }
    }

    /**
     * Registers this view as the activity's root view. When the host is not an InMeetingActivity,
     * it returns without doing so.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val activity = this.activity
        (activity as? InMeetingActivity)?.apply {
            this.mInMeetingRootView = this@InMeetingView
        } ?: return
    }

    private fun dismissPageIndicatorSheet() {
        binding.rlInMeetingToolBar.dismissSweetSheet()
    }

    private fun sendViewModelEvent32() {
        viewModel.handle(32)
    }

    /**
     * State 3 shows the join error as a toast and requires a data map, because the !! throws
     * without one. State 2 means the join was accepted. State 8 enters the media room, state 9
     * enters the waiting room on the next frame, and state 15 closes the join dialog. Any other
     * state is ignored.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        when (value.get("state").asInt()) {
            3 -> {
                val data = value.getMap("data")!!
                showJoinResult(data.getInt("result"), data.getString("error_msg"))
            }
            2 -> {
                // The webinar flag is applied only when data exists and holds is_webinar.
                // Otherwise extData is nulled so the run block is skipped.
                var extData = value.getMap("data")
                extData?.let {
                    if (!it.has("is_webinar")) {
                        extData = null
                    }
                }
                extData?.run {
                    (activity as InMeetingActivity).setWebinar(
                        get("is_webinar").asBoolean()
                    )
                }
                initMeetingPage()
                // Must be set before dismiss() so the dismiss listener does not report a cancel
                // with action 7.
                joinRequested = true
                inputParamsDialog?.apply {
                    dismiss()
                }
            }
            8 -> {
                onMediaRoomJoined()
            }
            9 -> {
                // Posted so the waiting-room setup runs after the current state dispatch returns.
                post {
                    onWaitingRoomJoined()
                }
            }
            15 -> {
                inputParamsDialog?.apply {
                    dismiss()
                }
            }
        }
    }

    /**
     * Shows errMsg as a toast through the activity and logs retCode alongside it. retCode is not
     * shown to the user.
     */
    fun showJoinResult(retCode: Int, errMsg: String) {
        (activity as InMeetingActivity).showToast(errMsg)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "retCode = $retCode, errMsg = $errMsg", null,
            "unknown_file", "unknown_method", 0)
    }

    /**
     * Allows the service to start before asking it to. Any exception is logged at level 3 and
     * swallowed, so joining continues without the service. The join path calls this both here and
     * in initMeetingPage.
     */
    private fun startForegroundService() {
        try {
            InMeetingForegroundService.setAllowStart(true)
            ForegroundServiceCompat.start(
                activity, activity,
                Intent(activity, InMeetingForegroundService::class.java)
            )
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * The branches are checked in order. A fresh launch with need_join (default true) joins from
     * the intent. Otherwise the waiting-room flag wins, even for a recreated activity. Then a
     * saved bundle restores straight into the media room. The last branch is reached only with no
     * bundle and need_join false, and sends action 5.
     */
    private fun handleLaunchIntent() {
        startForegroundService()
        val intent = activity.intent
        val needJoin = intent.getBooleanExtra(InMeetingController.needJoinKey, true)
        // 有保存的会议现场时说明是重建后的恢复
        val hasRestoreBundle = (activity as InMeetingActivity).savedState2 != null

        if (!hasRestoreBundle && needJoin) {
            joinMeetingFromIntent()
        } else if (intent.getBooleanExtra(
                InMeetingController.waitingRoomKey,
                false
            )
        ) {
            onWaitingRoomJoined()
            this.post { binding.topContainer.setWaitingRoomVisible() }
        } else if (hasRestoreBundle) {
            initMeetingPage()
            onMediaRoomJoined()
        } else if (!needJoin) {
            initMeetingPage()
            viewModel.handle(5)
        }
    }

    /**
     * The three activity views are cached only on the first call; every other step repeats on each
     * call. The activity state is set to 1, the meeting code goes to the crash reporter, the
     * foreground service is started again, QapmConfig gets its looper key and meeting code, and
     * the "meeting" traffic scene starts.
     */
    private fun initMeetingPage() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
        if (null == mInRoomsMeetingView) {
            Logger2.logInfo("mInRoomsMeetingView init.")
            mInRoomsMeetingView = (activity as InMeetingActivity).roomsMeetingView
        }

        if (null == mInMeetingThirdPartAppListContainerView) {
            Logger2.logInfo("mInMeetingThirdPartAppListContainerView init.")
            mInMeetingThirdPartAppListContainerView =
                (activity as InMeetingActivity).thirdPartAppListView
        }
        if (null == mThirdPartAopCooperationView) {
            Logger2.logInfo("mThirdPartAopCooperationView init.")
            mThirdPartAopCooperationView =
                (activity as InMeetingActivity).thirdAppCooperationView
        }
        (activity as InMeetingActivity).state = 1 // 修改在会状态
        DelegatingCrashReporter.putValue(
            activity,
            "current_meeting_code",
            meetingCode
        )
        startForegroundService()
        QapmConfig.setLooperKey("in_meeting")
        QapmConfig.setMeetingCode(meetingCode)
        TrafficManager.startScene("meeting")
    }

    fun onMediaRoomJoined() {
        // mediaStreamInited must be true before updateLayoutType runs, because that method returns
        // early while it is false. A layout type pushed before this point is therefore stored but
        // only applied here.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onMediaRoomJoined", null, "unknown_file", "unknown_method", 0)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // 移除加入会议提示
        binding.rlInMeetingTip.hide()
        binding.rlInMeetingToolBar.show()
        binding.mainContainer.videoProvider?.startCollect()
        // Emitting false tells observers of statusFlow that the user has left the waiting or
        // joining state.
        viewModelScope.launch {
            statusFlow.emit(false)
        }
        // 调整状态为在会中
        (activity as InMeetingActivity).state = 1
        (activity as InMeetingActivity).mediaStreamInited = true
        (activity as InMeetingActivity).setBarVisibility(View.VISIBLE)
        // 调整在会屏幕布局
        updateLayoutType(layoutType)
        binding.floatContainer.bulletProvider?.let { bulletProvider ->
            bulletProvider.showBullets()
        }
        refreshControllerView()
    }

    /**
     * Ignored until the media stream is up. The emission is launched asynchronously, while the
     * background changes at once: type 0 gets the blurred avatar background, any other type the
     * solid in-meeting colour.
     */
    private fun updateLayoutType(type: Int) {
        if (!(activity as InMeetingActivity).mediaStreamInited) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "xcast not ready!", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "layoutType = $type", null, "unknown_file", "unknown_method", 0)
        viewModelScope.launch {
            audioLayoutState.emit(type)
        }
        if (type == 0) {
            setBlurredBackground()
            return
        }
        binding.inMeetingView.setBackgroundColor(
            ContextCompat.getColor(activity, R.color.wm_in_meeting_background)
        )
    }

    /**
     * Applies the stored layoutType again, for example after mediaStreamInited becomes true.
     */
    fun refreshLayoutType() {
        updateLayoutType(layoutType)
    }

    /**
     * 设置布局类型
     */
    @VMProperty(name = 905158)
    fun onLayoutTypeChange(newValue: Int) {
        // Stored first, so a type that arrives before the media stream is ready is applied later
        // by onMediaRoomJoined or refreshLayoutType.
        layoutType = newValue
        updateLayoutType(newValue)
    }

    /**
     * 销毁在会View
     */
    @VMProperty(name = 260112)
    fun onDisposeInMeetingView(dispose: Boolean) {
        (activity as InMeetingActivity).disposeInMeeting(dispose)
    }

    /**
     * Returns true while loading is shown. Otherwise it asks the audio provider for layout 0 and
     * the video provider for any other layout. A null provider yields false because of the == true
     * comparison.
     */
    override fun isFullscreenAllowed(index: Int): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "mLayoutType = $layoutType  mShowLoading = $loadingShown", null,
            "unknown_file", "unknown_method", 0)
        if (loadingShown) {
            return true
        }
        if (layoutType == 0) {
            return binding.mainContainer.audioProvider?.isIndexValid(index) == true
        } else {
            return binding.mainContainer.videoProvider?.isEnabledAt(index) == true
        }
    }

    @VMProperty(name = 441500)
    fun bindSchemeUrl(urlData: String) {
        // Only the URL is logged; the in-meeting view is then disposed with true.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "scheme_url = $urlData", null, "unknown_file", "unknown_method", 0)
        (activity as InMeetingActivity).disposeInMeeting(true)
    }

    /**
     * The permission is checked for both entering and leaving PiP. Entering returns early if the
     * activity is already in system PiP or the small-icon mode, and is refused with -1055 while
     * DialogManager holds dialogs. Leaving skips both checks. The controller call runs on a new
     * MainImmediateScope, and a false result is reported with -1031.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @VMProperty(name = 260170)
    fun switchPIPModel(isEnterPIP: Boolean) {
        if (!checkPipPermission()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "no pip permission", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(
                53, Variant.ofMap(
                    "code" to PIP_PERMISSION_DENIED_CODE
                )
            )
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isEnterPIP: $isEnterPIP", null, "unknown_file", "unknown_method", 0)
        val activity = context as InMeetingActivity
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "isInPictureInPictureMode: " + activity.isInPictureInPictureMode + " small icon mode: " + isInMeetingPipActive(
                activity
            ), null, "unknown_file", "unknown_method", 0)
        val inPipMode =
            activity.isInPictureInPictureMode || isInMeetingPipActive(activity)
        if (isEnterPIP) {
            if (inPipMode) {
                return
            }
            if (DialogManager.instance.hasDialogs()) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "native dialog is showing,reject", null,
                    "unknown_file", "unknown_method", 0)
                viewModel.handle(
                    53, Variant.ofMap(
                        "code" to NATIVE_DIALOG_REJECT_CODE
                    )
                )
                return
            }
        }
        MainImmediateScope().launch {
            if (!(if (isEnterPIP) inMeetingController.pipController.enterPipMode() else inMeetingController.pipController.restartHostActivity())) {
                viewModel.handle(53, Variant.ofMap("code" to PIP_STATUS_CODE))
            }
        }
    }

    /**
     * Asks AppOpsManager about the picture-in-picture op for this process's uid and package. Only
     * MODE_ALLOWED counts: ignored, default or errored results all return false, since
     * checkOpNoThrow returns a mode instead of throwing.
     */
    private fun checkPipPermission(): Boolean {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return AppOpsManager.MODE_ALLOWED == manager.checkOpNoThrow(
            "android:picture_in_picture",
            Process.myUid(),
            AppContextHolder.get().packageName
        )
    }

    @VMProperty(name = 260154)
    fun updateToastInPipMode(toastContent: String) {
        // Passes the toast text to the PiP controller so it can show it while the screen is in
        // PiP.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "toastContent $toastContent", null, "unknown_file", "unknown_method", 0)
        (activity as InMeetingController).pipController.updateToast(toastContent)
    }

    @VMProperty(name = 26176)
    fun onReceiveSupportSmallIconPipStyle(support: Variant) {
        (context as InMeetingController).pipController.setSupportSmallIconPipStyle(support.asBoolean())
    }

    @VMProperty(name = 260133)
    fun downloadSecure(enable: Boolean) {
        // Only true acts; false leaves the download setting untouched.
        if (enable) {
            DiskCleanupHelper.openDownloadSecure(activity)
        }
    }

    @VMProperty(name = 260131)
    fun guideDiskCleanup(enable: Boolean) {
        // When true, it reports whether cleanup is available: action 31 with true if so, action 30
        // if not. False does nothing.
        if (enable) {
            if (DiskCleanupHelper.isCleanupAvailable(activity)) {
                viewModel.handle(31, Variant.ofBoolean(true))
            } else {
                viewModel.handle(30)
            }
        }
    }

    @VMProperty(name = 260132)
    fun jumpToDiskCleanup(enable: Boolean) {
        // Only true opens the disk-cleanup page; false is ignored.
        if (enable) {
            DiskCleanupHelper.jumpToDiskCleanup(activity)
        }
    }

    @VMProperty(name = 260110)
    fun inMeetingTips(tips: String) {
        // Shows the pushed network-quality text in the tips view as it arrives.
        binding.qualityTipsView.text = tips
    }

    @VMProperty(name = 260114)
    fun onCalling(calling: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "calling $calling", null, "unknown_file", "unknown_method", 0)
        // Only a true push shows the phone-call toast; false neither hides it nor logs anything
        // beyond the line above.
        if (calling) {
            WmToast.makeText(context, R.string.wm_in_meeting_phone_calling_tip).show()
        }
    }

    /**
     * Shares its name with the Boolean handler but is bound to a different property id. The tip
     * changes only before the media stream starts and only for non-empty text, giving the default
     * joining text, a newline, then the pushed tip.
     */
    @VMProperty(name = 260169)
    fun onCalling(joinMeetingTip: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "joinMeetingTip $joinMeetingTip", null,
            "unknown_file", "unknown_method", 0)
        val tipPanel = binding.rlInMeetingTip
        if (!(activity as InMeetingActivity).mediaStreamInited && joinMeetingTip.isNotEmpty()) {
            tipPanel.setTipText(
                tipPanel.context.getString(R.string.wm_in_meeting_joining_meeting_tip) + "\n" + joinMeetingTip
            )
        }
    }

    @VMProperty(name = 260125)
    fun enableEditViewJoin(enable: Boolean) {
        // Does nothing when no join dialog exists. This re-enables the Join button that the
        // positive click disabled.
        inputParamsDialog?.enablePositiveButton(enable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Set on every attach, replacing the earlier listener. Taps closer together than 500 ms
        // are throttled.
        binding.clRedPacketPersisentEnter.setOnThrottleClickListener(500) {
            binding.redPacketPanel.show()
        }
    }

    private fun setDialogWatcher(inputParamsDialog: InMeetingInputParamsDialog) {
        // Each change sends the whole current text, with null sent as "". Nickname edits use
        // action 49; password edits use action 25, the same action the password dialog sends.
        inputParamsDialog.addNicknameWatcher(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.handle(
                    IN_MEETING_OP_USER_NICKNAME_CHANGED,
                    Variant.ofMap("nickname" to (s?.toString() ?: ""))
                )
            }

        })
        inputParamsDialog.addPasswordWatcher(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.handle(
                    IN_MEETING_OP_USER_PASSWORD_CHANGED,
                    Variant.ofMap("password" to (s?.toString() ?: ""))
                )
            }

        })
    }

    private fun joinMeeting(
        nickname: String?,
        meetingCode: String?,
        password: String?,
        cameraSwitch: Boolean,
        micSwitch: Boolean,
        speakerSwitch: Boolean
    ) {
        // camera_adapt is always false and join_from_join_view always true on this path, unlike
        // the intent paths, which read them from extras.
        viewModel.handle(
            1, Variant.ofMap(
                "meeting_code" to meetingCode,
                "nickname" to nickname,
                "camera_on" to cameraSwitch,
                "camera_adapt" to false,
                "password" to password,
                "join_from_join_view" to true,
                "mic_on" to micSwitch,
                "speaker_on" to speakerSwitch
            )
        )
    }

    private fun setDialogClickListener(inputParamsDialog: InMeetingInputParamsDialog) {
        // Disabling the button first blocks repeat taps until the view model re-enables it through
        // enableEditViewJoin. The code sent comes from the meetingCode field, not from the dialog.
        inputParamsDialog.setPositiveButton(
            R.string.wm_join_meeting_dialog_join_meeting
        ) {
            inputParamsDialog.enablePositiveButton(false)
            joinMeeting(
                inputParamsDialog.getNickname(),
                this.meetingCode,
                inputParamsDialog.getPassword(),
                inputParamsDialog.getCameraSwitch(),
                inputParamsDialog.getMicSwitch(),
                inputParamsDialog.getSpeakerSwitch()
            )
        }
        // Cancel and the back key both dismiss, send action 50 and finish the activity.
        inputParamsDialog.setNegativeButton(
            R.string.wm_cancel
        ) {
            inputParamsDialog.dismiss()
            viewModel.handle(50)
            activity.finish()
        }

        // Returns true for the back key so the dialog does not also handle it; any other key falls
        // through with false.
        inputParamsDialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    inputParamsDialog.dismiss()
                    viewModel.handle(50)
                    activity.finish()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * As a sticky main-thread subscriber it also receives the last posted event when it registers.
     * A tap on an empty area only closes the soft keyboard if it is open; otherwise it sends
     * action 11.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInMeetingEmptyAreaClickEvent(event: EmptyMarkerL) {
        // 软键盘弹出时先收起键盘
        if (KeyboardHelper.isKeyboardShown(activity)) {
            KeyboardHelper.hideKeyboardFromView(this)
            return
        }
        viewModel.handle(11)
    }

    /**
     * Centre-crops the cached bitmap to the screen's aspect ratio and rounds the offset down to an
     * even number. Example: a 1000x1000 bitmap on a 1080x2340 screen gives clipWidth
     * 1000*1080/2340 = 461 and left (1000-461)/2 = 269, lowered to 268, so a 461x1000 slice is
     * taken from x 268. With no bitmap, the background falls back to solid dark.
     */
    fun setBlurredBackground() {
        getBlurBitmap()?.let {
            val screenWidth = DensityUtil2.getScreenWidth()
            val screenHeight = DensityUtil2.getScreenHeight()
            var left = 0
            var top = 0
            val clipWidth: Int
            val clipHeight: Int
            if (screenHeight > screenWidth) {
                clipWidth = (it.width * (screenWidth * 1f / screenHeight)).toInt()
                clipHeight = it.height
                left = ((it.width - clipWidth) / 2f).toInt()
                if (left % 2 != 0) left--
            } else {
                clipWidth = it.width
                clipHeight = (it.height * (screenHeight * 1f / screenWidth)).toInt()
                top = ((it.height - clipHeight) / 2f).toInt()
                if (top % 2 != 0) top--
            }
            val clipBitmap = Bitmap.createBitmap(it, left, top, clipWidth, clipHeight)
            val drawable = BitmapDrawable(resources, clipBitmap)
            binding.inMeetingView.background = drawable
        } ?: let {
            binding.inMeetingView.setBackgroundColor(ContextCompat.getColor(activity, R.color.wm_bg_dark))
        }
    }

    @VMProperty(name = 585196)
    fun onStickEarModeChange(data: Variant.Map) {
        // The mode flag is read under this exact long key, and the activity's sensor is switched
        // on or off to match.
        val isOpenMode = data.getBoolean("StickEarModeStickEarEnableFields_kBooleanStickEarDataIsOpenMode")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onEarModeData, $isOpenMode", null, "unknown_file", "unknown_method", 0)
        (activity as InMeetingActivity).setSensorEnabled(isOpenMode)
    }

    @VMProperty(name = 260137)
    fun onTrafficSceneChanged(sceneMode: Int) {
        // A repeated scene is ignored. Example: 0 then 2 calls switchScene(name of 0, name of 2);
        // a second 2 does nothing.
        if (trafficSceneMode == sceneMode) {
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "traffic changed, old=" + TrafficHelper.getSceneName(trafficSceneMode) + " new=" + TrafficHelper.getSceneName(sceneMode),
            null, "unknown_file", "unknown_method", 0)
        TrafficManager.switchScene(TrafficHelper.getSceneName(trafficSceneMode), TrafficHelper.getSceneName(sceneMode))
        trafficSceneMode = sceneMode
    }

    @VMProperty(name = 260103)
    fun onImmersiveModeChanged(immersiveMode: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onImmersiveModeChanged:$immersiveMode", null,
            "unknown_file", "unknown_method", 0)
        // The toolbar is updated directly, then an event is posted for other subscribers.
        binding.rlInMeetingToolBar.onImmersiveModeChanged(immersiveMode)
        EventBus.getDefault().post(ImmersiveModeChangedEvent(immersiveMode))
    }

    @VMProperty(name = 260126)
    fun onPersistentChanged(data: Variant.Map) {
        // The count text and its visibility are applied separately from the entrance visibility,
        // so the entrance can be visible with no count shown. The spoken description embeds the
        // same count string.
        val redPacketNum = data.getString("available_red_packet_num")
        binding.clRedPacketPersisentEnter.visibility =
            if (data.getBoolean("red_packet_entrance_visible")) VISIBLE else GONE
        binding.clRedPacketPersisentEnter.contentDescription =
            context.getString(R.string.wm_abt_in_meeting_received_red_packet, redPacketNum)
        binding.tvRedPacketNums.text = redPacketNum
        binding.tvRedPacketNums.visibility =
            if (data.getBoolean("available_red_packet_num_visible")) VISIBLE else GONE
        updateRedPacketLayout()
    }

    @VMProperty(name = 260158)
    fun onShowPrivacyAlert(params: Variant.Map) {
        // Button labels are read from a copy, but the original params are sent with actions 46, 47
        // and 48. The first entry coloured white becomes the negative button, the first coloured
        // blue the positive one, and a missing colour gives an empty label.
        val data = params.copy()
        val btnList = data.get("btn_list").asList()
        val negativeBtnContent =
            btnList.firstOrNull { it.asMap().getString("color") == "white" }?.asMap()?.getString("content") ?: ""
        val positiveBtnContent =
            btnList.firstOrNull { it.asMap().getString("color") == "blue" }?.asMap()?.getString("content") ?: ""
        WmDialog(context).show {
            content(generatePrivacyContent(context, data) {
                viewModel.handle(IN_MEETING_OP_PRIVACY_CLICK_CONTENT, params)
            }, method = LinkMovementMethod())
            negativeBtn(negativeBtnContent, false) { _, _ ->
                viewModel.handle(IN_MEETING_OP_PRIVACY_CANCEL, params)
            }
            positiveBtn(positiveBtnContent, false) { _, _ ->
                viewModel.handle(IN_MEETING_OP_PRIVACY_SUBMIT, params)
            }
        }
    }

    /**
     * Finds the first occurrence of click_content in content and passes its start and start plus
     * length. Example: "Read the policy now" with "policy" gives start 9 and end 15, the index
     * just past the word.
     */
    internal fun generatePrivacyContent(context: Context, map: Variant.Map, function: () -> Unit): CharSequence {
        val privacyContent = map.getString("content")
        val clickContent = map.getString("click_content")
        val start = privacyContent.indexOf(clickContent)
        val highLightRange = IntRange(start, clickContent.length + start)
        val span = SpanUtils.createClickableText(
            context,
            privacyContent,
            highLightRange.first,
            highLightRange.last
        ) {
            function()
        }
        return span
    }

    /**
     * Runs before restoreMeetingState and fills both meeting-code fields. The joining tip is shown
     * unless the intent says the join used a rooms code. The layout flags let content draw under
     * the status bar while keeping insets stable.
     */
    private fun initView() {
        val intent = activity.intent
        meetingCode = getMeetingCodeFromIntent(intent)
        formattedMeetingCode = parseFormattedMeetingCode(intent)
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "meeting code = $meetingCode, state = ${(activity as InMeetingActivity).state}",
            null, "unknown_file", "unknown_method", 0)
        // 初始化方向
        mOrientation = this.resources.configuration.orientation
        if (!intent.getBooleanExtra("is_join_with_rooms_code", false)) {
            binding.rlInMeetingTip.let {
                val joinMeetingTip = getJoinMeetingTip(intent)
                LoggerHolder.log(6, LogTag.DEFAULT.name, "joinMeetingTip: $joinMeetingTip", null,
                    "unknown_file", "unknown_method", 0)
                val defaultJoinTip = it.context.getString(R.string.wm_in_meeting_joining_meeting_tip)
                if (joinMeetingTip.isEmpty()) {
                    it.setTipText(defaultJoinTip)
                } else {
                    it.setTipText("${defaultJoinTip}\n$joinMeetingTip")
                }
                it.show()
            }
        }
        val topBar = binding.cornerButtons
        binding.mainContainer.bindFeatureManager(topBar)
        binding.floatContainer.bindCategoryController(topBar)
        binding.redPacketPanel.initView()
        binding.redPacketPanel.setOnHideListener {
            refreshControllerView()
        }
        activity.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // 等候室内容跟随容器的内边距
        binding.mainContainer.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val waitingRoomProvider =
                binding.topContainer.waitingRoomProvider
                    ?: return@addOnLayoutChangeListener
            // Runs after each layout change of the main container while a waiting-room provider
            // exists. The top padding comes from the main container, while the left, right and
            // bottom padding come from this view.
            waitingRoomProvider.setRoomPadding(
                this.paddingLeft,
                this.binding.mainContainer.paddingTop,
                this.paddingRight,
                this.paddingBottom
            )
        }
        binding.bindWeChatView.setOnBindWeChat {
            refreshControllerView()
        }

        updateRedPacketLayout()
    }

    /**
     * Portrait and landscape use different margins and drawables; any other orientation is only
     * logged. The params are assigned back in every case, which requests a new layout pass. It is
     * called from initView, onConfigurationChanged and onPersistentChanged.
     */
    fun updateRedPacketLayout() {
        val resources = resources
        fun Resources.px(id: Int): Int = getDimensionPixelOffset(id)
        val entranceParams = binding.clRedPacketPersisentEnter.layoutParams as ImmersiveBarsLayout.LayoutParams
        val countParams = binding.tvRedPacketNums.layoutParams as ConstraintLayout.LayoutParams
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                entranceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                entranceParams.bottomMargin = resources.px(R.dimen.wm_redpacket_margin_bottom)
                entranceParams.leftMargin = resources.px(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_left)
                countParams.topMargin = 0
                binding.ivRedPacketResidentEnter.setImageResource(R.drawable.wm_ic_rp_resident_enter)
                binding.tvRedPacketNums.setBackgroundResource(R.drawable.wm_ic_rp_resident_count_bg)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                entranceParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                entranceParams.leftMargin =
                    resources.px(R.dimen.wm_in_meeting_floating_red_packet_enter_margin_left_landscape)
                entranceParams.bottomMargin = resources.px(R.dimen.wm_in_meeting_floating_red_packet_frame_margin_bottom)
                countParams.topMargin = resources.px(R.dimen.wm_drawable_padding)
                binding.ivRedPacketResidentEnter.setImageResource(R.drawable.wm_ic_rp_resident_enter_land)
                binding.tvRedPacketNums.setBackgroundResource(R.drawable.wm_ic_rp_resident_count_bg_land)
            }
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name,
                    "unknown orientation ${context.resources.configuration}", null,
                    "unknown_file", "unknown_method", 0)
            }
        }
        binding.clRedPacketPersisentEnter.layoutParams = entranceParams
    }

    fun hideAudioLayoutIfNeeded() {
        // Clears only the audio layout (0). Any other value, or null, is left as it is.
        if (audioLayoutState.value == 0) {
            viewModelScope.launch {
                audioLayoutState.emit(null)
            }
        }
    }

    /**
     * Built once: the avatar is blurred with the radius resource and the dark colour, then merged
     * with a screen-sized bitmap in the 85%-alpha dark colour. A missing avatar or a null blur
     * result leaves the cache empty, so the next call tries again.
     */
    private fun getBlurBitmap(): Bitmap? {
        if (cachedBlurBitmap == null) {
            AvatarViewModel.avatarBitmap?.run {
                val blurBitmap = AvatarBitmapUtils.doGaussianBlurBitmap(
                    this,
                    resources.getInteger(R.integer.wm_dialog_custom_gaussian_blur_radius),
                    ContextCompat.getColor(activity, R.color.wm_bg_dark)
                )
                BitmapHelper.createColorBitmap(
                    ContextCompat.getColor(activity, R.color.wm_bg_dark_alpha_85),
                    DensityUtil2.getScreenWidth(),
                    DensityUtil2.getScreenHeight()
                ).let {
                    blurBitmap?.run {
                        cachedBlurBitmap = BitmapHelper.mergeBitmap(blurBitmap, it)
                    }
                }
                return cachedBlurBitmap
            }
            return null
        } else return cachedBlurBitmap
    }

    private fun getMeetingCodeFromIntent(intent: Intent?): String {
        // Lookup order: the MeetingItemUtil item, then the raw extras as a Variant, then the saved
        // bundle. Only when all three are absent does it return "".
        val meetingItem = MeetingItemUtil.getMeetingItem(intent) ?: intent?.extras?.toVariant()
        if (meetingItem != null) {
            return meetingItem.getString("meeting_code")
        } else {
            val bundle = (activity as InMeetingActivity).savedState2
            return if (bundle != null) {
                bundle.getString("meeting_code") ?: ""
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "empty meeting code: may be killed by system", null,
                    "unknown_file", "unknown_method", 0)
                ""
            }
        }
    }

    private fun parseFormattedMeetingCode(intent: Intent?): String {
        // Unlike the plain code, raw extras are not consulted. The item must hold
        // formatted_meeting_code, or the saved bundle is used instead, or "".
        val meetingItem = MeetingItemUtil.getMeetingItem(intent)
        if (meetingItem != null && meetingItem.has("formatted_meeting_code")) {
            return meetingItem.getString("formatted_meeting_code")
        } else {
            val bundle = (activity as InMeetingActivity).savedState2
            return if (bundle != null) {
                Variant.newMap()
                bundle.getString("formatted_meeting_code") ?: ""
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "empty meeting code: may be killed by system", null,
                    "unknown_file", "unknown_method", 0)
                ""
            }
        }
    }

    private fun getJoinMeetingTip(intent: Intent?): String {
        // Returns "" when neither the item nor the extras hold join_meeting_tip. initView then
        // shows only the default joining text.
        val meetingItem = MeetingItemUtil.getMeetingItem(intent) ?: intent?.extras?.toVariant()
        if (meetingItem != null && meetingItem.has("join_meeting_tip")) {
            return meetingItem.getString("join_meeting_tip")
        }
        return ""
    }

    @VMProperty(name = 260127)
    fun switchPasswordDialog(newValue: Variant.Map) {
        // A push with dialog_visible false only dismisses. Every other push writes all fields
        // again and shows the dialog if it is hidden.
        if (!newValue.getBoolean("dialog_visible")) {
            passwordDialog.dismiss()
            return
        }

        passwordDialog.let {
            it.setTitle(newValue.getString("dialog_title"))
            it.setHint(newValue.getString("dialog_edittext_hint"))
            // The password is read when the button is tapped and sent as action 26. Cancel sends
            // action 24, and every text change sends action 25.
            it.positiveBtn(newValue.getString("dialog_positive_text"), false) { _, _ ->
                viewModel.handle(IN_MEETING_OP_CHECK_PASSWORD, Variant.ofMap("password" to it.password))
            }
            it.negativeBtn(newValue.getString("dialog_negative_text"), onClick = { _, _ ->
                viewModel.handle(IN_MEETING_OP_JOIN_MEETING_ID_CLICK_CANCEL)
            })
            it.setErrorHint(newValue.getString("dialog_err_pwd"))
            it.setErrorHintVisibility(newValue.getBoolean("dialog_err_pwd_visible"))
            it.negativeBtnEnable(newValue.getBoolean("dialog_negative_enable"))
            it.positiveBtnEnable(newValue.getBoolean("dialog_positive_enable"))
            it.setLoading(newValue.getBoolean("dialog_loading_visible"))
            it.addTextChangedListener(object : JoinPwdInputDialog.OutsideWatcher {

                override fun afterTextChanged(s: Editable?) {
                    viewModel.handle(
                        IN_MEETING_OP_USER_PASSWORD_CHANGED,
                        Variant.ofMap("password" to (s?.toString() ?: ""))
                    )
                }

            })
            it.setPasswordInputFilter(newValue.getString("match_regular"))
            it.setSupportLetter(newValue.getBoolean("en_letter_enable"))
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    @VMProperty(name = 260104)
    fun onLoadingStateChange(loadingState: Variant.Map) {
        // text is optional and defaults to "". The shown flag also drives isFullscreenAllowed
        // through loadingShown.
        val shown = loadingState.getBoolean("show")
        val text = if (loadingState.has("text")) loadingState.getString("text") else ""
        LoggerHolder.log(6, LogTag.DEFAULT.name, "loading_state shown $shown, text $text", null,
            "unknown_file", "unknown_method", 0)
        loadingShown = shown
        binding.tvLoading.text = text
        if (shown) {
            binding.viewLoading.visibility = VISIBLE
        } else {
            binding.viewLoading.visibility = GONE
        }
    }

    @VMProperty(name = 260161)
    fun needBindWechat(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "needBindWechat $data", null, "unknown_file", "unknown_method", 0)
        // Only true shows the bind tip; a false push does not hide a tip that is already showing.
        if (data) {
            binding.bindWeChatView.showBindTip()
        }
    }
}
