/*
 * Measures app startup time and records named trace events along the startup path. The cost runs
 * from the process start, in elapsed realtime, to the end time given for the first scene that
 * uploadStartupTime accepts. That scene is reported once with its cost, then the library load data
 * follows. For home or guest scenes, the recorded events are also flushed to native code and the
 * app view model is notified. beginTrace and endTrace pair up by event name: known names get
 * timestamps in reportEvents, and the trace goes to native code once app common is loaded, or to
 * android.os.Trace before that.
 */
package com.tencent.wemeet.module.base

import android.os.Process
import android.os.SystemClock
import android.os.Trace
import com.tencent.wemeet.sdk.AppCommonLoadTracker
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.libraryloader.LibraryLoadRecord
import com.tencent.wemeet.sdk.util.log.LogTag
import java.util.concurrent.ConcurrentHashMap

object StartupTimeStatisticUtil {
    /**
     * Elapsed-realtime milliseconds at process start. uploadStartupTime's default end time uses
     * the same clock, so the difference between them is a startup duration.
     */
    private var startTime: Long? = Process.getStartElapsedRealtime()
    private var sceneEndTime: Long? = null
    private var currentScene: StartSceneType? = null
    private var processCreateTime: Long? = null
    private var reported = false
    private var extraParams = ConcurrentHashMap<String, String>()
    private var startWay = StartAppWay.CLICK_ICON

    // 上报事件维护
    private var reportEvents: MutableMap<String, ReportEvent> = mutableMapOf()
    private var atraceEnabled = true

    // 启动方式
    enum class StartAppWay {
        CLICK_ICON, BY_LINK
    }

