/*
 * Sets up the web process once. launch registers this object with WebClient and initializes
 * theming. It then queues the log, native library, QAPM, Qbsdk, locale and activity-stack tasks as
 * one group, plus ConnectWithMainTask on its own, on TaskManager, and starts it. Last, it
 * registers three embedded media elements. initWeb is the WebProcessInitializer side and applies
 * proxy, offline package, X5, OOM detection, MVVM and activity-manager setup.
 */
package com.tencent.wemeet.sdk.launch

import com.tencent.wemeet.components.webview.WebviewOOMDetector
import com.tencent.wemeet.components.webview.embedded.ElementRegistry
import com.tencent.wemeet.components.webview.embedded.EmbeddedElementFactory
import com.tencent.wemeet.components.webview.embedded.elements.WebTmLiveVideoElement
import com.tencent.wemeet.components.webview.embedded.elements.WebTmVideoElement
import com.tencent.wemeet.components.webview.preload.WebViewServiceManager
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.ProcessActivityManager
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.appcommon.remote.WebProcessInitializer
import com.tencent.wemeet.sdk.startup.TaskGroup
import com.tencent.wemeet.sdk.startup.TaskManager
import com.tencent.wemeet.sdk.util.UiKitImageLoader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.OfflineService
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.websdk.wmwebview.ProxyConfigManager
import unnamed.WebTmAudioElement

/**
 * 将 Web 进程的初始化任务集中到此处管理
 */
object WebLaunchManager : WebProcessInitializer {
    /**
     * Set once launch passes its guard, right after theme setup; it is never reset, so later
     * launch calls only log and return.
     */
    private var started: Boolean = false

    fun launch() {
        if (started) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "VmLaunch：App has Start up", null, "unknown_file", "unknown_method", 0)
            return;
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WebLaunchManager, web process begin initiated", null, "unknown_file", "unknown_method", 0)
        WebClient.setInitWebProcess(this)

        ThemeManager.initWithLoader(AppContextHolder.application, UiKitImageLoader())
        started = true
        // 初始化QAPM
        val initQAPMTask = QAPMInitTask()
        // 初始化Qbsdk
        val initQbsdkTask = WebQbsdkTask()

        // 初始化 Application Native Library Loading
        val loadLibraryTask = WebLoadLibraryTask()
        // 初始化LOG
        val initLogTask = LogInitTask()
        // 初始语言化
        val localeTask = WebLocaleInitTask()
        val stackTask = WebStackInitTask()
        val connectTask = ConnectWithMainTask()

        val mainTaskBundle = TaskGroup.Builder()
        // In publish-channel builds, log setup runs as a grouped task. In other builds it runs at
        // once on the calling thread, so it finishes before any queued task starts.
        if (BuildVariant.isPublishChannel()) {
            mainTaskBundle.add(initLogTask)
        } else {
            initLogTask.run()
        }
        mainTaskBundle.add(loadLibraryTask)
        mainTaskBundle.add(initQAPMTask)
        mainTaskBundle.add(initQbsdkTask)
        mainTaskBundle.add(localeTask)
        mainTaskBundle.add(stackTask)
        val mainTasks = mainTaskBundle.build()

        // The !! turns a null TaskManager instance into a NullPointerException here.
        val manager = TaskManager.getInstance(AppContextHolder.application)!!
        manager.addGroup(mainTasks)
        // ConnectWithMainTask is added on its own, outside the group built above.
        manager.addTask(connectTask)
        // 启动
        manager.start()

        // register embedded elements
        ElementRegistry.register(
            "tm-live-video-internal",
            EmbeddedElementFactory<WebTmLiveVideoElement>(WebTmLiveVideoElement::class.java)
        )
        // Each tag maps to a factory built from its element class, and all three tags are
        // registered after the manager has been started.
        ElementRegistry.register(
            "tm-video-internal",
            EmbeddedElementFactory<WebTmVideoElement>(WebTmVideoElement::class.java)
        )
        ElementRegistry.register(
            "tm-audio-internal",
            EmbeddedElementFactory<WebTmAudioElement>(WebTmAudioElement::class.java)
        )
    }

    /**
     * Steps run in a fixed order: the proxy config refresh first, then the offline package, X5
     * config, OOM detector and remote MVVM lifecycle preload, and finally process activity
     * registration.
     */
    override fun initWeb() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "Web: InitWebConfig start", null, "unknown_file", "unknown_method", 0)
        ProxyConfigManager.onProxyConfigUpdated()
        // 启动离线包
        OfflineService.init()
        // 启动 X5
        WebViewServiceManager.updateX5Config()
        // 启动检测
        WebviewOOMDetector.start()

        MVVMLifecycle.preloadRemoteMVVMLifecycle()

        ProcessActivityManager.registerIfNeeded()
    }
}
