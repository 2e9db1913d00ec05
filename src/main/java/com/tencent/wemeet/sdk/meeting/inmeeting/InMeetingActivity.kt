/*
 * Hosts the in-meeting screen: it binds the root view's toolbar and bar clicks to EventBus posts
 * or view-model commands, routes navigation schemes to bottom sheets and events, and relays
 * permission, activity-result, phone-call and Bluetooth state to the rest of the app. Setup is
 * ordered. onEarlyCreate picks the restore bundle and installs providers. onLayoutCreated resolves
 * mInMeetingRootView, and every later step depends on that field. onDestroy undoes the EventBus
 * registration, phone listening, receiver, player and layout listener. Picture-in-picture is
 * split: pipController handles the platform callbacks, and onPIPModeChanged moves the main
 * container between the root view and the pip container and publishes the mode through stateFlow.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tencent.wemeet.app.qapm.QapmConfig
import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.module.api.ImmersiveController
import com.tencent.wemeet.module.base.ModuleViewInflater
import com.tencent.wemeet.module.base.StartupTimeStatisticUtil
import com.tencent.wemeet.sdk.AppCommonLoadTracker
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ApplicationPausedEvent
import com.tencent.wemeet.sdk.app.ApplicationResumedEvent
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.dialog.ActionSheetDialog
import com.tencent.wemeet.sdk.base.widget.dialog.WmNativeDialog
import com.tencent.wemeet.sdk.event.ActivityResultEvent
import com.tencent.wemeet.sdk.event.DataChangedEvent
import com.tencent.wemeet.sdk.event.DataLoadedEvent
import com.tencent.wemeet.sdk.event.EmptyMarkerG
import com.tencent.wemeet.sdk.event.EmptyMarkerH
import com.tencent.wemeet.sdk.event.EmptyMarkerJ
import com.tencent.wemeet.sdk.event.EmptyMarkerK
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import com.tencent.wemeet.sdk.event.ScreenCaptureDeniedEvent
import com.tencent.wemeet.sdk.event.ScreenCaptureEvent
import com.tencent.wemeet.sdk.event.XcastTipsVisibleChangeEvent
import com.tencent.wemeet.sdk.giftcard.CapacityCardListFragment
import com.tencent.wemeet.sdk.media.InMeetingPlayerPanel
import com.tencent.wemeet.sdk.media.MediaEventHub
import com.tencent.wemeet.sdk.media.PlayerRegistry
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingFloatContainerView
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.FlowBooleanProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.IntFlowProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.view.OnListReadyListener
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission.WebinarPermissionFragment
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.security.DeviceModel
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.traffic.TrafficManager
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.SoftInputUtil
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.visible
import com.tencent.xcast.GLSingleVideoView
import com.tencent.xcast.GLViewHelper
import com.tencent.xcast.av.utils.PhoneStatusTools
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

/*
 *   入会页面的 activity，现在负责全局事件的出入口，以及 pip 的管理。
 * */
