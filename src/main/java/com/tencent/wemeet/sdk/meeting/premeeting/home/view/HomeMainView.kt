/*
 * Drives the home screen: a ConstraintLayout that inflates its own layout, binds to a view model
 * of type 8, turns view model properties into visibility, text and navigation, and sends taps and
 * lifecycle steps back as numbered actions. Control enters through the MVVMView callbacks:
 * creation writes navigator context, attachment syncs auth state, registers on EventBus and opens
 * any pending meeting, and detachment unregisters. Three flags (pushInited, systemPushDialogShown,
 * resumed) are set by two sticky EventBus events and by ON_RESUME, and tryStartSession starts the
 * session only when all three are true. The empty-list tips and the logo share listEmpty and
 * isShowWeworkLogo.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.binding.MeetingFlagsBinding
import com.tencent.wemeet.module.api.MeetingListCallback
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.databinding.HomeMainBinding
import com.tencent.wemeet.sdk.event.AppIdentity
import com.tencent.wemeet.sdk.event.EmptyMarkerH
import com.tencent.wemeet.sdk.event.PushInitSuccessEvent
import com.tencent.wemeet.sdk.event.ValueEvent
import com.tencent.wemeet.sdk.event.SystemPushDialogEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeActivity
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.meeting.settings.calendar.PermissionCallback
import com.tencent.wemeet.sdk.modules.navigate
import com.tencent.wemeet.sdk.push.PushManager
import com.tencent.wemeet.sdk.traffic.TrafficManager
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.StorageHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 *
 * 1. 根据vm的state更新视图
 * 2. 处理vm的events
 * 3. 响应用户交互
 *
 */
@WemeetModule(name = "app")
class HomeMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), MVVMView<StatefulViewModel>, View.OnClickListener {

    /**
     * Filled lazily in initView by inflating a stub, and only when report builds find the debug
     * layout resource; stays null otherwise, so every use goes through a null-safe call.
     */
    private var envStateIcon: ImageView? = null
    /**
     * Non-null only between registerSecureInstallReceiver and unregisterPackageReceiver; the null
     * check in both keeps the receiver from being registered or unregistered twice.
     */
    private var packageReceiver: BroadcastReceiver? = null

    /**
     * Becomes true in onViewModelAttached and can also be set from outside through setAttach.
     */
    private var attach = false
    /**
     * Compared with the incoming "type" in showNoMeetingTips to decide between loading the network
     * image and showing the default icon.
     */
    private var tipsType = 0
    /**
     * Written by showWeworkLogo and read by updateLogoVisibility, so the logo rule depends on
     * which of the two ran last.
     */
    var isShowWeworkLogo = false
    private var resumed = false
    /**
     * Set by the sticky PushInitSuccessEvent; one of the three gates checked by tryStartSession.
     */
    private var pushInited = false
    /**
     * Set by the sticky SystemPushDialogEvent; the second gate of tryStartSession.
     */
    private var systemPushDialogShown = false
    /**
     * Throttle interval handed to every setOnThrottleClickListener call in initView, so repeated
     * taps within it are dropped.
     */
    private val interval = 1000

    /**
     * 会议列表信号量，是否为空
     * */
    internal var listEmpty = true

    /**
     * Single listener instance built with this view, so repeated registerMeetingListListener calls
     * hand the provider the same object.
     */
    private var meetingListListener = HomeEmptyStateListener(this)

    /**
     * Inflated with this view as parent, so the layout's children are added directly into the
     * ConstraintLayout. It must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in order and init already uses binding.
     */
    private val binding = HomeMainBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Binds the logo sub-layout found inside the inflated root; the id must exist in the inflated
     * layout, otherwise bind fails at construction.
     */
    private val logoLayout = MeetingFlagsBinding.bind(binding.root.findViewById(R.id.meetingLogoLayout))

    fun setAttach(attach: Boolean) {
        this.attach = attach
    }

