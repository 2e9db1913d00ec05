/*
 * Bootstraps the SDK from one Application: attach stores it, saves the config and creates a shake
 * monitor when reporting is enabled, and init wires up the native loader, EventBus and main-looper
 * logging. Activity callbacks and process lifecycle observation are attached only once the sticky
 * AppCommonLoadedEvent arrives on the main thread. From then on, each resume starts shake
 * detection and may report a first launch, and each pause stops detection. A sticky
 * ValueUpdateEvent holding an external link has its back_path resolved, then is opened either as a
 * router route with a Bundle or through openRouteWithVariant.
 */
package com.tencent.wemeet.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.tmboard.sdk.util.LoaderHolder
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ProcessLifecycleHolder
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.base.ActivityController
import com.tencent.wemeet.sdk.stub.NoOpConfigurator
import com.tencent.wemeet.sdk.event.ValueUpdateEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeActivity
import com.tencent.wemeet.sdk.modules.AppModuleConfig
import com.tencent.wemeet.sdk.modules.AppRouterMapping
import com.tencent.wemeet.sdk.modules.openRoute
import com.tencent.wemeet.sdk.modules.openRouteWithVariant
import com.tencent.wemeet.sdk.os.LooperMessageCounter
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.SensorMonitor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("unused")
object WeMeet : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set once by attach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application
    /**
     * Stays null unless BuildVariant.isReportEnabled() was true during attach, which turns the
     * safe calls in resume and pause into no-ops.
     */
    private var sensorMonitor: SensorMonitor? = null

    @Synchronized
    fun attach(application: Application, config: SdkConfig) {
        logd("application = $application")
        // A second attach throws IllegalStateException, so the object binds to exactly one
        // Application; @Synchronized stops two concurrent calls from both passing this check.
        check(!this::mApplication.isInitialized)
        this.mApplication = application
        SdkConfigHolder.setInitParams(config)
        initSensorMonitor()
        init()
    }

    fun getApplication(): Application {
        return this.mApplication
    }

    internal fun init() {
        NoOpConfigurator.setEnabled(false)
        logd()
        AppContextHolder.setApplication(mApplication)
        LoaderHolder.setLoader(NativeLibraryLoader())
        // Both subscriptions are sticky, so the latest AppCommonLoadedEvent or ValueUpdateEvent
        // posted before this registration is still delivered right after it.
        EventBus.getDefault().register(this)
        // The tracker hears app common's load, which this process's launch posts after this task.
        AppCommonLoadTracker.register()
        // Replaces whatever printer the main looper had, so LooperMessageCounter sees each
        // dispatched message.
        Looper.getMainLooper().setMessageLogging(LooperMessageCounter)
        if (ProcessUtil.isWemeetProcessAlias(mApplication)) {
            FirstLaunchTracker.markLaunched()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logd("onActivityCreated: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        logd("onActivityStarted: activity , $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        logd("onActivityResumed $activity")
        // Paired with stop in onActivityPaused; the SensorManager is fetched again on each resume.
        sensorMonitor?.start(mApplication.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        reportStartUp()
    }

    override fun onActivityPaused(activity: Activity) {
        logd("onActivityPaused: $activity")
        sensorMonitor?.stop()
    }

    override fun onActivityStopped(activity: Activity) {
        logd("onActivityStopped: activity , $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun initSensorMonitor() {
        if (!BuildVariant.isReportEnabled()) {
            return
        }
        sensorMonitor = SensorMonitor(DebugPageLauncher())
    }

    /**
     * Runs on every resume; the stat is sent only while FirstLaunchTracker reports a first launch,
     * and markLaunched is called right after it.
     */
    private fun reportStartUp() {
        if (FirstLaunchTracker.isFirstLaunch) {
            Statistics.stat("start_up", mutableMapOf("type" to "1"))
            FirstLaunchTracker.markLaunched()
        }
    }

    /**
     * Activity callbacks and the process observer are registered only here, so none of the resume,
     * pause or lifecycle logging runs until this event has been delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAppCommonLoadedEvent(event: AppCommonLoadedEvent) {
        logd(event.toString())
        BaseModuleConfig.initPermissionManager(mApplication)
        mApplication.registerActivityLifecycleCallbacks(this)
        // 进程前后台切换监听
        ProcessLifecycleHolder.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onApplicationLifecycleEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        logd("owner = $owner, event = $event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onExternalLinkSchemeParseSuccessfulEvent(event: ValueUpdateEvent) {
        logd("event = ${event.value}")
        // A map without scheme_url is logged and dropped, and nothing is opened.
        if (!event.value.has("scheme_url")) {
            loge("Has not scheme_url")
            return
        }
        if (isBackPathValid(event.value.copy())) {
            for (entry in resolveProfileLink(event.value))
                event.value[entry.key] = entry.value
        } else {
            event.value["back_path"] = ""
        }
        // The key built from scheme_url decides the path: a registered router target goes through
        // navigate with a Bundle, and anything else goes through openExternalLink with a Variant
        // map.
        if (isRouterUrl(event.value.getString("scheme_url"))) navigate(event.value)
        else openExternalLink(event.value)
        logd("event result = ${event.value}")
    }

    /**
     * A missing or empty back_path is invalid; a profile back_path is valid only while
     * HomeActivity is on top; any other non-empty value is valid.
     */
    private fun isBackPathValid(map: Variant.Map): Boolean {
        if (!map.has("back_path") || TextUtils.isEmpty(map.getString("back_path"))) {
            logd("invalid back_path")
            return false
        }
        if (map.getString("back_path").startsWith("wemeet://page/profile")) {
            if (ActivityController.getTopActivity() !is HomeActivity) {
                logd(" back_path , top Activity=${ActivityController.getTopActivity()?.localClassName}")
                return false
            }
        }
        return true
    }

    private fun resolveProfileLink(map: Variant.Map): Variant.Map {
        val profileLink = map.getString("back_path")
        // A profile link is opened immediately from the top context, and the returned map keeps
        // url and clears destination_path.
        if (profileLink.startsWith("wemeet://page/profile")) {
            val topContext = AppContextHolder.topContext ?: mApplication
            openRoute(topContext, profileLink)
            return Variant.ofMap(
                "destination_path" to "",
                "url" to map.getString("url"),
                "back_path" to ""
            )
        }
        return Variant.ofMap(
            "destination_path" to map.getString("url"),
            "url" to profileLink,
            "back_path" to ""
        )
    }

    private fun isRouterUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return AppModuleConfig.routerMapping
            .getRouterTarget((uri.scheme ?: "") + "://" + (uri.host ?: "") + (uri.path ?: "")) != null
    }

    private fun navigate(value: Variant.Map) {
        logd()
        val topContext = AppContextHolder.topContext ?: mApplication
        // For the external_link route the whole map becomes the Bundle; otherwise the map is
        // nested under meetingItem, with only selected keys copied beside it.
        if (value.has("scheme_url") && "wemeet://page/external_link" == value.getString("scheme_url")) {
            openRoute(topContext, value.getString("scheme_url"), value.toBundle())
            return
        }
        val bundle = Bundle()
        bundle.putVariant("meetingItem", value)
        if (value.has("sso_auth_code")) {
            bundle.putString("sso_auth_code", value.getString("sso_auth_code"))
        }
        if (value.has("need_check_lawful")) {
            bundle.putString("need_check_lawful", value.getString("need_check_lawful"))
        }
        bundle.putString("fromWhere", InMeetingActivity.Companion.FromWhere.EXTERNAL_LINK.type)
        // FLAG_ACTIVITY_CLEAR_TOP is used only for the sso route when its target activity is
        // already open, and every other case passes 0. The sso target must be a
        // RouterActivityTarget for the cast to succeed.
        val isFromSsoAuth = if (value.getString("scheme_url") == "wemeet://auth/sso") {
            val sso = AppRouterMapping.getRouterTarget("wemeet://auth/sso")
            if (sso != null && ActivityController.findActivity((sso as RouterActivityTarget).activity) != null) Intent.FLAG_ACTIVITY_CLEAR_TOP else null
        } else null
        openRoute(topContext, value.getString("scheme_url"), bundle, isFromSsoAuth ?: 0)
    }

    /**
     * Mirrors navigate but builds a Variant map instead of a Bundle; need_check_lawful is not
     * copied and no intent flags are passed.
     */
    private fun openExternalLink(map: Variant.Map) {
        logd()
        val topContext = AppContextHolder.topContext ?: mApplication
        if (map.has("scheme_url") && "wemeet://page/external_link" == map.getString("scheme_url")) {
            openRouteWithVariant(topContext, map.getString("scheme_url"), map)
            return
        }

        val valueMap = Variant.ofMap()
        valueMap["meetingItem"] = map
        if (map.has("sso_auth_code")) {
            valueMap["sso_auth_code"] = map.getString("sso_auth_code")
        }
        valueMap["fromWhere"] = InMeetingActivity.Companion.FromWhere.EXTERNAL_LINK.type
        openRouteWithVariant(topContext, map.getString("scheme_url"), valueMap)
    }
}
