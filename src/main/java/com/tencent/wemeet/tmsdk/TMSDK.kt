/*
 * A singleton entry point for the SDK that fetches the account, common, in-meeting and pre-meeting
 * services from ServiceRegistry by type constant, and throws IllegalStateException when the entry
 * is absent or of the wrong interface. It implements CommonService by forwarding each call to the
 * registry's common service, looking it up again on every call and keeping no fields of its own.
 * initOnApplicationCreate must run from Application.onCreate. It sets up the context and EventBus,
 * then branches on privacy state and process type, so the main process either preloads afresh or
 * recovers from saved init params when a ":wemeet" process is still running. notifyPrivacyGranted
 * resumes the preload that was deferred until consent.
 */
package com.tencent.wemeet.tmsdk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.tencent.wemeet.app.qapm.QapmConfig
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.crash.CrashReporterInitializer
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ProcessActivityManager
import com.tencent.wemeet.sdk.app.ProcessLifecycleHolder
import com.tencent.wemeet.sdk.base.BaseInitializer
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.channel.AppChannelInfo
import com.tencent.wemeet.sdk.crash.DelegatingCrashReporter
import com.tencent.wemeet.sdk.launch.WebLaunchManager
import com.tencent.wemeet.sdk.launch.LaunchManager
import com.tencent.wemeet.sdk.meeting.inmeeting.ChooseCountryActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingForegroundService
import com.tencent.wemeet.sdk.meeting.inmeeting.PSTNSearchContactsActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.ReportViolationActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview.ImagePreviewActivity
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeActivity
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteUserActivity
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.MeetingSubjectDetailActivity
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.api.AccountService
import com.tencent.wemeet.tmsdk.api.CommonService
import com.tencent.wemeet.tmsdk.api.InMeetingService
import com.tencent.wemeet.tmsdk.api.PreMeetingService
import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.data.NotificationConfig
import com.tencent.wemeet.tmsdk.impl.ApplicationLifeCycleManager
import com.tencent.wemeet.tmsdk.impl.ServiceRegistry
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcState
import com.tencent.wemeet.tmsdk.util.PrivacyAgreement
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import org.greenrobot.eventbus.EventBus

/**
 * SDK 入口：提供各 Service 的获取、Application 初始化，并将 CommonService 的能力代理给当前的 CommonService
 */
object TMSDK : CommonService {
    /**
     * 获取TMSDK-AccountService
     * 该类提供了账号相关的能力服务
     */
    @JvmStatic
    fun getAccountService(): AccountService {
        // The is-check narrows the registry result and also fails for null, because a null value
        // is never an instance of AccountService.
        val serviceRegistry =
            ServiceRegistry.getService(Const.ServiceType.TYPE_ACCOUNT)
        if (serviceRegistry is AccountService) {
            return serviceRegistry
        }
        // Callers get an exception rather than null, so any use before the service is registered
        // fails at this call.
        throw IllegalStateException("Get AccountService Error!")
    }

    /**
     * 获取TMSDK-CommonService
     * 该类提供了SDK的初始化/反初始化等相关能力服务
     */
    @JvmStatic
    internal fun getCommonService(): CommonService {
        // This getter is internal, so outside code reaches common operations only through TMSDK's
        // own overrides below, which all call this method.
        val serviceRegistry =
            ServiceRegistry.getService(Const.ServiceType.TYPE_COMMON)
        if (serviceRegistry is CommonService) {
            return serviceRegistry
        }
        throw IllegalStateException("Get CommonService Error!")
    }

    /**
     * 获取TMSDK-InMeetingService
     * 该类提供了会中相关的能力服务
     */
    @JvmStatic
    fun getInMeetingService(): InMeetingService {
        // This follows the same lookup-and-check pattern with the in-meeting type constant.
        val serviceRegistry =
            ServiceRegistry.getService(Const.ServiceType.TYPE_IN_MEETING)
        if (serviceRegistry is InMeetingService) {
            return serviceRegistry
        }
        throw IllegalStateException("Get InMeetingService Error!")
    }

    /**
     * 获取TMSDK-PreMeetingService
     * 该类提供了会前相关的能力服务
     */
    @JvmStatic
    fun getPreMeetingService(): PreMeetingService {
        // This follows the same lookup-and-check pattern with the pre-meeting type constant.
        val serviceRegistry =
            ServiceRegistry.getService(Const.ServiceType.TYPE_PRE_MEETING)
        if (serviceRegistry is PreMeetingService) {
            return serviceRegistry
        }
        throw IllegalStateException("Get PreMeetingService Error!")
    }