    /**
     * Runs after binding and logoLayout are ready; a username tap forwards action 6 to this view's
     * view model.
     */
    init {
        binding.menuBar.homeUsername.setOnClickListener {
            getViewModel(this).handle(6)
        }
        initView()
    }

    private fun onBackPressed() {
        (getActivity(this) as HomeActivity).onBackPressed()
    }

    /**
     * Constant type id that selects which view model this view is bound to.
     */
    override val viewModelType: Int get() {
        return 8
    }

    /**
     * The navigator context map gets an empty router_params and a fixed home scheme before the
     * view model is made visible, so anything reading the context during visibility sees them
     * already set.
     */
    override fun onViewModelCreated(viewModel: StatefulViewModel) {
        super.onViewModelCreated(viewModel)
        // 这里设置一下router参数和scheme
        val context = MVVMViewHelper.getBaseActivity(this).navigatorContext.asMap()
        context.set("router_params", Variant.CREATOR.empty())
        context.set("scheme", "wemeet://page/home")
        viewModel.setVisible(true)
    }

    /**
     * Order matters here: auth state is synced and action 12 sent first, then EventBus
     * registration, which delivers any stored sticky push and dialog events at once and can start
     * the session before openPendingMeeting runs.
     */
    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        syncAuthState()
        // fromLoading is true only when the activity intent carries "from" == 1; it is only logged
        // here.
        val fromLoading = getActivity(this).intent.getIntExtra("from", 0) == 1
        LoggerHolder.log(6, LogTag.DEFAULT.name, "fromLoading = $fromLoading", null, "unknown_file", "unknown_method", 0)
        getViewModel(this).handle(12)
        attach = true
        EventBus.getDefault().register(this)

