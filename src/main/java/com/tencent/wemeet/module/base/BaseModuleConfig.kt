/*
 * Holds process-wide setup for the base module: lateinit hooks and resource ids that other code
 * assigns and later code reads, plus a few shared flags. Screen launches are injected as functions
 * that take a Context and return an Intent, alongside the in-meeting service controller, activity
 * class and crash and audio helpers. The app view model is fetched through appVm on every use,
 * both when an install succeeds and when the start scene is reported. initPermissionManager
 * attaches the shared PermissionMonitor to the Application and adds AvPermissionListener, which
 * passes microphone and camera changes on to the platform layer.
 */
package com.tencent.wemeet.module.base

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.meeting.inmeeting.ServiceControl
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteNavigator
import com.tencent.wemeet.sdk.util.ApkPackageManager
import com.tencent.wemeet.sdk.util.PermissionMonitor

/**
 * 基础模块配置
 */
object BaseModuleConfig {
    interface ModuleCallback {
        fun onSuccess(result: String)
        fun onFailure(result: String)
    }

    /**
     * The function is called on every use, so callers get whatever it returns at that moment.
     * Reading it, or any lateinit hook here, before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appVm: () -> StatefulViewModel
    /**
     * 版本检测页Intent构建器
     */
    lateinit var versionCheckIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>
    /**
     * 图片预览器Intent构建器
     */
    lateinit var imagePreviewIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>

    /**
     * 会中前台服务控制器
     */
    lateinit var inMeetingForegroundServiceCtrl: ServiceControl

    /**
     * 会中页面
     */
    lateinit var inMeetingActivityClass: Class<out Activity>

    /**
     * 接收外部后台邀请控制器
     */
    lateinit var inviteUserController: InviteNavigator

    /**
     * Contact Intent Builder
     */
    lateinit var contactDetailIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>

    /**
     * ChooseCountryActivity Intent Builder
     */
    lateinit var chooseCountryIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>

    /**
     * reportViolationIntentBuilder
     */
    lateinit var reportViolationIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>

    /**
     * meetingSubjectDetailIntentBuilder
     */
    lateinit var meetingSubjectDetailIntentBuilder: Function1<@ParameterName(name = "context") Context, Intent>

    /**
     * Audio Manager Leak Fix
     */
    lateinit var audioManagerLeakFixProvider: Function1<@ParameterName(name = "context") Context, Unit>

    /**
     * Crash-附加数据-Fix
     */
    lateinit var appendCrashReportData: Function3<@ParameterName(name = "context") Context, @ParameterName(
        name = "key"
    ) String, @ParameterName(name = "value") String, Unit>

    /**
     * Guards onAppCommonLoaded so that a start scene is sent at most once per process.
     */
    private var sceneReported = false

    var callback: ModuleCallback? = null

    private val stringCache = mutableMapOf<String, String>()

    /**
     * Zero means unset: the getter throws IllegalStateException rather than returning 0, so setup
     * must assign a real string resource before the first read.
     */
    @StringRes
    var appNameRes: Int = 0
        get() {
            return when (field) {
                0 -> {
                    throw IllegalStateException("Res app name not setup")
                }
                else -> {
                    field
                }
            }
        }
        set(value) {
            field = value
        }

    /**
     * Same contract as appNameRes: a value of 0 throws on read, so a drawable id has to be
     * assigned during setup.
     */
    @DrawableRes
    var appLogoRes: Int = 0
        get() {
            return when (field) {
                0 -> {
                    throw IllegalStateException("Res app logo not setup")
                }
                else -> {
                    field
                }
            }
        }
        set(value) {
            field = value
        }

    /**
     * 安装apk，成功后关闭当前任务栈并退出，失败时上报
     * @param apkPath: apk安装包的路径
     */
    fun handleInstallResult(apkPath: String) {
        // When the install fails, the sticky statistic below records the path. When it succeeds,
        // the method returns before reaching that statistic.
        if (ApkPackageManager.installApk(apkPath)) {
            // If there is no current activity, nothing is finished and the exit is not triggered,
            // even though the install already succeeded.
            val activity = AppContextHolder.currentActivity() ?: return
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity. This happens before the view model is told to exit.
            ActivityCompat.finishAffinity(activity)
            appVm.invoke().handle(9) // 触发退出
            return
        }
        Statistics.statSticky("install_apk_failure", mapOf("apkPath" to apkPath))
    }

    /**
     * 上报启动场景类型，只上报一次
     */
    fun onAppCommonLoaded(sceneType: Int) {
        if (sceneReported) {
            return
        }
        // The flag is set before the loaded check. If app common is not yet loaded on the first
        // call, this scene type is dropped and every later call returns early.
        sceneReported = true
        if (AppCommonStates.appCommonLoaded) {
            appVm.invoke().handle(
                51,
                Variant.ofMap(
                    "scene_type" to sceneType,
                )
            )
        }
    }

    /**
     * A shared monitor limited to the microphone and camera permissions. It is built with the
     * object, but it only reports changes after initPermissionManager has registered it.
     */
    val permissionManager = PermissionMonitor(
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        )
    )

    fun initPermissionManager(application: Application) {
        permissionManager.registerCallbacks(application, true)
        permissionManager.addListener(AvPermissionListener()) // 权限变更监听
    }

    /** Whether the in-meeting record status bar is showing. */
    var isRecordStatusShown = false
        /**
         * Only the two methods below change the flag, so it reflects whichever of them ran last.
         */
        private set

    fun onRecordStatusShown() {
        isRecordStatusShown = true
    }

    fun onRecordStatusHidden() {
        isRecordStatusShown = false
    }
}