class InMeetingActivity @JvmOverloads constructor(
    private val layoutId: Int = R.layout.wm_activity_in_meeting_root,
) : BaseActivity(),
    BaseBottomSheetFragment.BottomSheetHost,
    CapacityCardListFragment.Host,
    InMeetingViewBase.ViewCallback,
    VisibilityCallback,
    PhoneCallStateListener,
    OnListReadyListener,
    InMeetingView2,
    QqShareBase.ShareCallback {

    // 根节点的 view
    lateinit var mInMeetingRootView: InMeetingView

    /**
     * Created in setupMediaPlayer during onLayoutCreated. Every later use is null-safe, so calls
     * made before layout creation, or after a failed setup, do nothing.
     */
    private var mediaPlayer: InMeetingPlayerPanel? = null

    // 生命周期恢复数据
    var savedState2: Bundle? = null
        /**
         * Filled once in onEarlyCreate and read in onLayoutCreated to drive restoreState, so it is
         * ready before the layout exists.
         */
        private set

    /**
     * Restored from the "State" key and saved back under it; setImmersed compares it with 2 and
     * restoreState compares it with 1, and the code gives the values no other meaning.
     */
    var state = 0

    // 是否初始化了媒体流
    var mediaStreamInited = false

    // 录屏权限相关
    private var screenCaptureResultCode = RESULT_CANCELED;
    /**
     * Result of the screen-capture request kept until the overlay step finishes, then passed on in
     * ScreenCaptureEvent; it is also saved across recreation.
     */
    private var screenCaptureResultData:Intent? = null;
    /**
     * Set only by the overlay permission flow: true once Settings.canDrawOverlays reports
     * permission, false when the user returns without granting it.
     */
    private var floatingWindowAuthorized = false
    /**
     * True only while the overlay settings screen launched with request 10001 is open;
     * onActivityResult ignores a 10001 result unless this is set, and it is saved so a recreated
     * activity still accepts the result.
     */
    private var startFloatingWindow = false

    // 距离传感器
    private var wakeLockHelper: SensorController? = null

    private val cornerRadius = DensityUtil2.dpToPxByWidth(8f)
    private val cornerMargin = DensityUtil2.dpToPxByWidth(5f)

    // 窗口是否聚焦
    private var windowFocused = true

    var pendingRestore = false

    // 礼物卡片
    private var giftCardCallback: CapacityCardListFragment.Listener? = null


    /**
     * Timestamp of the last ACTION_DOWN seen while the quality tips are visible;
     * dispatchTouchEvent uses it to detect a quick tap.
     */
    private var touchDownTime = 0L

    /**
     * Set only when the inflated whiteboard view implements ImmersiveController; setImmersed and
     * getOverlayProvider read it, and null means no whiteboard is in immersive management.
     */
    private var whiteBoardView: ImmersiveController? = null

    /**
     * Created lazily by registerReceiver and cleared in onDestroy after unregistering, so the
     * receiver is registered at most once per activity.
     */
    private var registerReceiver: BroadcastReceiver? = null

    /**
     * Guards stopPhoneStatusListening so the listener is removed and LISTEN_NONE sent only after
     * listening started.
     */
    private var phoneStatusListening: Boolean = false

    /**
     * Receives this activity both as its host and as its callback, is registered as a
     * layout-change listener on the root layout in onLayoutCreated and removed in onDestroy, and
     * is used as the dialog interceptor for native dialogs.
     */
    override val pipController: PIPController = PIPController(this, this)

    /**
     * Main-thread handler whose pending callbacks are dropped both on every new intent and after
     * destruction.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Exposed to other modules through IntFlowProvider; onCooperationVisibilityChanged emits
     * View.VISIBLE here. Because a shared flow with default settings keeps no replay, a value
     * emitted while no collector is active is lost.
     */
    internal val eventFlow = MutableSharedFlow<Int>()
    /**
     * Exposed through FlowBooleanProvider. It starts false and holds the latest picture-in-picture
     * visibility from onPIPModeChanged, so late collectors still get the current value.
     */
    internal val stateFlow = MutableStateFlow(false)

    private val propChangedHandler = StatefulViewModel.PrimitivePropChangedHandler { _, _ -> }

    private var sharingCallback: QqShareBase? = null

    /**
     * Current play position of the panel, or 0 when no player was set up.
     */
    val mediaPlayerState: Int
        get() = mediaPlayer?.getPlayPosition() ?: 0

    /**
     * Each toolbar click becomes an EventBus post; the activity does not handle these events
     * itself, so the receiving subscribers decide what happens.
     */
    private fun bindToolbarCallback() {
        // Requires mInMeetingRootView to be assigned, which is why this is called after the
        // findViewById in onLayoutCreated.
        mInMeetingRootView.binding.rlInMeetingToolBar.setCallback(object : ToolbarView.Callback {
            override fun onClickTimer() {
                EventBus.getDefault().post(EmptyMarkerL())
            }

            override fun onClickBusinessCard() {
                EventBus.getDefault().post(EmptyMarkerK())
            }

            override fun onClickHostControls() {
                EventBus.getDefault().post(EmptyMarkerJ())
            }

            override fun onClickMinutes() {
                EventBus.getDefault().post(EmptyMarkerH())
            }

            override fun onClickCaption() {
                EventBus.getDefault().post(EmptyMarkerG())
            }

            override fun onClickMeetingList() {
                EventBus.getDefault().post(Intent())
            }
        })
    }

    /**
     * Each bar click is translated into an integer command for the root view's view model; the
     * command numbers here are the contract with that view model and must match its handling.
     */
    private fun bindBottomBarCallback() {
        mInMeetingRootView.binding.rlInMeetingTop.setCallback(object : BottomBarView.Callback {
            override fun onClickTopEdgeOpen() {
                mInMeetingRootView.viewModel.handle(38)
            }

            override fun onClickTopEdgeClose() {
                mInMeetingRootView.viewModel.handle(37)
            }

            override fun onClickLayout() {
                mInMeetingRootView.viewModel.handle(35)
            }

            override fun onClickAudio() {
                mInMeetingRootView.viewModel.handle(27)
            }

            override fun onClickVideo() {
                mInMeetingRootView.viewModel.handle(28)
            }

            override fun onClickSetting() {
                mInMeetingRootView.viewModel.handle(30)
            }

            override fun onClickChat() {
                mInMeetingRootView.viewModel.handle(31)
            }

            override fun onClickInviteList() {
                mInMeetingRootView.viewModel.handle(32)
            }

            override fun onClickMemberList() {
                mInMeetingRootView.viewModel.handle(33)
            }

            override fun onClickRecord() {
                mInMeetingRootView.viewModel.handle(29)
            }

            override fun onClickLift() {
                mInMeetingRootView.viewModel.handle(24)
            }

            override fun onClickCharge() {
                // Charge and recharge share command 23 and differ only in the boolean argument:
                // true for charge, false for recharge.
                mInMeetingRootView.viewModel.handle(23, Variant.ofBoolean(true))
            }

            override fun onClickRecharge() {
                mInMeetingRootView.viewModel.handle(23, Variant.ofBoolean(false))
            }

            override fun onClickShare() {
                mInMeetingRootView.viewModel.handle(34)
            }

            override fun onClickGiftCard() {
                mInMeetingRootView.viewModel.handle(22)
            }

            override fun onClickBullet() {
                // The bullet button does not go through the view model; it toggles the quality
                // tips view locally, and setTipsVisible then reports the new visibility with
                // command 4.
                setTipsVisible()
            }

            override fun onClickWebSecure() {
                mInMeetingRootView.viewModel.handle(17)
            }

            override fun onClickSafeMeeting() {
                mInMeetingRootView.viewModel.handle(18)
            }
        })
    }

    override fun enterPip() {
        pipController.enterPipMode()
    }

    override fun showWaitingRoom() {
        // Shows the top container and switches it to its waiting-room content; hideWaitingRoom
        // only hides the container without resetting that content.
        mInMeetingRootView.binding.topContainer.setVisibility(true)
        mInMeetingRootView.binding.topContainer.setWaitingRoomVisible()
    }

    override fun hideWaitingRoom() {
        mInMeetingRootView.binding.topContainer.setVisibility(false)
    }

    override fun onEnterRoom() {
        mInMeetingRootView.onMediaRoomJoined()
    }

    override fun onLeaveRoom() {
        // Out of the media room (for example into the waiting room) the meeting bars are hidden
        // until the room is joined again.
        setBarVisibility(View.GONE)
    }

    override fun refreshLayout() {
        mInMeetingRootView.refreshLayoutType()
    }

    /**
     * Applies the same visibility to both the toolbar and the top bar, so they are always shown or
     * hidden together.
     */
    override fun setBarVisibility(barVisibility: Int) {
        mInMeetingRootView.binding.rlInMeetingToolBar.visibility = barVisibility
        mInMeetingRootView.binding.rlInMeetingTop.visibility = barVisibility
    }

    override fun onVisibilityChanged(visible: Boolean) {
        setTipsVisible(visible)
    }

    override fun submitItems(giftCardList: Variant.List) {
        giftCardCallback?.submitItems(giftCardList)
    }

    override fun dismissOnDetach() {
        updateToolbarForFragment()
    }

    override val layoutResId: Int get() = layoutId

    override fun getOverlayProvider(): ImmersiveController? = whiteBoardView

    override val whiteBoardContentView: View get() {
        // The view is inflated from the whiteboard stub by class name through ModuleViewInflater
        // on each read of this property.
        val view = ModuleViewInflater.inflateModuleView(
            this,
            mInMeetingRootView.binding.rlInMeetingWhiteBoardStub,
            "com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardView"
        )
        // Only a view that implements ImmersiveController is kept. Otherwise overlayProvider stays
        // null and no whiteboard bars are added.
        if (view is ImmersiveController) {
            whiteBoardView = view
            // 白板的顶部、底部、侧边栏加入沉浸式管理
            mInMeetingRootView.addItem(view.getTopBar())
            mInMeetingRootView.addItem(view.getBottomBar())
            mInMeetingRootView.addItem(view.getSideBar())
        }
        // The inflated view is returned even when it is not an ImmersiveController, so callers
        // still get a view to place.
        return view
    }

    /**
     * Inflates the cooperation view by class name from its stub on each read.
     */
    override val shareView: View get() = ModuleViewInflater.inflateModuleView(this, mInMeetingRootView.binding.rlInmeetingCooperationStub, "com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingCooperationView")

    /**
     * Inflated from its stub on each read by class name; the result is used as a plain View here.
     */
    val thirdPartAppListView: View get() =
        ModuleViewInflater.inflateModuleView(this, mInMeetingRootView.binding.thirdPartAppListContainerViewStub, "com.tencent.wemeet.module.appbox.view.InMeetingThirdPartAppListContainerView")

    val roomsMeetingView: View get() =
        ModuleViewInflater.inflateModuleView(this, mInMeetingRootView.binding.screenShareInitInRoomsSub, "com.tencent.wemeet.module.screenshare.view.InRoomsMeetingView")

    /**
     * Reuses the caption view when its stub has already been inflated. Any exception while looking
     * it up is logged and the code falls through to inflating from the stub.
     */
    override val toolbarView: View get() {
        try {
            if (mInMeetingRootView.isCaptionStubInflated()) {
                return findViewById(R.id.inMeetingCaption)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogTag.DEFAULT.d("inMeetingCaption is not find")
        }
        return ModuleViewInflater.inflateModuleView(this, mInMeetingRootView.binding.clInmeetingCaptionStub, "com.tencent.wemeet.module.caption.view.CaptionView")
    }

    val thirdAppCooperationView: View get() =
        ModuleViewInflater.inflateModuleView(this, mInMeetingRootView.binding.cooperationView, "com.tencent.wemeet.module.appbox.view.ThirdAppCooperationView")

    override val isLandscape: Boolean get() {
        return floatingWindowAuthorized
    }

    /**
     * The state and number arguments are not used; every call-state change re-runs the permission
     * check with fromListener true, which in turn reports the current calling flag.
     */
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        requestPhonePermission(true)
    }

    private fun postMemberList(param: Bundle) {
        // The member list and invite list share the ShowUserList event and differ only in the
        // second flag, which is true for the invite list.
        EventBus.getDefault().post(ShowUserList(false, false, param))
    }

    private fun postInviteList(param: Bundle) {
        EventBus.getDefault().post(ShowUserList(false, true, param))
    }

    fun openBusinessCardList() {
        showBusinessCardList()
    }

    fun showBusinessCardList() {
        MeetingInfoDialogFragment.show(this)
    }

    fun hideBusinessCardList() {
        MeetingInfoDialogFragment.hide(this)
    }

    override fun exitPip() {
        EventBus.getDefault().post(ShowUserList(false, false))
    }

    override fun showLoading() {
        EventBus.getDefault().post(ShowUserList(true, false))
    }

    fun onMemberListClosed() {
        EventBus.getDefault().post(DismissUserList(false))
    }

    fun onChatClosed() {
        EventBus.getDefault().post(ConfigHolder(this))
    }

    fun onMemberListOpened() {
        EventBus.getDefault().post(DismissUserList(true))
    }

    fun notifyOpenSheet() {
        mInMeetingRootView.binding.rlInMeetingToolBar.notifyOpenSheet()
    }

    fun notifyCloseSheet() {
        mInMeetingRootView.binding.rlInMeetingToolBar.notifyCloseSheet()
    }

    /**
     * Returns this activity itself, for callers that see it through one of its interfaces.
     */
    val hostActivity: InMeetingActivity get() {
        return this
    }

    override fun hideControls() {
        // Logs the device model, whether it is in the second model list and whether the keyboard
        // is shown, which are the three inputs of the branch below.
        LogTag.DEFAULT.e("${DeviceModel.getModel()}, ${FeatureSwitches.isInSecondModelList(DeviceModel.getModel())}, visible ${KeyboardHelper.isKeyboardShown(this)}")
        // Only on devices in FeatureSwitches' second model list, and only while the soft keyboard
        // is up, does this start sending a bullet before the more-menu request; every call ends
        // with notifyMoreMenuRequest.
        if (FeatureSwitches.isInSecondModelList(DeviceModel.getModel()) && KeyboardHelper.isKeyboardShown(this)) {
            mInMeetingRootView.binding.floatContainer.bulletProvider?.startSendBullet()
        }
        mInMeetingRootView.binding.rlInMeetingToolBar.notifyMoreMenuRequest()
    }

    /*
        applyOrientationMargin: 根据横竖屏调整播放器布局
    */
    fun applyOrientationMargin(newConfig: Configuration?) {
        // Does nothing before setupMediaPlayer has assigned a player with a control layout, so
        // configuration changes during early startup are ignored.
        if (newConfig == null) return
        val player = mediaPlayer
        if (player == null || player.controlLayout == null) return
        // Landscape and portrait each update the player layout and set the top margin (5 dp versus
        // 29 dp); any other orientation value leaves the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PlayerRegistry.updateLayout(true, mediaPlayer)
            mediaPlayer?.setSizeToggleVisibility(View.VISIBLE)
            mInMeetingRootView.binding.topMarginView.setMarginTop(DimenUtils.dpToPxByAppContext(5))
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            PlayerRegistry.updateLayout(false, mediaPlayer)
            mediaPlayer?.setSizeToggleVisibility(View.VISIBLE)
            mInMeetingRootView.binding.topMarginView.setMarginTop(DimenUtils.dpToPxByAppContext(29))
        }
    }

    override val isInPip: Boolean get() {
        return pipController.isInPipMode()
    }

    override fun setImmersed(immersed: Boolean) {
        // Entering immersion checks in priority order: an immersive whiteboard turns fullscreen
        // mode off; state 2 keeps the status bar; a bullet being sent keeps it; otherwise the bar
        // is hidden, but only while the window has focus, else nothing changes.
        if (immersed) {
            if (whiteBoardView?.isImmersive() == true) {
                SystemBarHelper.setFullscreenMode(this, false)
            } else if (state == 2) {
                SystemBarHelper.setStatusBarVisibleForActivity(this, true)
            } else {
                // 获取当前 bulletProvider
                val provider =
                    mInMeetingRootView.binding.floatContainer.bulletProvider
                if (provider?.isSending() == true) {
                    SystemBarHelper.setStatusBarVisibleForActivity(this, true)
                } else {
                    if (windowFocused) {
                        SystemBarHelper.setStatusBarVisibleForActivity(this, false)
                    } else {
                        // Without focus the status bar is left as it is; setImmersed is not
                        // retried when focus returns.
                        return
                    }
                }
            }
        } else {
            // Leaving immersion always shows the status bar, whatever the whiteboard or bullet
            // state.
            SystemBarHelper.setStatusBarVisibleForActivity(this, true)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10001 comes back from the overlay settings screen started in
        // requestOverlayPermission. The result code is not used: the permission is read again with
        // Settings.canDrawOverlays, and the event is posted whether or not it was granted.
        if (requestCode == 10001 && startFloatingWindow) {
            startFloatingWindow = false
            if (Settings.canDrawOverlays(this)) {
                LogTag.DEFAULT.e("floatingWindow permission authorized")
                floatingWindowAuthorized = true
            } else {
                LogTag.DEFAULT.e("floatingWindow permission denied by user")
                floatingWindowAuthorized = false
            }
            postFloatingWindowState()
        } else if (requestCode == 10002) {
            LogTag.DEFAULT.e("request screen capture permission result:$resultCode")
            if (resultCode == RESULT_OK) {
                screenCaptureResultCode = RESULT_OK
                screenCaptureResultData = data
                requestOverlayPermission()
            } else {
                EventBus.getDefault().post(ScreenCaptureDeniedEvent())
            }
        } else if (requestCode == 10008) {
            LogTag.DEFAULT.e("request pip permission result:$resultCode")
        } else if (requestCode == 20000) {
            if (resultCode == RESULT_OK) {
                val uri = data?.dataString
                if (uri != null) {
                    LogTag.DEFAULT.e("onActivityResult:$uri")
                    EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, uri))
                } else {
                    LogTag.DEFAULT.e("onActivityResult:file chooser request result is null")
                    EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
                }
            } else if (resultCode == RESULT_CANCELED) {
                LogTag.DEFAULT.e("onActivityResult:file chooser request canceled")
                EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
            }
        } else if (requestCode == 20001) {
            LogTag.DEFAULT.e("onActivityResult:image capture $requestCode")
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
            } else if (resultCode == RESULT_CANCELED) {
                LogTag.DEFAULT.e("onActivityResult:image capture request canceled")
                EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
            }
        } else if (requestCode == 20002) {
            LogTag.DEFAULT.e("onActivityResult:video capture $requestCode")
            if (resultCode == RESULT_OK) {
                EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
            } else if (resultCode == RESULT_CANCELED) {
                LogTag.DEFAULT.e("onActivityResult:video capture request canceled")
                EventBus.getDefault().post(ActivityResultEvent(requestCode, resultCode, null))
            }
        }
    }

    private fun requestOverlayPermission() {
        // If overlay drawing is already allowed, the event is posted at once. Otherwise the
        // settings page for this package is opened with request 10001, and the result returns
        // through onActivityResult.
        if (!Settings.canDrawOverlays(applicationContext)) {
            try {
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + applicationContext.packageName)
                    ), 10001
                )
                // Set only after startActivityForResult returns without throwing, so a failed
                // launch never arms the 10001 branch.
                startFloatingWindow = true
            } catch (e: Exception) {
                // If the settings screen cannot be started, only a log line is written, and no
                // ScreenCaptureEvent is posted on this path.
                LogTag.DEFAULT.d("Exception:$e")
            }
        } else {
            LogTag.DEFAULT.e("floatingWindow permission authorized")
            floatingWindowAuthorized = true
            postFloatingWindowState()
        }
    }

    /**
     * Posts the stored screen-capture result code and data; before a successful 10002 result the
     * code is RESULT_CANCELED and the data null.
     */
    private fun postFloatingWindowState() {
        EventBus.getDefault().post(
            ScreenCaptureEvent(
                true,
                false,
                screenCaptureResultCode,
                screenCaptureResultData
            )
        )
    }

    internal fun requestBluetoothPermission() {
        // Returns early with a log line on devices without a Bluetooth adapter; the bluetooth
        // state receiver calls this again on every adapter state broadcast.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            LogTag.DEFAULT.e("This device does not support Bluetooth")
            return
        }
        // Nothing is requested while Bluetooth is off, and before API level S the request is
        // skipped even when the permission check reports it missing.
        if (bluetoothAdapter.isEnabled) {
            val isPermissionsGranted = isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)
            if (!isPermissionsGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                LogTag.DEFAULT.e("request read blue connect permission")
                requestPermissionWithRationale(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    getString(R.string.wm_permission_blue_connect_rationale, AppNameHelper.getAppName(this)),
                    getString(R.string.wm_permission_blue_connect_settings),
                    object : BaseActivity.PermissionCallback {}
                )
            }
        }
    }

    fun onPIPModeChanged(visible: Boolean) {
        // Publishes the new mode on stateFlow asynchronously in the lifecycle scope, so collectors
        // may see it after the view moves below have happened.
        lifecycleScope.launch {
            stateFlow.emit(visible)
        }

        // These lookups use !! for every container except mainContainer, so the layout must
        // contain the root layout, pip container and float container, or this throws.
        val container = findViewById<FrameLayout>(R.id.inMeetingRootLayout)!!
        val secondContainer = container.findViewById<ViewGroup>(R.id.pipContainer)!!
        val realContainer = container.findViewById<ViewGroup>(R.id.mainContainer)
        val globalContainer = container.findViewById<InMeetingFloatContainerView>(R.id.floatContainer)!!
        // Entering: mainContainer moves from the root view into the pip container, and the global
        // watermark, when present, moves with it. The root view is then hidden and the view model
        // gets command 40.
        if (visible) {
            mInMeetingRootView.removeView(realContainer)
            secondContainer.addView(realContainer)

            val watermark = globalContainer.inMeetingGlobalWatermarkView
            if (watermark != null) {
                globalContainer.removeView(watermark)
                secondContainer.addView(watermark)
            }

            mInMeetingRootView.gone()
            mInMeetingRootView.viewModel.handle(40)
        } else {
            // The main container is reinserted just after the cooperation bottom-bar anchor; if
            // the anchor is not a child, indexOfChild gives -1 and the index becomes 0.
            val index = mInMeetingRootView.run {
                indexOfChild(binding.cooperationBottomBarAnchor) + 1
            }
            secondContainer.removeView(realContainer)
            // After mainContainer is removed, whatever child is first in the pip container (the
            // watermark, when it was moved in) goes back to the float container.
            secondContainer.getChildAt(0)?.let {
                secondContainer.removeView(it)
                globalContainer.addView(it)
            }

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            // Restored with MATCH_PARENT in both directions; other layout params the container had
            // before entering picture-in-picture are not kept.
            mInMeetingRootView.addView(realContainer, index, params)
            mInMeetingRootView.visible()
            // Command 41 is the counterpart sent on leaving, after the root view is visible again.
            mInMeetingRootView.viewModel.handle(41)
        }
    }

    override fun shouldSkipWindowSetup(): Boolean {
        return false
    }

    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(null)

        // The service's saved bundle is consumed even when a saved instance state exists; in that
        // case it is discarded, because savedInstanceState takes precedence.
        val restored = InMeetingForegroundService.consumeSavedBundle()

        // 提早拿到 data
        savedState2 = savedInstanceState ?: restored

        // Providers are installed before super.onEarlyCreate runs, which is earlier than the
        // layout and the root view exist.
        registerProviders()

        super.onEarlyCreate(savedInstanceState)
    }

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun useStatusBarColor(): Boolean {
        return true
    }

    private fun registerProviders() {
        // Each registration wraps an instance created here once, so every lookup through the
        // registry returns the same flow or the same activity for this activity's lifetime.
        val provider2 = IntFlowProvider(eventFlow)
        ProviderRegistry.ServiceRegistration(IntFlowProvider::class.java) { provider2 }.install(this)

        // 注册拿到当前控制对象
        ProviderRegistry.ServiceRegistration(InMeetingView2::class.java) { this }.install(this)

        val provider1 = FlowBooleanProvider(stateFlow)
        ProviderRegistry.ServiceRegistration(FlowBooleanProvider::class.java) { provider1 }.install(this)
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Must come first: every step below, including the callbacks, the sticky EventBus delivery
        // and restoreState, reads mInMeetingRootView.binding.
        mInMeetingRootView = findViewById(R.id.inMeetingRootView)!!

        // 申请蓝牙权限
        requestBluetoothPermission()

        // Registering triggers immediate delivery of a pending sticky XcastTipsVisibleChangeEvent,
        // which toggles the tips view, so the root view has to be assigned before this line.
        EventBus.getDefault().register(this)
        startPhoneStatusListening()

        // 监听蓝牙状态
        registerReceiver()
        // 初始化 wake lock
        initWakeLock()

        bindToolbarCallback()
        bindBottomBarCallback()

        // 设置调试标记 (1 << 8)
        GLViewHelper.setDebugFlags(256)

        // The root view acts as the window-cleanup target of the room switch view.
        mInMeetingRootView.binding.roomSwitchView.windowCleanup = mInMeetingRootView

        // Runs before restoreState so the player is in place when configuration-dependent code
        // uses mediaPlayer.
        setupMediaPlayer()

        mInMeetingRootView.setCallback(this)

        pipController.setToastView(findViewById<TextView>(R.id.pipToast))
        // The pip controller is notified of every layout change of the root layout until onDestroy
        // removes it.
        findViewById<FrameLayout>(R.id.inMeetingRootLayout)!!.addOnLayoutChangeListener(pipController)

        // 恢复操作
        savedState2?.let {
            // Restoring happens only when a bundle came from either the saved instance state or
            // the foreground service.
            restoreState(it)
        }
        // 申请电话权限
        requestPhonePermission(false)
    }

    private fun initWakeLock() {
        // Returns without a sensor controller if the system service is not a PowerManager; every
        // later sensor call is null-safe.
        val pm = getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return
        if (checkWakeLockSupport(pm)) {
            wakeLockHelper = SensorController(this)
        } else {
            LogTag.DEFAULT.e("is not support wake lock")
        }
    }

    fun setSensorEnabled(enabled: Boolean) {
        // No effect when the device does not support the proximity wake lock, since wakeLockHelper
        // stays null.
        wakeLockHelper?.setSensorEnabled(enabled)
    }

    override fun onResume() {
        super.onResume()
        wakeLockHelper?.onResume()
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The keep-screen-on flag and the record window visibility are tied to the resumed state:
        // set here, reversed in onPause.
        InMeetingForegroundService.unhideRecordWindow()
    }

    override fun onPause() {
        super.onPause()
        wakeLockHelper?.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        InMeetingForegroundService.hideRecordWindow()
        // When the activity is finishing, the toolbar is detached from the root view during pause,
        // before destruction.
        if (isFinishing && !isDestroyed) {
            findViewById<InMeetingView>(R.id.inMeetingRootView)?.removeView(mInMeetingRootView.binding.rlInMeetingToolBar)
        }
    }

    override fun onDestroy() {
        // Guards onDestroy when the activity is torn down before onLayoutCreated assigned the root
        // view.
        if (this::mInMeetingRootView.isInitialized) {
            val rootView = findViewById<InMeetingView>(R.id.inMeetingRootView)
            if (rootView != null && rootView.isViewModelAttached()) {
                // Command 39 is sent only when the root view still has its view model attached.
                getViewModel(rootView).handle(39)
            }
        }
        EventBus.getDefault().unregister(this)

        wakeLockHelper?.onDestroy()
        // 停止电话状态监听
        stopPhoneStatusListening()
        SoftInputUtil.removeKeyboardListener(this)
        SoftInputUtil.clearSoftInput(this)
        mediaPlayer?.onDestroy()
        // Unregisters only if registerReceiver created one, then clears the field so it cannot be
        // unregistered twice.
        registerReceiver?.let {
            unregisterReceiver(it)
            registerReceiver = null
        }
        findViewById<FrameLayout>(R.id.inMeetingRootLayout)?.removeOnLayoutChangeListener(pipController)
        super.onDestroy()

        // Pending handler callbacks are dropped after super.onDestroy, so nothing posted earlier
        // runs on the destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    /*
        tipsView - 音视频状态检测视图
    */
    @SuppressLint("ClickableViewAccessibility")
    fun setTipsVisible(
        visible: Boolean =
            !mInMeetingRootView.binding.qualityTipsView.isShown
    ) {
        // Without an argument, the default is the inverse of isShown, so each call toggles the
        // tips view; isShown is also false when an ancestor is hidden, in which case the call
        // shows it.
        mInMeetingRootView.binding.qualityTipsView.visibility = if (visible) View.VISIBLE else View.GONE
        // The scrolling movement method is attached only while visible and removed when hidden, so
        // the text scrolls only while it is displayed.
        mInMeetingRootView.binding.qualityTipsView.movementMethod =
            if (visible) {
                ScrollingMovementMethod()
            } else {
                null
            }
        mInMeetingRootView.viewModel.handle(4, Variant.ofBoolean(visible))
    }

    override fun onKeyboardChanged(visible: Boolean) {
        // Keyboard callbacks can arrive before onLayoutCreated; they are ignored until the root
        // view exists.
        if (!this::mInMeetingRootView.isInitialized) return
        val provider =
            mInMeetingRootView.binding.floatContainer.bulletProvider
        // Bullets pause while the keyboard is visible and resume when it hides.
        provider?.setBulletPaused(visible)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // setImmersed reads this flag: the status bar is hidden only while the window has focus.
        windowFocused = hasFocus

        if (hasFocus) {
            // The startup trace is ended and uploaded every time focus is gained, not only the
            // first time.
            StartupTimeStatisticUtil.endTrace("main")
            StartupTimeStatisticUtil.uploadStartupTime(
                StartupTimeStatisticUtil.StartSceneType.SCENE_LINK_TO_INMEETING
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppPause(event: ApplicationPausedEvent) {
        // Application-wide pause and resume are mirrored to the shared GL video view state,
        // independently of this activity's own lifecycle.
        GLSingleVideoView.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppResumed(event: ApplicationResumedEvent) {
        GLSingleVideoView.onResume()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onXcastTipsVisibleChangeEvent(event: XcastTipsVisibleChangeEvent) {
        // The event's contents are ignored; each delivery toggles the tips view, including the
        // sticky delivery at registration.
        setTipsVisible()
    }

    /*
        playMedia: 在播放器中播放指定地址
    */
    @Throws(IOException::class)
    fun playMedia(url: String) {
        // The !! on controlLayout and coverImage below assume setupMediaPlayer has run; calling
        // this earlier throws at the findViewById or inside the let.
        findViewById<View>(R.id.layoutPlayer)!!.visibility = View.VISIBLE
        mediaPlayer?.let {
            val provider = PlayerRegistry
            // 修改控制器样式
            provider.updateControllerViewForBig(it.controlLayout!!)

            // 修改封面展示大小
            provider.updateControllerViewForBig(it.coverImage!!)

            // Before playback starts, the panel is reset to small mode and the loading bar is
            // shown; PlayerRegistry then plays the URL in the player view.
            it.resetToSmallMode()
        }
        // 显示等待
        mediaPlayer?.setLoadingVisibility(View.VISIBLE)
        PlayerRegistry.play(mInMeetingRootView.binding.layoutPlayer.playerView, url)
    }

    /*
        setupMediaPlayer: 初始化媒体播放器
    */
    private fun setupMediaPlayer() {
        // The panel is stored before it is configured, so mediaPlayer is non-null even if a later
        // step in this block throws.
        val player = InMeetingPlayerPanel()
        mediaPlayer = player

        player.apply {
            val root = findViewById<View>(R.id.layoutPlayer)
            setCloseView(root)

            // All parts are taken from the layoutPlayer binding of the root view, which is why
            // this runs after mInMeetingRootView is assigned.
            videoView = mInMeetingRootView.binding.layoutPlayer.playerView

            val controlPlayerBinding =
                mInMeetingRootView.binding.layoutPlayer
            sizeToggleButton = controlPlayerBinding.switchButton

            setLoadingBar(controlPlayerBinding.trailerLoading)

            // 控制器栏
            controlLayout = controlPlayerBinding.playerControlLayout

            // 封面布局
            coverImage = controlPlayerBinding.playerBackground

            // 播放窗口
            playerView = mInMeetingRootView.binding.inMeetingPlayerLogicView

            setTrailerButton(controlPlayerBinding.closeButton)
            setPlayButton(controlPlayerBinding.trailerButton)

            // The same enlargement applied in playMedia is applied here at setup, so the control
            // layout and background start in that style.
            val provider = PlayerRegistry
            // 修改控制器样式
            provider.updateControllerViewForBig(controlPlayerBinding.playerControlLayout)
            // 修改封面展示大小
            provider.updateControllerViewForBig(controlPlayerBinding.playerBackground)
        }
    }

    override fun onCancel() {
        // Gift card callbacks are forwarded only while a list is open; onClosed clears the
        // listener, after which cancel and selection do nothing.
        giftCardCallback?.onCancel()
    }

    override fun onClosed() {
        giftCardCallback = null
    }

    private fun postChatEvent(param: Bundle?) {
        EventBus.getDefault().post(ShowUserChatEvent(param, this))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun navigateFragment(target: RouterFragmentParams) {
        // The base class handles the target first; this method then adds its own handling for the
        // schemes listed below and ignores any others.
        super.navigateFragment(target)
        LogTag.DEFAULT.e("push ===> ${target.scheme}")
        when (target.scheme) {
            "wemeet://page/simultaneous/setting",
            "wemeet://page/inmeeting/meetinginfo" -> {
                val tag = target.scheme
                val fragmentManager = supportFragmentManager
                // The scheme itself is the fragment tag, so each of these two sheets exists at
                // most once: a showing instance makes this return without opening another, and a
                // hidden one is dismissed before a new one is made.
                val displayFragment = fragmentManager.findFragmentByTag(tag) as? BaseBottomSheetFragment
                val displayDialog = displayFragment?.dialog
                if (displayDialog != null) {
                    if (displayDialog.isShowing) {
                        return
                    } else {
                        displayDialog.dismiss()
                    }
                }

                // The most recent bottom sheet's dialog is hidden, not dismissed, so it stays in
                // the fragment manager under the new sheet.
                val currentDialog = (supportFragmentManager.fragments.findLast { it is BaseBottomSheetFragment } as? BottomSheetFragment)?.dialog
                currentDialog?.hide()

                val transaction = fragmentManager.beginTransaction()
                // The sheet is built by reflection from the target's fragment class, which must
                // have a no-argument constructor and be a BottomSheetFragment, otherwise this
                // throws.
                val sheet = target.target.fragment.newInstance() as BottomSheetFragment
                // Only the meeting-info sheet receives the router params as arguments; the
                // simultaneous setting sheet opens without arguments.
                if (tag == "wemeet://page/inmeeting/meetinginfo") {
                    sheet.arguments = target.params
                }
                // commitNowAllowingStateLoss adds the sheet synchronously and does not throw if
                // the state has already been saved.
                transaction.add(sheet, tag).commitNowAllowingStateLoss()
            }
            "wemeet://page/inmeeting/business_card_choose" -> {
                showBusinessCardChoose(target.target, target.params)
            }
            "wemeet://page/inmeeting/business_card_detail" -> {
                showBusinessCardDetail(target.target, target.params)
            }
            "wemeet://page/profile/business_card_switch" -> {
                showBusinessCardSwitch(target.target)
            }
            "wemeet://page/inmeeting/member_list" -> {
                // The member list and invite list require params; a null bundle throws here.
                postMemberList(target.params!!)
            }
            "wemeet://page/inmeeting/invite_list" -> {
                postInviteList(target.params!!)
            }
            "wemeet://page/inmeeting/chat" -> {
                postChatEvent(target.params)
            }
            "wemeet://page/inmeeting/member/specified_host_list" -> {
                EventBus.getDefault().post(ShowSpecifiedHost(target.params))
            }
        }
    }

    fun popFragment(target: RouterFragmentParams) {
        // Mirrors navigateFragment for the schemes that need cleanup; other schemes are ignored.
        when (target.scheme) {
            "wemeet://page/inmeeting/member_list" -> {
                onMemberListClosed()
            }
            "wemeet://page/inmeeting/chat" -> {
                onChatClosed()
            }
            "wemeet://page/inmeeting/member/specified_host_list" -> {
                EventBus.getDefault().post(DismissSpecifiedHost(target.params))
            }
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun showBusinessCardChoose(fragment: RouterFragmentTarget, param: Bundle?) {
        val instance = fragment.fragment.newInstance() as Fragment
        // The choose page always shows a back icon and no close icon.
        instance.arguments = Bundle().apply {
            putBoolean("show_back_icon", true)
            putBoolean("show_close_icon", false)
        }
        (instance as BaseBottomSheetFragment).show(supportFragmentManager, "dialog_business_card_list")
        val map = param?.toVariant()
        LogTag.DEFAULT.e("[business_card]: params = $map")
        if (map == null) return
        // Posted as a sticky event, so the sheet receives the data even if it subscribes after
        // this post; with null params the sheet opens without data.
        EventBus.getDefault().postSticky(DataLoadedEvent(map))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun showBusinessCardDetail(fragment: RouterFragmentTarget, param: Bundle?) {
        val instance = fragment.fragment.newInstance() as Fragment
        (instance as BaseBottomSheetFragment).show(supportFragmentManager, "dialog_business_card_detail")

        val map = param?.toVariant()
        LogTag.DEFAULT.e("[business_card]: params = $map")
        if (map == null) return
        // Same sticky pattern as the choose page, but with DataChangedEvent, and it is posted only
        // when params convert to a map.
        EventBus.getDefault().postSticky(DataChangedEvent(map))
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun showBusinessCardSwitch(fragment: RouterFragmentTarget) {
        val instance = fragment.fragment.newInstance() as Fragment
        (instance as BaseBottomSheetFragment).show(supportFragmentManager, "dialog_business_card_switch")
    }

    override fun onListReady(data: Variant.List, callback: CapacityCardListFragment.Listener) {
        // The listener is kept until onClosed, so later submitItems, onCancel and onCardSelected
        // calls are forwarded to it.
        CapacityCardListFragment.showCapacityCards(this, data)
        giftCardCallback = callback
    }

    override fun onCardSelected(giftCardId: String, param2: Variant) {
        giftCardCallback?.onCardSelected(giftCardId, param2)
    }

    override fun onShareReady(sharing: QqShareBase) {
        // Only the most recent share object is kept.
        sharingCallback = sharing
    }

    /**
     * The base implementation is never called, so back does not close the activity: bullets pause,
     * a hidden toolbar is restored with its sheet state reset, and the more-menu request goes out
     * through hideControls.
     */
    override fun onBackPressed() {
        LogTag.DEFAULT.e()
        mInMeetingRootView.binding.floatContainer.bulletProvider?.pauseBullets()
        if (!mInMeetingRootView.binding.rlInMeetingToolBar.visible) {
            mInMeetingRootView.binding.rlInMeetingToolBar.notifyCloseSheet()
            mInMeetingRootView.show()
        }
        hideControls()
    }

    override fun setCameraEnabled(enable: Boolean) {
        val barHeight = resources.getDimensionPixelOffset(R.dimen.wm_cooperation_bar_container_height).toFloat()
        // With a bar height of 48 px: enabling sets translationY to 48; disabling while it is 48
        // sets -48; disabling from any other value sets 0.
        val offset = if (mInMeetingRootView.binding.ooperationContainer.translationY == barHeight) -barHeight else 0f
        mInMeetingRootView.binding.ooperationContainer.translationY = if (enable) barHeight else offset
        val baseLine = resources.getDimensionPixelOffset(R.dimen.wm_core_corner_button_group_margin_bottom)
        // The value handed to the bullet provider is the bar height plus the base margin when
        // enabled, and the base margin alone otherwise; with 48 px and 16 px that is 64 or 16.
        val baseMargin: Number =
            if (enable) {
                barHeight + baseLine
            } else {
                baseLine
            }
        // The translation above is applied even when there is no bullet provider; only the
        // provider update is skipped.
        val provider = mInMeetingRootView.binding.floatContainer.bulletProvider ?: return
        provider.setBulletSpeed(baseMargin.toInt())
    }

    private fun restoreState(savedInstanceState: Bundle) {
        // Nothing is restored until the shared app module has loaded; the bundle is then ignored,
        // not kept for a later attempt.
        if (!AppCommonLoadTracker.appCommonLoaded) {
            LogTag.DEFAULT.e("appCommon not loaded")
            return
        }

        LogTag.DEFAULT.v()

        mediaStreamInited = savedInstanceState.getBoolean("mediaStreamInited")
        state = savedInstanceState.getInt("State")
        LogTag.DEFAULT.e("state: $state, init: $mediaStreamInited")
        // The root view is told it joined the media room again only when the saved state was 1 and
        // the media stream had been initialized.
        if (1 == state && mediaStreamInited) {
            mInMeetingRootView.onMediaRoomJoined()
        }

        // Restored with an explicit value, not the toggle default, so the tips view takes the
        // saved visibility.
        setTipsVisible(savedInstanceState.getBoolean("tipsEnable"))
        startFloatingWindow = savedInstanceState.getBoolean("startFloatingWindowActivity", false)
        screenCaptureResultCode = savedInstanceState.getInt("screenCaptureResultCode")
        screenCaptureResultData = savedInstanceState.getParcelable("screenCaptureResultData")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Every key written here except meeting_code is read back in restoreState, and the names
        // must match on both sides.
        savedInstanceState.putBoolean("mediaStreamInited", mediaStreamInited)
        savedInstanceState.putBoolean("tipsEnable", mInMeetingRootView.binding.qualityTipsView.isShown)
        savedInstanceState.putInt("State", state)
        savedInstanceState.putString("meeting_code", mInMeetingRootView.meetingCode)
        savedInstanceState.putBoolean("startFloatingWindowActivity", startFloatingWindow)
        savedInstanceState.putInt("screenCaptureResultCode", screenCaptureResultCode)
        savedInstanceState.putParcelable("screenCaptureResultData", screenCaptureResultData)
        super.onSaveInstanceState(savedInstanceState)
        LogTag.DEFAULT.e("save meeting code: ${mInMeetingRootView.meetingCode}, state: $state")
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only while the tips view is visible: a press and release within 100 ms below the top
        // bar's height hides it. For example, down at 1000 ms and up at 1080 ms at y 400 with a
        // 120 px bar hides it.
        if (mInMeetingRootView.binding.qualityTipsView.visibility == View.VISIBLE) {
            // 在顶部栏以下快速点击时隐藏 tipsView
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchDownTime = System.currentTimeMillis()
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - touchDownTime < 100 && event.y > mInMeetingRootView.binding.rlInMeetingTop.height) {
                    mInMeetingRootView.binding.qualityTipsView.visibility = View.GONE
                }
            }
        }

        // The event is always passed on afterwards, so the tap still reaches the views underneath.
        return super.dispatchTouchEvent(event)
    }

    fun disposeInMeeting(userRequested: Boolean) {
        LogTag.DEFAULT.e("dispose = $userRequested")

        // The drop-frame key and the traffic scene end are applied on both paths, before the
        // requested or automatic branch is chosen.
        QapmConfig.setDropFrameKey("in_meeting")
        TrafficManager.endScene("meeting")

        // A user request stops the floating window and the foreground service. In
        // picture-in-picture only this activity is finished; otherwise ActivityController.finishIf
        // is given a predicate matching activities that are not InMeetingActivity.
        if (userRequested) {
            LogTag.DEFAULT.v()
            InMeetingForegroundService.stopFloatingWindow()
            InMeetingForegroundService.stop()

            if (pipController.isInPipMode()) {
                LogTag.DEFAULT.e("dispose when in pip")
                finish()
                return
            }
        } else {
            // When not requested by the user, only the activity started with request code 10003 is
            // finished; the service and this activity stay up.
            finishActivity(10003)
            return
        }

        LogTag.DEFAULT.e("InMeeting: the top activity is : ${ActivityController.getTopActivity()}")
        ActivityController.finishIf(this) { it !is InMeetingActivity }
    }

    fun onCooperationVisibilityChanged(param: Int) {
        val provider = mInMeetingRootView.binding.floatContainer.bulletProvider
        provider?.setBulletLane(param)
        if (param == View.VISIBLE) {
            lifecycleScope.launch {
                eventFlow.emit(param)
            }
        }
    }

    override fun setLayoutMode(mode: Int) {
        val provider = mInMeetingRootView.binding.floatContainer.bulletProvider
        provider?.setBulletLane(mode)
        if (mode == 0) {
            mInMeetingRootView.setBackgroundColor(ContextCompat.getColor(this, R.color.wm_in_meeting_background))
            lifecycleScope.launch { mInMeetingRootView.hideAudioLayoutIfNeeded() }
        } else {
            mInMeetingRootView.refreshLayoutType()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogTag.DEFAULT.v()

        // 清空任务队列
        handler.removeCallbacksAndMessages(null)

        // The child page extra opens a page independently of the meeting code check below, so it
        // works even when the intent has no meeting code.
        when (intent.extras?.getString("child_view_page")) {
            "members" -> {
                exitPip()
            }
            "permissions" -> {
                WebinarPermissionFragment.show(this)
            }
            "handup" -> {
                HandupListDialogFragment.showHandupDialog(this)
            }
        }

        // The meeting item from MeetingItemUtil is preferred; when there is none, all intent
        // extras are converted to a map instead.
        val extra = MeetingItemUtil.getMeetingItem(intent) ?: intent.extras?.toVariant()
        val meetingCode = extra?.let { getStringFromMap(it, "meeting_code") } ?: ""

        LogTag.DEFAULT.e("meetingCode: $meetingCode")
        // An intent without a meeting code, or with an empty one, changes nothing further.
        if (meetingCode.isEmpty()) {
            return
        }

        // The flag defaults to true, so only an intent that sets it to false keeps the current
        // meeting code and skips the join.
        if (!intent.getBooleanExtra(InMeetingView2.keyUpdateMeetingCode, true)) {
            return
        }

        mInMeetingRootView.meetingCode = meetingCode
        // The formatted code comes only from the meeting item, so an intent that supplied the code
        // through plain extras sets it to an empty string.
        mInMeetingRootView.formattedMeetingCode = (MeetingItemUtil.getMeetingItem(intent)?.getString("formatted_meeting_code").orEmpty())

        // The root view joins with the code fields assigned just above.
        mInMeetingRootView.joinMeetingFromIntent()
    }

    private fun getStringFromMap(map: Variant.Map, value: String): String? {
        // The key is checked first, so a missing key yields null and the caller falls back to an
        // empty code.
        if (map.has(value)) {
            return map.getString(value)
        }
        return null
    }

    // 最小化
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Forwards the platform callback to pipController after the base class has handled it.
        pipController.onPipModeChanged(isInPictureInPictureMode)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogTag.DEFAULT.v()
        findViewById<InMeetingView>(R.id.inMeetingRootView)?.let {
            // The waiting-room notification view is rebuilt for the new configuration only when
            // the root view is found.
            it.binding.waitingRoomNtfView.rebuildForConfiguration(newConfig)
        }

        // 更新比例
        applyOrientationMargin(newConfig)
    }

    private fun checkWakeLockSupport(pm: PowerManager): Boolean {
        return try {
            // Only devices that support the proximity screen-off wake lock get a SensorController;
            // a NullPointerException from the check is logged and treated as unsupported.
            pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
        } catch (e: NullPointerException) {
            LogTag.DEFAULT.d(e.message)
            return false
        }
    }

    //////////////////////////////////////////////////////蓝牙设备/////////////////////////////////////////////////////////////////////

    private fun registerReceiver() {
        // The receiver is created and registered only once, however often this is called.
        if (registerReceiver == null) {
            registerReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Any adapter state broadcast re-runs the Bluetooth permission check, which
                    // only acts when the adapter is on.
                    requestBluetoothPermission()
                }
            }
            val filter = IntentFilter()
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
            registerReceiver(registerReceiver, filter)
        }
    }

    //////////////////////////////////////////////////////电话相关开始/////////////////////////////////////////////////////////////////////

    internal fun startPhoneStatusListening() {
        // The listener is added only once, but the monitor's listen call is repeated on each call.
        if (!phoneStatusListening) {
            CallStateMonitor.addListener(this)
        }
        PhoneStatusTools.listen(AppContextHolder.appContext, CallStateMonitor, PhoneStateListener.LISTEN_CALL_STATE)
        phoneStatusListening = true
    }

    private fun stopPhoneStatusListening() {
        if (!phoneStatusListening) {
            return
        }
        // Cleared first, so a second call returns at the guard above.
        phoneStatusListening = false
        CallStateMonitor.removeListener(this)
        PhoneStatusTools.listen(AppContextHolder.appContext, CallStateMonitor, PhoneStateListener.LISTEN_NONE)
    }

    private fun requestPhonePermission(fromListener: Boolean) {
        // Skipped while finishing or destroyed, since a rationale dialog cannot be shown then.
        if (!isFinishing && !isDestroyed) {
            val lastRequestTime = getAppSettings(AppContextHolder.appContext)
                .getLong("wemeet_phone_permission_time", 0L)
            // 距上次申请超过两天才再次弹出
            val needShow = System.currentTimeMillis() - lastRequestTime > 172800000L
            LogTag.DEFAULT.e("need show phone permission dialog : $needShow")
            // Before API level S, or once the permission is granted, the call state is reported
            // directly and no dialog is shown.
            if (isPermissionGranted(Manifest.permission.READ_PHONE_STATE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                reportCallState(fromListener)
                return
            }
            // The last request time is read from app settings with 0 as default, so a first run
            // always asks. Otherwise it asks only when more than 172800000 ms have passed, e.g. 50
            // hours after the last request but not 40.
            if (needShow) {
                LogTag.DEFAULT.e("request read phone state permission")
                requestPermissionWithRationale(
                    Manifest.permission.READ_PHONE_STATE,
                    getString(R.string.wm_permission_call_phone_rationale, AppNameHelper.getAppName(this)),
                    getString(R.string.wm_permission_call_phone_settings),
                    PhonePermissionCallback(this, fromListener)
                )
            }
        }
    }

    internal fun reportCallState(fromListener: Boolean) {
        val map = Variant.ofMap()
        // calling is the current phone state and sync_remote marks whether the report came from a
        // call-state change; both go to the app view model with command 8.
        val calling = PhoneStatusTools.isCalling(AppContextHolder.appContext)
        LogTag.DEFAULT.e("calling $calling, from listener $fromListener")
        map.set("calling", calling)
        map.set("sync_remote", fromListener)
        AppInitializer.appViewModel.handle(8, map)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // A newly attached fragment alone decides the toolbar state; dismissOnDetach passes no
        // fragment, so all attached fragments are scanned.
        updateToolbarForFragment(fragment)
    }

    //////////////////////////////////////////////////////原生Fragment dialog相关/////////////////////////////////////////////////////////////////////

    private fun updateToolbarForFragment(fragment: Fragment? = null) {
        val hasBottomSheet = if (fragment != null) {
            fragment is BottomSheetFragment
        } else {
            supportFragmentManager.fragments.any { it is BottomSheetFragment }
        }
        // Returns quietly when the root view is not in the layout.
        val rootView = findViewById<InMeetingView>(R.id.inMeetingRootView) ?: return
        if (hasBottomSheet) {
            // The toolbar is notified only while its view model is attached; otherwise the
            // notification is dropped.
            attachedOrNull(rootView.binding.rlInMeetingToolBar)?.notifyOpenSheet()
        } else {
            attachedOrNull(rootView.binding.rlInMeetingToolBar)?.notifyCloseSheet()
        }
    }

    /**
     * Returns the view only when its view model is attached, so callers can chain with ?. and skip
     * views whose view model is not attached.
     */
    private fun <VM : StatefulViewModel, T : MVVMView<VM>> attachedOrNull(view: T?): T? {
        if (view == null) {
            return null
        }
        if (view.isViewModelAttached()) {
            return view
        }
        return null
    }

    override fun createAlertDialog(
        cb: StatefulViewModel.UIActionListener,
        params: Variant.Map
    ): StatefulViewModel.IAlertDialog {
        val mType = params.getInt("alert_type")
        // Type 2 dialogs go to the current foreground activity when one exists, unless
        // picture-in-picture is active; other types, and every dialog in picture-in-picture, use
        // this activity.
        val context: Activity = if (pipController.isInPipMode() || mType != 2) this else AppContextHolder.foregroundActivity ?: this
        // Type 4 becomes an action sheet; every other type is a native dialog whose interceptor is
        // pipController.
        return if (mType == 4) {
            ActionSheetDialog().makeNativeDialog(params, context, cb)
        } else {
            WmNativeDialog(context).apply {
                dialogIntercept = pipController
            }.makeNativeDialog(params, context, cb)
        }
    }

    override val baseActivity: BaseActivity get() {
        return this
    }

    // Set from the meeting item when the meeting is a webinar.
    private var webinar = false

    fun setWebinar(isWebinar: Boolean) {
        // Only stored here; this class does not read it.
        webinar = isWebinar
    }

    fun setMediaVisible(visible: Boolean) {
        // Hiding the player container also stops MediaEventHub; showing it starts nothing.
        mInMeetingRootView.binding.layoutPlayer.container.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            MediaEventHub.stop()
        }
    }

    companion object {
        /**
         * Pairs each entry with a fixed string in its type property.
         */
        enum class FromWhere(val type: String) {
            EXTERNAL_LINK("externalLink"),
            PENDING("pending"),
            SDK("sdk"),
        }
    }

}