        // 处理待进入的会议
        openPendingMeeting()
    }

    /**
     * Pairs with the register call in onViewModelAttached; EventBus rejects a second register of
     * the same subscriber, so attach and detach must alternate.
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    /**
     * Reads a fresh snapshot from the view model via getSelf. Only auth_state 2 posts an
     * AppIdentity with the app uid and id; any other state posts nothing, so subscribers learn
     * only of that state.
     */
    private fun syncAuthState() {
        val self = getSelf()
        val authState = self.getInt("auth_state")
        val authType = self.getInt("auth_type")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "auth state = $authState, auth type = $authType", null, "unknown_file", "unknown_method", 0)
        if (self.getInt("auth_state") == 2) {
            EventBus.getDefault().post(
                AppIdentity(
                    appUid = self.getString("app_uid"),
                    appId = self.getString("app_id")
                )
            )
        }
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    /**
     * Wires throttled click listeners, optionally adds the debug env icon, shows the empty state
     * by default and defers meeting list listener registration until the list container is
     * populated.
     */
    private fun initView() {

        binding.menuBar.nameLayout.setOnThrottleClickListener(this, interval)
        binding.tvHistoryMeeting.setOnThrottleClickListener(this, interval)
        binding.menuBar.backButton.setOnThrottleClickListener(this, interval)
        if (BuildVariant.isReportEnabled()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "show env state icon !!", null, "unknown_file", "unknown_method", 0)
            if (envStateIcon == null) {
                // getIdentifier returns 0 when no layout with that name exists in the package, so
                // the stub is inflated only when the resource is present.
                resources.getIdentifier(
                    "home_menu_bar_debug_state_layout",
                    "layout",
                    context.packageName
                ).apply {
                    if (this != 0) {
                        binding.menuBar.envStateStub.layoutResource = this
                        envStateIcon = binding.menuBar.envStateStub.inflate() as ImageView
                    }
                }
            }
            // Runs on every initView call in report builds, also when the icon was already
            // inflated, so the listener is always attached when the icon exists.
            envStateIcon?.run { setOnThrottleClickListener(this@HomeMainView, interval) }
        }

        //不传值时，默认为列表为空
        updateListEmpty()

        // The meeting list provider exists only after the container has added its children, so
        // registering from this callback avoids the null provider case.
        binding.homeListContainerView.setChildAddedFinishCallback {
            registerMeetingListListener()
        }

        // init traffic monitor
        TrafficManager.init(context)
    }

    /**
     * Maps activity lifecycle events to view model actions: resume may start the session and
     * replay a scheme timestamp, stop sends 18, destroy sends 22 and releases the package
     * receiver.
     */
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                tryStartSession()

                val intent = getActivity(this).intent
                // Both extras default to -1 when missing or when the intent is null; -1 for
                // time_stamp means nothing to forward.
                val timeStamp = intent?.getLongExtra("time_stamp", -1) ?: -1L
                val schemeRouterAction = intent?.getLongExtra("scheme_router_action", -1) ?: -1L
                LoggerHolder.log(6, LogTag.DEFAULT.name, "timestamp $timeStamp schemeRouterAction $schemeRouterAction", null, "unknown_file", "unknown_method", 0)
                // Example: an intent with time_stamp 42 and no scheme_router_action sends action 5
                // with {42, -1}; removing both extras afterwards keeps the next resume from
                // sending them again. A non-null intent is guaranteed here, since a null intent
                // yields -1.
                if (timeStamp != -1L) {
                    getViewModel(this).handle(
                        5,
                        Variant.CREATOR.ofMap(
                            "time_stamp" to timeStamp,
                            "scheme_router_action" to schemeRouterAction
                        )
                    )
                    // remove time there
                    intent.removeExtra("time_stamp")
                    intent.removeExtra("scheme_router_action")
                }

            }
            Lifecycle.Event.ON_STOP -> {
                getViewModel(this).handle(18, Variant.CREATOR.EMPTY)
            }
            Lifecycle.Event.ON_DESTROY -> {
                getViewModel(this).handle(22, Variant.CREATOR.EMPTY)
                // Clearing resumed keeps a late sticky event from starting a session on a
                // destroyed screen.
                resumed = false
                unregisterPackageReceiver()
            }
            else -> Unit
        }
    }

    /**
     * 接收检查升级事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckUpgradeEvent(event: EmptyMarkerH) {
        // Forwards action 1 to the view model bound to upgradeView, not to this view's own view
        // model.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onCheckUpgradeEvent $event", null, "unknown_file", "unknown_method", 0)
        getViewModel(binding.upgradeView)
            .handle(1)
    }

    /**
     * Dispatches taps by view id; ids not listed are ignored.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.ivHomeAvatar -> {
                getViewModel(this).handle(8)
                // Programmatically clicks the red dot view before navigating, so its own click
                // handling runs as if the user had tapped it.
                binding.menuBar.homeRedDot.performClick()
                context.navigate("wemeet://page/profile", Variant.NULLPTR.asMap())
            }
            R.id.tvHistoryMeeting -> {
                getViewModel(this).handle(21)
            }
            R.id.btnEnvState -> {
                val path = "wemeet://page/debug"
                LoggerHolder.log(6, LogTag.DEFAULT.name, path, null, "unknown_file", "unknown_method", 0)
                context.navigate(path, Bundle())
            }
            // onBackPressed casts the host to HomeActivity, so this only works when the view sits
            // in that activity; any other host makes the cast throw.
            R.id.ivBack -> onBackPressed()
            else -> {

            }
        }
    }

    /**
     * 推送初始化完成
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun pushInitSuccess(event: PushInitSuccessEvent) {
        // Sticky, so if the event was posted before registration it is delivered during register
        // in onViewModelAttached.
        pushInited = true
        tryStartSession()
    }

    /**
     * 当推送消息初始化完成 + 权限条弹框完成时开始会话
     */
    private fun tryStartSession() {
        // All three gates must be true. Example: push init arrives first and returns here, the
        // dialog event later also returns if the screen is not resumed, and the next ON_RESUME
        // finally passes.
        if (!pushInited || !systemPushDialogShown || !resumed) {
            return
        }
        // A finishing activity gets neither a push foreground call nor a session start, and
        // resumed stays true in that case.
        if (getActivity(this).isFinishing) {
            return
        }
        // 防止进后台又进前台重复触发
        resumed = false
        // 先连接推送
        PushManager.getPushListener().onAppForeground(AppContextHolder.getAppContext())
        // start session
        getViewModel(this).handle(19)
    }

    /**
     * Registers once a receiver for package-installed broadcasts, which carry a package: data URI,
     * hence the data scheme filter; without it the filter would not match. The receiver only logs
     * the installed package.
     */
    fun registerSecureInstallReceiver() {
        if (packageReceiver == null) {
            packageReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "package added: ${intent.data}", null, "unknown_file", "unknown_method", 0)
                }
            }
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addDataScheme("package")
            context.registerReceiver(packageReceiver, filter)
        }
    }

    /**
     * Called on ON_DESTROY so the receiver registered with this view's context does not outlive
     * the screen.
     */
    private fun unregisterPackageReceiver() {
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver)
            packageReceiver = null
        }
    }

    /**
     * A true value opens the tool page and starts listening for package installs; false does
     * nothing.
     */
    @VMProperty(name = 480212)
    fun downloadSecure(param: Boolean) {
        if (param) {
            StorageHelper.openToolPage(getActivity(this))
            // 注册receiver
            registerSecureInstallReceiver()
        }
    }

    /**
     * On true, an installed security app is opened directly and action 10 with true is reported;
     * otherwise only action 9 is sent, so the view model decides the fallback.
     */
    @VMProperty(name = 480210)
    fun guideDiskCleanup(param: Boolean) {
        if (param) {
            if (StorageHelper.isSecurityAppInstalled(getActivity(this))) {
                StorageHelper.openSecurityQuickLoad(getActivity(this))
                getViewModel(this@HomeMainView).handle(10, Variant.CREATOR.ofBoolean(true))
                return
            }

            getViewModel(this@HomeMainView).handle(9)
        }
    }

    /**
     * On true, opens the security app's quick load page without checking first whether it is
     * installed.
     */
    @VMProperty(name = 480211)
    fun jumpToDiskCleanup(param: Boolean) {
        if (param) {
            StorageHelper.openSecurityQuickLoad(getActivity(this))
        }
    }

    /**
     * Builds a new map and lets view model action 3 fill it, so each call returns a fresh snapshot
     * rather than a cached one.
     */
    private fun getSelf(): Variant.Map {
        val self = Variant.CREATOR.newMap()
        getViewModel(this).handle(3, self)
        return self
    }

    override fun onStateChange(stateful: StatefulData) {
        super.onStateChange(stateful)
    }

    override fun onStatelessInit(data: Variant.Map) {
        super.onStatelessInit(data)
    }

    /**
     * Logs the incoming state, data and a fresh self snapshot, then re-runs syncAuthState so each
     * state change can post a new AppIdentity.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val state = value.getInt("state")
        val data = value.getMap("data")
        val self = getSelf()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "stateful: state = $state, data = $data, self = $self", null, "unknown_file", "unknown_method", 0)
        syncAuthState()
    }

    /**
     * Asks the application-level view model (action 10) for a pending meeting; only when
     * "meeting_item" exists and is a map does it launch InMeetingActivity, marked as not needing
     * to join, with the nickname from join_param, which may be null.
     */
    private fun openPendingMeeting() {
        val meetingItem = Variant.CREATOR.newMap()
        AppInitializer.getApplicationVm().handle(10, meetingItem)
        if (meetingItem.has("meeting_item")) {
            val meetingData = meetingItem.getMap("meeting_item")
            meetingData?.let {
                val joinParam = meetingItem.getMap("join_param")
                context.startActivity(
                    Intent(context, InMeetingActivity::class.java)
                        .putExtra(InMeetingView2.needJoinKey, false).putExtra("meetingItem", meetingData.variant)
                        .putExtra("nickname", joinParam?.getString("nickname"))
                )
            }
        }
    }

    /**
     * event bus中接收并且分发数据处理
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSendWeChatMiniProgramInviteEvent(event: ValueEvent) {
        // Sticky, so the latest value also reaches a view that registers after it was posted; the
        // value is used as a meeting code to set the activity id view.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onSendWeChatMiniProgramInviteEvent：${event.value}", null, "unknown_file", "unknown_method", 0)

        binding.menuBar.miniProgramActivityIdView.setActivityIdByMeetingCode(event.value)
    }

    /**
     * Silently skips when the provider is still null; the container callback in initView calls
     * this again once children exist.
     */
    internal fun registerMeetingListListener() {
        val listProvider = binding.homeListContainerView.homeMeetingListProvider
        LoggerHolder.log(6, LogTag.DEFAULT.name, "main view the listener: $meetingListListener, the provider: $listProvider", null, "unknown_file", "unknown_method", 0)
        listProvider ?: return
        listProvider.setMeetingListEmptyListener(meetingListListener)
    }

    /**
     * Shows the tips when empty and hides them otherwise, then applies the logo rule; it does not
     * change the listEmpty field, which showNoMeetingTips reads separately.
     */
    internal fun updateListEmpty(isEmpty: Boolean = true) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[no_meeting_tips]: update , listEmpty : $isEmpty", null, "unknown_file", "unknown_method", 0)
        binding.noMeetingTips.root.visibility =  if (isEmpty) View.VISIBLE else View.GONE
        updateLogoVisibility(isEmpty)
    }

    /**
     * Three outcomes: logo enabled and list empty gives VISIBLE, logo enabled and list filled
     * gives INVISIBLE, which keeps its space, and logo disabled gives GONE.
     */
    fun updateLogoVisibility(empty: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isShowWeworkLogo = $isShowWeworkLogo  empty = $empty", null, "unknown_file", "unknown_method", 0)
        if (isShowWeworkLogo) {
            if (empty) {
                logoLayout.root.visibility = View.VISIBLE
            } else {
                logoLayout.root.visibility = View.INVISIBLE
            }
        } else {
            // 不展示logo
            logoLayout.root.visibility = View.GONE
        }

    }

    /**
     * Missing keys count as false, so by default the name, avatar and back button are hidden; name
     * and avatar always share one visibility.
     */
    @VMProperty(name = 480221)
    fun bindHeaderStyle(param: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, param.toString(), null, "unknown_file", "unknown_method", 0)
        val showNickname =
            param.has("enable_profile") && param.getBoolean("enable_profile")
        val showBack =
            param.has("can_go_back") && param.getBoolean("can_go_back")
        val nicknameVisibility = if (showNickname) View.VISIBLE else View.GONE
        binding.menuBar.nameLayout.visibility = nicknameVisibility
        binding.menuBar.homeAvatar.visibility = nicknameVisibility
        binding.menuBar.backButton.visibility = if (showBack) View.VISIBLE else View.GONE
    }

    /**
     * Applies the "visible" flag and the "title" text to the history meeting entry; the text is
     * set even when the entry is hidden.
     */
    @VMProperty(name = 480209)
    fun bindHistoricalMeetingsSwitch(param: Variant.Map) {
        val visible = param.getBoolean("visible")
        binding.tvHistoryMeeting.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvHistoryMeeting.text = param.getString("title")
    }

    /**
     * 更新昵称和电话号码
     */
    @VMProperty(name = 480202)
    fun bindNickname(param: Variant.Map) {
        // The color string goes through toColorOrDefault, and nick_name_can_click enables the
        // username view, which gates the action 6 listener set in init.
        binding.menuBar.homeUsername.text = param.getString("nick_name")
        binding.menuBar.homeUsername.setTextColor(param.getString("nick_name_color").toColorOrDefault())
        binding.menuBar.homeUsername.isEnabled = param.getBoolean("nick_name_can_click")

        binding.menuBar.homeUserphone.text = param.getString("phone")
    }

    @VMProperty(name = 480228)
    fun onBindRedDotInfo(data: Variant.Map) {
        // A missing red_dot_path becomes an empty path rather than null.
        val redDotPath = if (data.has("red_dot_path")) data.getString("red_dot_path") else ""
        binding.menuBar.homeRedDot.setRedDotPath(redDotPath)
    }

    /**
     * Tips show only when the view model asks for them and listEmpty is still true; either
     * condition false hides the tips view.
     */
    @VMProperty(name = 480220)
    fun showNoMeetingTips(param: Variant.Map) {

        val rawText = param.getString("raw_text")
        val startPosition = param.getInt("start_position")
        val endPosition = param.getInt("end_position")
        val highLightStr = param.getString("high_light_text")
        val type = param.getInt("type")
        val imageUrl = param.getString("emptyImageUrl")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[no_meeting_tips]: update , newValue : $param", null, "unknown_file", "unknown_method", 0)
        val isShowTips = param.getBoolean("show_tips")
        val tipsView = findViewById<View>(R.id.noMeetingTips)!!
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[no_meeting_tips]: update , listEmpty : $listEmpty", null, "unknown_file", "unknown_method", 0)

        if (isShowTips && listEmpty) {

            tipsView.visibility = View.VISIBLE

            // The network image loads only when type differs from tipsType and the URL is
            // non-empty, with the default drawable passed to the target; every other case sets the
            // default drawable directly.
            if (type != tipsType && !TextUtils.isEmpty(imageUrl)) {
                // 加载网络图标
                ImageLoaderHolder.defaultInstance.loadImage(context, imageUrl,
                    ImageViewTarget2(binding.noMeetingTips.noMeetingIcon,
                        R.drawable.wm_home_empty_list_pic
                    )
                )
            } else {
                // 设置默认图标
                binding.noMeetingTips.noMeetingIcon.setImageResource(R.drawable.wm_home_empty_list_pic)
            }

            // Highlighting needs non-empty highlight text and both positions non-negative.
            // Example: start 4 and end 9 with highlight text make that range a colored clickable
            // span, while start -1 falls back to plain text.
            val haveHiglight = !TextUtils.isEmpty(highLightStr) && startPosition >= 0 && endPosition >= 0
            if (haveHiglight) {
                binding.noMeetingTips.noMeetingTip.text = TextSpanUtil.createSpannable(
                    context,
                    rawText,
                    startPosition,
                    endPosition,
                    "#${param.getString("color")}".toColorOrDefault(),
                    500
                ) {
                    // Taps on the highlighted span and on the icon both send action 20, throttled
                    // by the 500 passed in.
                    getViewModel(this).handle(20)
                }
                // Without LinkMovementMethod a TextView does not pass touches to clickable spans,
                // so the highlighted part would not react.
                binding.noMeetingTips.noMeetingTip.movementMethod = LinkMovementMethod()
                //高亮链接无背景色
                binding.noMeetingTips.noMeetingTip.highlightColor = Color.TRANSPARENT
                binding.noMeetingTips.noMeetingIcon.setOnThrottleClickListener(
                    { getViewModel(this).handle(20) }, 500)
            } else {

                binding.noMeetingTips.noMeetingTip.text = rawText
            }

            // The arrow follows show_arrow_icon on every shown update, independently of the
            // highlight branch.
            binding.noMeetingTips.noMeetingArrow.visibility = if (param.getBoolean("show_arrow_icon")) View.VISIBLE else View.GONE
        } else {
            tipsView.visibility = View.GONE
        }
    }

    /**
     * 资源更新
     * 1. 处理logo显示等问题
     * 2. 设置会议列表相关的水印
     */
    @VMProperty(name = 480223)
    fun showWeworkLogo(param: Variant.Map) {
        // Logo enabled starts INVISIBLE rather than VISIBLE; updateLogoVisibility later makes it
        // visible once the list is known to be empty.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $param", null, "unknown_file", "unknown_method", 0)
        isShowWeworkLogo = param.getBoolean("is_show_wework_logo")

        if (isShowWeworkLogo) {
            logoLayout.root.visibility = View.INVISIBLE
        } else {
            // 不展示logo
            logoLayout.root.visibility = View.GONE
        }

        // 更新logo样式
        logoLayout.weworkFlags.text = param.getString("wework_tips")
        // Both labels take the same tips_color, read as an int color rather than a parsed string.
        logoLayout.weworkFlags.setTextColor(param.getInt("tips_color"))
        logoLayout.meetingFlags.text = param.getString("wemeet_tips")
        logoLayout.meetingFlags.setTextColor(param.getInt("tips_color"))

        // The posted block works on this copy instead of the map passed in.
        val newParam = param.copy()

        // 延后更新会议列表水印
        post {
            // post defers the hand-off to the list provider until after the current message, and a
            // still-null provider then skips it.
            LoggerHolder.log(6, LogTag.DEFAULT.name, "${binding.homeListContainerView.homeMeetingListProvider}", null, "unknown_file", "unknown_method", 0)
            binding.homeListContainerView.homeMeetingListProvider?.let {
                it.onItemClick(logoLayout.root, newParam)
            }
        }
    }

    /**
     * 权限设置 - 针对日历
     */
    @VMProperty(name = 480218)
    fun tryGrantCalendarPermission(param: Variant.Map) {
        // A READ_CALENDAR permission already granted reports result true with action 17 at once
        // and shows no dialog.
        val tempContext = AppContextHolder

        tempContext.getAppContext().apply {
            if (packageManager.checkPermission(Manifest.permission.READ_CALENDAR, packageName)
                == PackageManager.PERMISSION_GRANTED) {
                getViewModel(this@HomeMainView).handle(17,
                    Variant.CREATOR.ofMap("result" to true))
                return
            }
        }

        val title = param.getString("title")
        val msg = param.getString("msg")
        val positive = param.getString("positive")
        val negative = param.getString("negative")
        val setting = param.getString("setting")
        val forceShowDialog = param.getBoolean("forceShowDialog")

        // The callback reports only its first result with action 17; any later call is ignored
        // because the flag is already set.
        var requestAfterSetting = false
        val callBack = PermissionCallback { result ->
                if (requestAfterSetting) {
                    return@PermissionCallback
                }
                requestAfterSetting = true
                getViewModel(this@HomeMainView).handle(17,
                    Variant.CREATOR.ofMap("result" to result))
        }
        (getActivity(this@HomeMainView) as BaseActivity)
            .requestPermissions3(Manifest.permission_group.CALENDAR,
                title, msg, setting, positive, negative, forceShowDialog, callBack)
    }

    /**
     * 尝试同步日历
     */
    @VMProperty(name = 480226)
    fun tryTriggerSyncCalendar() {
        // Delegates to CalendarManager.refreshState; nothing is reported back to the view model
        // here.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "tryTriggerSyncCalendar", null, "unknown_file", "unknown_method", 0)
        CalendarManager.refreshState()
    }

    @VMProperty(name = 480232)
    fun onEnableStartServiceChanged(param: Variant.List) {
        // Converts each entry to its int string; a set drops repeats, so [3, 7, 3] is stored as
        // {"3", "7"}. apply writes in the background, replacing the previous set.
        val allowStartServiceList = HashSet<String>()
        for (item in param) {
            allowStartServiceList.add(item.asInt().toString())
        }
        getAppSettings(context).edit()
            .putStringSet("enable_start_service", allowStartServiceList).apply()
    }

    @VMProperty(name = 480215)
    fun onGlideEnableChanged(param: Boolean) {
        // Stores the flag under "enable_glide" in app settings; apply persists it asynchronously.
        getAppSettings(context).edit()
            .putBoolean("enable_glide", param).apply()
    }

    /**
     * 系统推送权限弹框完成
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun applySystemPushDialog(event: SystemPushDialogEvent) {
        // Sticky like pushInitSuccess, so it may fire during registration; the session still waits
        // for the other two gates.
        systemPushDialogShown = true
        tryStartSession()
    }

}
