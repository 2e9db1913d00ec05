/*
 * Runs the app's launch work once and sets up the rest afterwards. launch builds a dependency
 * graph of launch tasks, attaches TaskFinishListener, passes that graph and a second after-launch
 * graph to the shared TaskScheduler, and starts the scheduler. init is called later: it stops that
 * scheduler, calls ROMs.warmUp, starts the crash check on three module directories, initializes
 * MainServiceController and registers factories for three custom web element tags.
 * TaskFinishListener calls setStartTime when the graph starts.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.components.webview.embedded.EmbeddedElement
import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import com.tencent.wemeet.components.webview.embedded.ElementRegistry
import com.tencent.wemeet.components.webview.embedded.elements.WebTmLiveVideoElement
import com.tencent.wemeet.components.webview.embedded.elements.WebTmVideoElement
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.MainServiceController
import com.tencent.wemeet.sdk.appcommon.tools.CrashGuard
import com.tencent.wemeet.sdk.module.ModuleDirectories
import com.tencent.wemeet.sdk.module.ModuleManager
import com.tencent.wemeet.sdk.modules.common.DynamicLoader
import com.tencent.wemeet.sdk.modules.common.InternalModuleManagerImpl
import com.tencent.wemeet.sdk.os.ROMs
import com.tencent.wemeet.sdk.process.TaskGraph
import com.tencent.wemeet.sdk.process.TaskScheduler
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import unnamed.WebTmAudioElement

/**
 * 启动管理类
 *
 */
object LaunchManager {

    /**
     * Set true on the first launch call and never reset, so the graph is built at most once per
     * process. Only this object can write it.
     */
    var launched = false
        private set
    private var startTime = 0L

