/*
 * Runs the guest guide (login entry) screen: it reads login parameters from the launch intent and
 * hands them to GuideModelView on every resume. The guide itself is started only once three things
 * are true: the push SDK is initialized, the system push dialog has shown, and the activity is
 * resumed. Two sticky EventBus subscribers and onResume set those flags, and each one calls
 * tryShowGuide. In non-publish builds, a broadcast receiver turns an auth-code broadcast into an
 * OAuth2Param event, and the activity forwards that event to the view. It also records startup
 * timing on the first focus and can launch the in-meeting activity from parameters held by the app
 * view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import com.tencent.wemeet.app.stub.AppStubHelper
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.StartupTimeStatisticUtil
import com.tencent.wemeet.module.protocol.LoginProtocol
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.event.PushInitSuccessEvent
import com.tencent.wemeet.sdk.event.SystemPushDialogEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.push.PushManager
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuestGuideActivity(private val layoutId: Int = R.layout.wm_activity_guest_guide) : BaseActivity() {
    /**
     * parse the launch params from the intent
     */
    private fun parseAuthParams(intent: Intent?): Variant.Map? {
        // A Variant under "meetingItem" takes precedence; otherwise every intent extra is
        // converted, and a null intent or null extras yields null.
        val parcelable = intent?.getParcelableExtra<Parcelable>("meetingItem")
        return if (parcelable is Variant) {
            parcelable.asMap()
        } else {
            intent?.extras?.toVariant()
        }
    }

    /**
     * whether need to check lawful type
     */
    private var needCheckLawful: Boolean = false

    /**
     * whether the system push dialog has shown or not
     */
    private var systemPushDialogShown: Boolean = false

    /**
     * whether the push sdk has initialized or not
     */
    private var pushInitialized: Boolean = false

    /**
     * try to run the guide logic when:
     * 1. the push sdk has initialized.
     * 2. the system push dialog has shown.
     * 3. the activity is resumed and not finishing.
     */
    private fun tryShowGuide() {
        // All three flags must be true. A flag set before the activity is resumed only takes
        // effect when onResume calls this method again.
        if (pushInitialized && systemPushDialogShown && resumed && !isFinishing) {
            LogTag.DEFAULT
            // Clearing resumed makes the guide run once per resume; a later sticky event can't
            // start it again until the next onResume.
            resumed = false
            val guideModelView: GuideModelView = findViewById(R.id.guideModelView)
            PushManager.getPushListener().onAppCreated(application)
            guideModelView.viewModel.handle(1219)
        }
    }

    /**
     * Because the subscription is sticky, an event posted before registration in onLayoutCreated
     * is delivered as soon as the activity registers, so an early push initialization still
     * counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun pushInitSuccess(marker: PushInitSuccessEvent) {
        LogTag.DEFAULT
        pushInitialized = true
        tryShowGuide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun applySystemPushDialog(marker: SystemPushDialogEvent) {
        LogTag.DEFAULT
        systemPushDialogShown = true
        tryShowGuide()
    }

    /**
     * whether the activity is resumed.
     */
    private var resumed: Boolean = false

    /**
     * params carrying the sso auth code.
     */
    private var authParams: Variant.Map? = null

    /**
     * lawful type.
     */
    private var lawfulType: String = ""

    /**
     * the broadcast that carries the auth code.
     */
    class AuthParamBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogTag.DEFAULT
            // Only intents whose action equals the configured receiver name are handled, matching
            // the filter used in onEarlyCreate.
            if (intent != null && LoginProtocol.AuthParam.BROADCAST.receiverClassName == intent.action) {
                val code = intent.getStringExtra("extra_code") ?: ""
                val extraCode = intent.getStringExtra("extra_code") ?: ""
                val param = OAuth2Param(
                    code,
                    "WW",
                    extraCode
                )
                // The posted param reaches onQRCodeLoginSuccess on the main thread, because this
                // activity subscribes to OAuth2Param.
                EventBus.getDefault().post(param)

            }
        }

        companion object
    }

    /**
     * Lazy creation keeps a single instance, so unregisterReceiver in onDestroy receives the same
     * object that was registered.
     */
    private val receiver: AuthParamBroadcastReceiver by lazy { AuthParamBroadcastReceiver() }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        EventBus.getDefault().register(this)

        // Each field is overwritten only when its key is present. authParams keeps the whole map
        // and only when it has sso_auth_code, and need_check_lawful counts as true only for the
        // exact string "1".
        parseAuthParams(intent)?.let {
            if (it.has("sso_auth_code"))
                this.authParams = it

            if (it.has("need_check_lawful"))
                this.needCheckLawful = ("1" == it.getString("need_check_lawful"))

            if (it.has("lawful_type"))
                this.lawfulType = it.getString("lawful_type")
        }
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        ActivityCallbackRegistry.fitSmallScreen(this)
        super.onEarlyCreate(savedInstanceState)
        if (!BuildVariant.isPublishChannel()) {
            // The receiver is registered only outside the publish channel, and onDestroy checks
            // the same condition before unregistering; if the two checks disagreed,
            // unregisterReceiver would throw for a receiver that was never registered.
            registerReceiver(receiver, IntentFilter(LoginProtocol.AuthParam.BROADCAST.receiverClassName))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!BuildVariant.isPublishChannel()) {
            unregisterReceiver(receiver)
        }
        resumed = false
        // Reverses the fitSmallScreen adjustment applied at the start of onEarlyCreate.
        ActivityCallbackRegistry.syncDensityWithSystem(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Uses the same rules as onLayoutCreated. A new intent without a key keeps the value from
        // an earlier intent, and the next onResume passes it on.
        parseAuthParams(intent)?.let {
            if (it.has("sso_auth_code"))
                this.authParams = it
            if (it.has("need_check_lawful"))
                this.needCheckLawful = ("1" == it.getString("need_check_lawful"))
            if (it.has("lawful_type"))
                this.lawfulType = it.getString("lawful_type")
        }

    }

    override fun onPause() {
        super.onPause()
        // Assumes the layout contains a GuideModelView with this id; otherwise findViewById
        // returns null and the non-null assignment fails.
        val guideModelView: GuideModelView = findViewById(R.id.guideModelView)
        guideModelView.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQRCodeLoginSuccess(b: OAuth2Param?) {
        LogTag.DEFAULT
        val guideModelView: GuideModelView = findViewById(R.id.guideModelView)
        guideModelView.onQRCodeLoginSuccess(b)
    }

    override fun onResume() {
        super.onResume()
        // Set before tryShowGuide so that push events that arrived earlier can now start the
        // guide.
        resumed = true
        tryShowGuide()
        LogTag.DEFAULT
        val guideModelView: GuideModelView = findViewById(R.id.guideModelView)
        // Called on every resume with the latest parsed values. authParams stays null until an
        // intent carrying sso_auth_code arrives.
        guideModelView.resumeLogin(authParams, needCheckLawful, lawfulType)
    }

    override fun onStart() {
        super.onStart()
        BaseModuleConfig.onAppCommonLoaded(1)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "GuestGuideActivity onWindowFocusChanged， hasFocus: $hasFocus",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // Runs each time focus is gained: it ends the login_act trace, marks the login stage and
        // scene, and uploads the startup time.
        if (hasFocus) {
            StartupTimeStatisticUtil.endTrace("login_act")
            AppStubHelper.markStage("login")
            AppStubHelper.markScene("login")
            // 上报启动耗时
            StartupTimeStatisticUtil.uploadStartupTime(StartupTimeStatisticUtil.StartSceneType.SCENE_GUEST_GD_ACTIVITY_FCS_CHGE)
        }
        super.onWindowFocusChanged(hasFocus)
    }

    val isNavigationBarHidden: Boolean get() {
        return false
    }

    /**
     * Passes an empty map to the app view model and then reads it back. The in-meeting activity
     * starts only if the map now contains a non-null meeting_item, which is sent with needJoinKey
     * set to false and with the nickname from join_param (null if there is no join_param).
     */
    fun openMeetingFromParams() {
        val extras = Variant.CREATOR.newMap()
        val viewModel = BaseModuleConfig.appVm()
        (viewModel as StatefulViewModel).handle(10, extras)
        if (extras.has("meeting_item")) {
            val meetingItem = extras.getMap("meeting_item")
            meetingItem?.let {
                val joinParam = extras.getMap("join_param")

                startActivity(
                    Intent(this, BaseModuleConfig.inMeetingActivityClass)
                        .putExtra(InMeetingView2.needJoinKey, false)
                        .putExtra("meetingItem", it.variant)
                        .putExtra(
                            "nickname",
                            joinParam?.getString("nickname")
                        )
                )
            }

        }
    }

    companion object
}