    /**
     * Fills BaseModuleConfig with the app logo and name resources, the VM supplier, the
     * foreground-service and invite controllers, and Intent factories for SDK screens. Each Intent
     * builder is a lambda, so an Intent is created only when it is invoked with a Context.
     */
    private fun initModuleBase() {
        BaseModuleConfig.apply {
            appLogoRes = R.mipmap.ic_logo
            appNameRes = R.string.wm_wemeet_app_name
            // Because this is a lambda, AppInitializer.getApplicationVm is called on each
            // invocation instead of once at configuration time.
            appVm = { AppInitializer.getApplicationVm() }
            inMeetingForegroundServiceCtrl = InMeetingForegroundService
            inviteUserController = InviteUserActivity
            inMeetingActivityClass = InMeetingActivity::class.java
            // The version-check Intent opens HomeActivity; this builder and the others below set
            // only the target component, with no extras or flags.
            versionCheckIntentBuilder = { context ->
                Intent(
                    context,
                    HomeActivity::class.java
                )
            }
            imagePreviewIntentBuilder = { context ->
                Intent(
                    context,
                    ImagePreviewActivity::class.java
                )
            }
            contactDetailIntentBuilder = { context ->
                Intent(
                    context,
                    PSTNSearchContactsActivity::class.java
                )
            }
            chooseCountryIntentBuilder = { context ->
                Intent(
                    context,
                    ChooseCountryActivity::class.java
                )
            }
            reportViolationIntentBuilder = { context ->
                Intent(
                    context,
                    ReportViolationActivity::class.java
                )
            }
            meetingSubjectDetailIntentBuilder = { context ->
                Intent(
                    context,
                    MeetingSubjectDetailActivity::class.java
                )
            }
            audioManagerLeakFixProvider = { context ->
                QapmConfig.setupContext(
                    context
                )
            }
            // Each crash-report key and value is passed to DelegatingCrashReporter.setup along
            // with the application.
            appendCrashReportData = { application, key, value ->
                DelegatingCrashReporter.setup(
                    application,
                    key,
                    value
                )
            }
        }
    }

    /**
     * Returns true only when TmsKeyValue reports rebind support and a running process named
     * package plus ":wemeet" is listed. For example, with package com.example.app it matches only
     * "com.example.app:wemeet". Any throwable from the cast or the process query leads to false.
     */
    private fun isWeMeetProcessExisted(application: Application): Boolean {
        if (!TmsKeyValue.isSupportWeMeetProcessRebind(application)) {
            return false
        }
        try {
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> =
                activityManager.runningAppProcesses
            for (processInfo in runningAppProcesses) {
                if (processInfo.processName == application.packageName + ":wemeet") {
                    return true
                }
            }
            return false
        } catch (t: Throwable) {
            Log.getStackTraceString(t)
        }
        // Only the catch path reaches this line.
        return false
    }

    /**
     * 用户授权后通知SDK授权结果
     */
    @JvmStatic
    fun notifyPrivacyGranted(context: Context) {
        // Consent is recorded before the state check. Preloading starts only when the common
        // service is neither initialized nor initializing, so a repeated grant, or a grant after
        // startup already preloaded, starts no second preload.
        PrivacyAgreement.markSdkAgreed()
        if (!getCommonService().isInitialized() && !getCommonService().isInitializing()) {
            preLoadTMSDK()
        }
    }

    /**
     * 使用已保存的初始化参数恢复SDK：重新预加载SDK并重新获取各Service
     */
    private fun recoverFromUnBind() {
        // With no saved parameters this returns at once, and the main process is left without a
        // preload.
        val params = TmsKeyValue.getSavedInitParams()
        if (params == null) {
            return
        }
        // IpcState receives the saved params before preloading runs.
        IpcState.setInitParams(params)
        // Unlike the other preload paths, this one does not first check isInitialized or
        // isInitializing.
        getCommonService().preLoadTMSDK()
        // These lookups run only for their side effects, and their results are discarded. Each
        // typed getter throws if its service is missing or mistyped.
        ServiceRegistry.getService(Const.ServiceType.TYPE_INTERNAL)
        getAccountService()
        getInMeetingService()
        getPreMeetingService()
    }

    private fun resetSdkState() {
        // This runs only on the main-process path, and only when no wemeet process was found.
        TMState.reset()
    }

    /**
     * This override and every one below it resolve the common service again and pass arguments and
     * results through unchanged.
     */
    override fun addUsersWithParam(jsonParam: String) {
        getCommonService().addUsersWithParam(jsonParam)
    }

    override fun collectLogFiles(startTime: Long, endTime: Long): List<String> {
        return getCommonService().collectLogFiles(startTime, endTime)
    }

    override fun getCurrentSDKToken(): String {
        return getCommonService().getCurrentSDKToken()
    }

    override fun getProxyInfo(): String {
        return getCommonService().getProxyInfo()
    }

    override fun getSDKVersion(): String {
        return getCommonService().getSDKVersion()
    }