    /**
     * 线程调度器的启动时任务列表
     */
    @Synchronized
    fun launch() {
        // Because launch is @Synchronized and checks this flag, a concurrent or repeated call only
        // logs and returns, without scheduling a second graph.
        if (launched) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "VmLaunch：App has Start Up!", null, "unknown_file", "unknown_method", 0)
            return
        }
        launched = true


        val qapmInitTask = QAPMInitTask()
        val createVmTask = CreateApplicationVmTask()
        val logInitTask = LogInitTask()
        val prepareLibraryTask = PrepareLibraryTask()
        val loadLibraryTask = LoadLibraryTask()
        val weMeetInitTask = WeMeetInitTask()
        val privacyDataInitTask = PrivacyDataInitTask()
        val imageEngineTask = ImageEngineTask()
        val lastExitTask = LastExitTask()
        val copyRawTask = CopyRawTask()
        val copyStringResourceTask = CopyStringResourceTask()
        val copyDebugWebViewTask = CopyDebugWebViewTask()
        val localeInitTask = LocaleInitTask()
        // Both module manager instances are set before any task runs, because scheduling starts
        // only at the end of this method.
        ModuleManager.setSecondaryInstance(DynamicLoader())
        ModuleManager.setPrimaryInstance(InternalModuleManagerImpl())
        val moduleInstallTask = ModuleInstallTask()
        val initThemesTask = InitThemesTask()
        val setCommonStateTask = SetCommonStateTask()
        val webSplashAmsAdTask = WebSplashAmsAdTask()

        // A task added without after or afterAll has no predecessor in this graph. The chains are:
        // loadLibraryTask comes before moduleInstallTask and logInitTask, createVmTask waits for
        // six tasks including those two, initThemesTask and setCommonStateTask follow
        // createVmTask, and lastExitTask waits for themes, locale and common state.
        val builder = TaskGraph.Builder()
        builder.addTask(localeInitTask)
        builder.addTask(privacyDataInitTask)
        builder.addTask(qapmInitTask)
        builder.addTask(weMeetInitTask)
        builder.addTask(prepareLibraryTask)
        builder.addTask(loadLibraryTask)
        builder.addTask(moduleInstallTask).after(loadLibraryTask)
        builder.addTask(logInitTask).after(loadLibraryTask)
        builder.addTask(copyStringResourceTask)
        // copyDebugWebViewTask is added only in builds that are not publish releases. No task
        // depends on it, so leaving it out changes no ordering.
        if (!BuildVariant.isPublishRelease) {
            builder.addTask(copyDebugWebViewTask)
        }
        builder.addTask(imageEngineTask)
        builder.addTask(copyRawTask)
        builder.addTask(createVmTask)
            .afterAll(
                weMeetInitTask,
                copyStringResourceTask,
                loadLibraryTask,
                moduleInstallTask,
                copyRawTask,
                logInitTask
            )
        builder.addTask(initThemesTask).after(createVmTask)
        builder.addTask(setCommonStateTask).after(createVmTask)
        builder.addTask(lastExitTask).afterAll(initThemesTask, localeInitTask, setCommonStateTask)
        builder.addTask(webSplashAmsAdTask)
        val graph = builder.build()
        // The callback keeps a reference to the graph so that it can read the graph's info map
        // when the graph finishes.
        graph.callback = TaskFinishListener(graph)

        // The !! throws NullPointerException if getInstance returns null.
        val scheduler = TaskScheduler.getInstance(AppContextHolder.getApplication())!!
        scheduler.schedule(graph)
        // The after-launch graph is built now but is passed through scheduleAfterLaunch,
        // separately from the main graph.
        scheduler.scheduleAfterLaunch(buildAfterLaunchGraph())
        scheduler.start()
    }

    /**
     * 调度器停止任务
     */
    fun stopTaskScheduler() {
        TaskScheduler.getInstance(AppContextHolder.getApplication())!!.stop()
    }

    /**
     * Three tasks with no dependencies among them. The log line is written while launch builds the
     * graph, not when its tasks finish.
     */
    private fun buildAfterLaunchGraph(): TaskGraph {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onTaskFinish: afterLaunchProject", null, "unknown_file", "unknown_method", 0)
        val taskLaunchWeb = LaunchWebTask()
        val lazyLibraryLoadTask = LazyLibraryLoadTask()
        val mainQbTask = MainQbSdkInitTask()
        val builder = TaskGraph.Builder()
        builder.addTask(taskLaunchWeb)
        builder.addTask(lazyLibraryLoadTask)
        builder.addTask(mainQbTask)
        return builder.build()
    }

    /**
     * Stops the launch scheduler first, then does the remaining setup on the calling thread.
     */
    fun init() {
        //停止启动时线程任务调度器
        stopTaskScheduler()

        // 提前初始化
        ROMs.warmUp()

        val context = AppContextHolder.getApplication()

        // Passes three module directory paths, each ending with a path separator, to the crash
        // check.
        CrashGuard.startCrashCheck(
            ModuleDirectories.getDirectoryPathWithSeparator(context, 12),
            ModuleDirectories.getDirectoryPathWithSeparator(context, 0),
            ModuleDirectories.getDirectoryPathWithSeparator(context, 8)
        )

        MainServiceController.init()

        //注册<tm-live-video-internal>标签
        ElementRegistry.register("tm-live-video-internal") { name, attributes ->
            createLiveVideoElement(name, attributes)
        }
        //注册<tm-video-internal>标签
        ElementRegistry.register("tm-video-internal") { name, attributes ->
            createVideoElement(name, attributes)
        }
        //注册<tm-audio-internal>标签
        ElementRegistry.register("tm-audio-internal") { name, attributes ->
            createAudioElement(name, attributes)
        }
    }

    /**
     * TaskFinishListener.onStarted calls this with SystemClock.elapsedRealtime.
     */
    fun setStartTime(start: Long) {
        startTime = start
    }

    private fun createLiveVideoElement(
        name: String,
        attributes: ElementAttributes
    ): EmbeddedElement {
        return WebTmLiveVideoElement(attributes)
    }

    private fun createVideoElement(name: String, attributes: ElementAttributes): EmbeddedElement {
        return WebTmVideoElement(attributes)
    }

    private fun createAudioElement(name: String, attributes: ElementAttributes): EmbeddedElement {
        return WebTmAudioElement(attributes)
    }
}