    /**
     * Timing record for one traced event, with wall-clock milliseconds from
     * System.currentTimeMillis. Equality and hashing use only name and code, never the times.
     */
    class ReportEvent(val name: String, val code: Int) {
        var beginTime = 0L
        var endTime = 0L
        var costTime = 0L // ms
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ReportEvent) {
                return false
            }
            return name == other.name && code == other.code
        }

        override fun hashCode(): Int {
            return name.hashCode() * 31 + code.hashCode()
        }

        override fun toString(): String {
            return "ReportEvent(name=$name, code=$code)"
        }
    }

    private val mainEventCodes = mapOf(
        "main" to 100,
        "main_create" to 101,
        "main_resume" to 102,
        "main_start" to 103,
        "main_fcs" to 104,
        "home_main_view" to 105,
    )
    private val loginEventCodes = mapOf(
        "login_act" to 110,
        "login_create" to 111,
        "login_resume" to 112,
        "login_start" to 113,
        "login_fcs" to 114,
    )
    private val startupEventCodes = mapOf(
        "loading_ui" to 120,
        "startup_act_create" to 121,
        "startup_act_resume" to 122,
        "startup_act_start" to 123,
        "startup_act_fcs" to 124,
    )
    private val processEventCodes = mapOf(
        "process_crate" to 130,
        "app_attach" to 131,
        "app_create" to 132,
    )
    private val linkEventCodes = mapOf(
        "external_link" to 140,
    )
    /**
     * Union of the group tables. The keys are all distinct, so no code is overwritten. Names
     * outside this map get no code, no ReportEvent and no native event call.
     */
    private var eventCodes: Map<String, Int> = mainEventCodes + loginEventCodes + startupEventCodes + processEventCodes + linkEventCodes

    /**
     * Runs when the object is first touched and logs each name-to-code pair at debug level.
     */
    init {
        eventCodes.forEach {
            LogTag.DEFAULT.d {
                "init event map: event key ${it.key}, event val ${it.value}"
            }
        }
    }

    enum class StartSceneType {
        SCENE_PERMISSION_DIALOG,
        SCENE_GUEST_GD_ACTIVITY_FCS_CHGE,
        SCENE_SPLASH_ACTIVITY_FCS_CHGE,
        SCENE_HOME_ACTIVITY_FCS_CHGE,
        SCENE_NEW_USER_GUIDE_FCS_CHGE,
        SCENE_LINK_TO_INMEETING
    }

    private external fun nativeVmLeakBegin(sceneName: Int)

    private external fun nativeVmLeakEnd(sceneName: Int, reason: Int)

    external fun setEnableAtrace(enable: Boolean)

    private external fun nativeReportEventBegin(event: String, code: Int)

    private external fun nativeReportEventEnd(event: String, code: Int)

    private external fun addEvent(event: String, code: Int, beginTime: Long, endTime: Long)

    private external fun writeFileFlag(flag: Int)

    /**
     * Any positive flag turns atrace on, both in the Kotlin field and in native code, and the raw
     * flag value is also passed to writeFileFlag.
     */
    fun setTraceFlag(flag: Int) {
        atraceEnabled = flag > 0
        setEnableAtrace(flag > 0)
        writeFileFlag(flag)
    }

    /**
     * 场景类型对应的上报code
     */
    private fun getSceneCode(type: StartSceneType): Int {
        // This is a fixed mapping, not the enum ordinal: SCENE_PERMISSION_DIALOG is declared first
        // yet reports 5.
        return when (type) {
            StartSceneType.SCENE_PERMISSION_DIALOG -> 5
            StartSceneType.SCENE_GUEST_GD_ACTIVITY_FCS_CHGE -> 1
            StartSceneType.SCENE_SPLASH_ACTIVITY_FCS_CHGE -> 4
            StartSceneType.SCENE_HOME_ACTIVITY_FCS_CHGE -> 2
            StartSceneType.SCENE_NEW_USER_GUIDE_FCS_CHGE -> 3
            StartSceneType.SCENE_LINK_TO_INMEETING -> 6
        }
    }

    private fun uploadSceneData(type: StartSceneType) {
        // The cost is -1 when either time is missing, so a missing time also takes the abnormal
        // branch below.
        val startCost = computeStartupCost(type) // 启动耗时
        // Only costs from 0 to 60000 ms are sent. For example, a start of 1000 and an end of 3500
        // give 2500 ms, which passes.
        if (startCost < 0 || startCost > 60 * 1000) {
            LogTag.DEFAULT.i {
                "Startup time is abnormal, upload cancel!"
            }
            return
        }

        // This local map shadows the field of the same name; the field's entries are merged in
        // further down.
        val extraParams = mutableMapOf<String, String>()
        extraParams["android_start_scene_type"] = getSceneCode(type).toString()
        extraParams["android_start_scene_cost"] = startCost.toString()
        extraParams["android_start_type"] = "0"
        extraParams["android_start_way"] = startWay.name
        LogTag.DEFAULT.d { " start way type == $startWay" }

        if (null != processCreateTime) {
            val processCreateTime = processCreateTime!!
            // 进程创建到attach
            val processToAttachTime = startTime!! - processCreateTime
            LogTag.DEFAULT.d { "process create to app attach: $processToAttachTime" }
            extraParams["process_create_to_app_attach"] = processToAttachTime.toString()
            if (processToAttachTime in 1..10000) {
                // 总计app启动耗时
                val startupTime = startCost + processToAttachTime
                LogTag.DEFAULT.d { "total startup time: $startupTime" }
                extraParams["android_start_scene_total_time"] =
                    startupTime.toString()
            }

        }

        // Entries from the shared map are left out when the current scene is the permission
        // dialog.
        if (currentScene != StartSceneType.SCENE_PERMISSION_DIALOG) {
            extraParams.putAll(this.extraParams)
        }
        Statistics.stat("android_meeting_start_cost_scene_data", extraParams) // 上报启动数据

        // Library load data and the launch-scene notification only follow a successful scene
        // upload, never the abnormal-cost return.
        uploadLibraryLoadData()

        notifyLaunchScene(type)
    }

    private fun beginEvent(event: String) {
        // Unknown names return silently, so native code only receives events listed in eventCodes.
        val code: Int = eventCodes[event] ?: return
        nativeReportEventBegin(event, code)
    }

    fun beginTrace(event: String) {
        // Once the startup report has gone out, tracing calls do nothing for the rest of the
        // process.
        if (reported) {
            LogTag.DEFAULT.d {
                "event has reported, no need to trace!"
            }
            return
        }
        LogTag.DEFAULT.d {
            "start scene trace begin: $event"
        }
        val code: Int? = eventCodes[event]
        if (code != null) {
            val reportEvent = ReportEvent(event, code)
            reportEvent.beginTime = System.currentTimeMillis()
            reportEvents[event] = reportEvent
        }

        // Before app common is loaded, the platform Trace API is used instead of native code.
        if (AppCommonLoadTracker.appCommonLoaded) {
            beginEvent(event)
        } else {
            Trace.beginSection(event)
        }

    }

    private fun endEvent(event: String) {
        val code: Int = eventCodes[event] ?: return
        nativeReportEventEnd(event, code)
    }

    fun endTrace(event: String) {
        if (reported) {
            LogTag.DEFAULT.d {
                "event has reported, no need to trace!"
            }
            return
        }
        LogTag.DEFAULT.d {
            "start scene trace end: $event"
        }

        // 更新事件的信息
        if (eventCodes[event] != null) {
            val report = reportEvents[event]
            if (report != null) {
                report.endTime = System.currentTimeMillis()
                report.costTime = report.endTime - report.beginTime
            }
        }

        if (AppCommonLoadTracker.appCommonLoaded) {
            endEvent(event)
        } else {
            // Trace.endSection ends the section most recently begun on this thread, not one chosen
            // by the event name.
            Trace.endSection()
        }
    }

    private fun uploadLibraryLoadData() {
        val libraryDetail = HashMap<String, String>()
        libraryDetail.putAll(LibraryLoadRecord.getLibraryLoadData())
        Statistics.stat("android_meeting_library_load_data", libraryDetail)
        LogTag.DEFAULT.d {
            "LibraryLoadTime detail $libraryDetail"
        }
    }

    private fun flushReportEvents() {
        // Every recorded event is sent, including ones never ended, whose endTime is still 0.
        reportEvents.forEach {
            val event = it.value
            addEvent(event.name, event.code, event.beginTime, event.endTime)
        }
    }

    fun notifyLaunchScene(sceneType: StartSceneType) {
        // Only the home and guest scenes get a name. Any other scene leaves the name empty, which
        // skips the flush and the notification.
        var sceneName = when (sceneType) {
            StartSceneType.SCENE_HOME_ACTIVITY_FCS_CHGE -> {
                "scene_home"
            }
            StartSceneType.SCENE_GUEST_GD_ACTIVITY_FCS_CHGE -> {
                "scene_guest"
            }
            else -> {
                ""
            }
        }

        if (sceneName.isNotEmpty()) {
            flushReportEvents()
            // Ends the native "login" event with code 11 directly; that name is not in eventCodes.
            nativeReportEventEnd("login", 11)

            var data = Variant.ofMap("launch_scene" to sceneName)
            // 通知启动场景
            BaseModuleConfig.appVm.invoke().handle(64, data)
        }
    }

    fun reportVmLeakEnd(sceneId: Int, sceneName: Int) {
        nativeVmLeakEnd(sceneId, sceneName)
    }

    /**
     * Accepts only the first scene, because both fields stay set after a success. The startTime
     * parameter is stored as sceneEndTime.
     */
    fun beginScene(type: StartSceneType, startTime: Long): Boolean {
        if (currentScene != null) {
            LogTag.DEFAULT.d {
                "${currentScene?.name} startup time already exist"
            }
            return false
        }
        if (sceneEndTime != null) {
            LogTag.DEFAULT.d {
                "${type.name} sceneEndTime already exist"
            }
            return false
        }
        // 记录场景及其结束时间
        currentScene = type
        this.sceneEndTime = startTime
        return true
    }

    fun uploadStartupTime(
        type: StartSceneType,
        sceneEndTime: Long = SystemClock.elapsedRealtime(),
    ) {
        LogTag.DEFAULT.d {
            "uploadStartupTime, scene type:$type"
        }
        if (reported) {
            return
        }
        // reported is set whenever a scene is accepted, even if uploadSceneData dropped an
        // abnormal cost, so no second upload is attempted.
        if (beginScene(type, sceneEndTime)) {
            // 记录
            uploadSceneData(type)
            reported = true
        }
    }

    /**
     * Returns -1 unless both timestamps exist. Otherwise it returns end minus start in ms and logs
     * it at debug level.
     */
    private fun computeStartupCost(type: StartSceneType): Long {
        var startupCost = -1L
        if (startTime != null && sceneEndTime != null) {
            startupCost = sceneEndTime!! - startTime!!
            logStartupCost(type, startupCost)
        }
        return startupCost
    }

    private fun logStartupCost(type: StartSceneType, startupCost: Long) {
        LogTag.DEFAULT.d {
            type.name + " startup cost time: " + startupCost + " ms."
        }
    }
}