    override fun handleSchema(schemaUrl: String) {
        getCommonService().handleSchema(schemaUrl)
    }

    override fun initialize(initParam: InitParams, callback: SDKCallback) {
        getCommonService().initialize(initParam, callback)
    }

    override fun isInitialized(): Boolean {
        return getCommonService().isInitialized()
    }

    override fun isInitializing(): Boolean {
        return getCommonService().isInitializing()
    }

    override fun parseMeetingInfoUrl(schemaUrl: String) {
        getCommonService().parseMeetingInfoUrl(schemaUrl)
    }

    override fun preLoadTMSDK() {
        getCommonService().preLoadTMSDK()
    }

    override fun refreshSDKToken(newSdkToken: String): Int {
        return getCommonService().refreshSDKToken(newSdkToken)
    }

    override fun setMeetingNotificationConfig(notificationConfig: NotificationConfig) {
        getCommonService().setMeetingNotificationConfig(notificationConfig)
    }

    override fun setProxyInfo(proxyInfo: String) {
        getCommonService().setProxyInfo(proxyInfo)
    }

    override fun showLogs() {
        getCommonService().showLogs()
    }

    override fun uninitialize(param: String) {
        getCommonService().uninitialize(param)
    }

    /**
     * TMSDK初始化流程中Application的初始化（需要在Application.onCreate时调用）
     *
     * @param isPrivacyNeedGrant 是否需要等待用户隐私授权后再初始化，默认false
     */
    @JvmStatic
    @JvmOverloads
    fun initOnApplicationCreate(application: Application,
                                isPrivacyNeedGrant: Boolean = false) = run {
        // Every process registers the application, initializes the locale and installs a provider
        // that always returns false, before any privacy or process check.
        AppContextHolder.apply {
            setApplication(application)
            LocaleManager.initLocale(application)
            setProvider { false }
        }
        try {
            // installDefaultEventBus throws if a default EventBus already exists, for example on a
            // repeated call. That error is caught and logged so startup continues, and
            // throwSubscriberException(true) makes subscriber exceptions propagate.
            EventBus.builder().throwSubscriberException(true).installDefaultEventBus()
        } catch (e: RuntimeException) {
            SDKLogUtils.error { "Default instance already exists." +
                    "It may be only set once before it's used the first time to ensure consistent behavior." }
        }
        PrivacyAgreement.setAgreed(isPrivacyNeedGrant)
        //需要隐私授权，并且无隐私授权标识时，延迟初始化子模块，等待用户隐私授权后再执行
        if (isPrivacyNeedGrant && !PrivacyAgreement.isPrivacyAgreed()) {
            // In the deferred path, only the main application is attached, and preloading waits
            // for notifyPrivacyGranted. ApplicationLifeCycleManager.obtain() may return null, in
            // which case the safe call skips the attach.
            ApplicationLifeCycleManager.obtain()?.attachMainApplication(application)
        } else {
            // Both web and wemeet processes get the base, module config, crash reporter, activity
            // tracking and X5 setup. Any other process skips all of it.
            if (ProcessUtil.isWebOrWemeetProcess(application)) {
                BaseInitializer.init(application)
                initModuleBase()
                CrashReporterInitializer.init(application)
                ProcessActivityManager.init()
                X5ConfigHelper.init()
            }
            // The wemeet process additionally starts LaunchManager and lifecycle tracking, logs
            // the channel id, and runs internal lifecycle initialization.
            if (ProcessUtil.isWemeetProcess(application)) {
                LaunchManager.init()
                ProcessLifecycleHolder.init(application)
                LoggerHolder.log(
                    Log.ERROR,
                    LogTag.DEFAULT.name,
                    "app channel = ${AppChannelInfo.channelId}",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
                ApplicationLifeCycleManager.obtain()?.initInternal(application)
            } else if (ProcessUtil.isWebProcess(application)) {
                // Web processes only launch WebLaunchManager here. A process that matches none of
                // the three branches gets nothing beyond the shared setup above.
                WebLaunchManager.launch()
            } else if (ProcessUtil.isMainProcess(application)) {
                // The main process attaches itself first, then chooses between a fresh start and
                // rebinding. For example, if the app restarts while ":wemeet" is still running and
                // rebinding is supported, it recovers from the saved params. Otherwise it resets
                // state and preloads.
                ApplicationLifeCycleManager.obtain()?.attachMainApplication(application)
                // wemeet 进程不存在时重置状态并预加载，存在时用已保存的参数恢复
                if (!isWeMeetProcessExisted(application)) {
                    resetSdkState()

                    // This guard skips preloading when initialization is already done or in
                    // progress.
                    if (!getCommonService().isInitialized() && !getCommonService().isInitializing()) {
                        preLoadTMSDK()
                    }
                } else {
                    recoverFromUnBind()
                }

            }
        }
    }
}
