/*
 * Serves the SDK's IPC interface from one process-wide binder. A client sends its init params
 * through initWithParams, which posts start onto the main thread to set channel, environment and
 * language and launch the app, unless LaunchManager already reports it launched. The binder
 * becomes ready only when the sticky AppCommonLoadedEvent reaches the EventBus subscription made
 * by init, so init must run before initialized can turn true or the init latch can open. Requests
 * name a service type and action by enum index. invoke queues them on the main thread through
 * ServiceRegistry with the client's remote callback, while invokeSync answers at once.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.sdk.AppInitializer
import com.tencent.wemeet.sdk.appcommon.event.AppCommonLoadedEvent
import com.tencent.wemeet.sdk.base.LocaleManager
import com.tencent.wemeet.sdk.channel.AppChannelInfo
import com.tencent.wemeet.sdk.launch.LaunchManager
import com.tencent.wemeet.sdk.module.LocaleQueryHolder
import com.tencent.wemeet.tmsdk.TMErrorCode
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.impl.ServiceRegistry
import com.tencent.wemeet.tmsdk.ipc.Const.Action
import com.tencent.wemeet.tmsdk.ipc.Const.ServiceType
import com.tencent.wemeet.tmsdk.TmsKeyValue
import com.tencent.wemeet.tmsdk.util.BundleFormatter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CountDownLatch

class WeMeetBinder private constructor() : IWemeetService.IWemeetServiceStub() {
    companion object {

        /**
         * The constructor is private, so every binder call and EventBus delivery reaches this one
         * object.
         */
        private val instance = WeMeetBinder()

        @JvmStatic
        fun getInstance(): WeMeetBinder {
            return instance
        }

        private val defaultParams = InitParams.Builder().build()
        /**
         * Replaced on every start call, even after initialization, and read by setPreferLanguage;
         * a null InitParams falls back to the default built params.
         */
        private var params: InitParams = defaultParams
        /**
         * Reached from the handler posted by initWithParams, so start always runs on the main
         * looper in that path.
         */
        private fun startOnMain(binder: WeMeetBinder, info: InitParams?) {
            binder.start(info)
        }

        /**
         * The callback is read when the queued message runs, not when the request arrived. Any
         * exception is logged here so it does not escape the main-thread message.
         */
        private fun invokeService(serviceType: Const.ServiceType, action: Const.Action, data: Bundle?, binder: WeMeetBinder) {
            try {
                val serviceImpl = ServiceRegistry.getServiceImpl(serviceType)
                serviceImpl.invokeAction(action, data, binder.getRemoteCallback())
            } catch (e: Exception) {
                SDKLogUtils.error { "realInvoke error: $e" }
            }
        }
    }

    /**
     * Set only by onAppCommonLoadedEvent on the main thread and read from binder threads; nothing
     * in this class sets it back to false.
     */
    @Volatile
    private var initialized: Boolean = false
    @Volatile
    private var remoteCallback: IRemoteCallback? = null
    private var clientId = -1

    /**
     * 设置语言信息
     */
    private fun setPreferLanguage() {
        val supportLanguage = setOf("zh-cn", "en-us")
        // Only the exact listed tags pass; anything else, such as "ja-jp" or "EN-US", becomes
        // "zh-cn".
        val language = if (params.preferLanguage in supportLanguage) params.preferLanguage else "zh-cn"
        LocaleManager.currentLanguage = language
        LocaleQueryHolder.queryCurrentLocale = { language }
    }

    private fun start(info: InitParams?) {
        SDKLogUtils.info { "start: envId=${info?.envId}" }

        // Params are stored before the initialized check, so a repeated start still replaces them
        // even though it configures nothing more.
        params = info ?: defaultParams
        if (initialized) {
            SDKLogUtils.info { "already started" }
            return
        }
        SDKLogUtils.info { "starting" }

        // Channel, environment and language are written only before the first launch; once
        // launched, new params are stored but not applied here.
        if (!LaunchManager.launched) {
            SDKLogUtils.info { "launching" }
            AppChannelInfo.setSdkInfo(params.sdkId, "", params.sdkToken)
            // An empty envId keeps whatever environment AppChannelInfo already holds and ignores
            // the other env fields.
            if (params.envId.isNotEmpty()) {
                AppChannelInfo.envId = params.envId
                AppChannelInfo.envName = params.envName
                AppChannelInfo.envDomain = params.envDomain
                AppChannelInfo.envDebugMode = params.envDebugMode
            }
            setPreferLanguage()

            LaunchManager.launch()
        } else {
            SDKLogUtils.info { "already launched" }
        }
    }

    /**
     * Returns 0 for any callback; passing null clears it for requests that have not run yet.
     */
    override fun setRemoteCallback(callback: IRemoteCallback?): Int {
        SDKLogUtils.info { "setRemoteCallback: $callback" }
        remoteCallback = callback
        return 0
    }

    override fun isReady(): Boolean {
        return true
    }

    fun getRemoteCallback(): IRemoteCallback? {
        return remoteCallback
    }

    fun getCallbackOrNull(): IRemoteCallback? {
        return remoteCallback
    }

    fun setClientId(id: Int) {
        clientId = id
    }


    /**
     * The isRegistered check lets init be called repeatedly, since EventBus throws on a second
     * registration of the same subscriber.
     */
    fun init() {
        SDKLogUtils.info { "init" }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppInitializer.setResumed(true)
    }

    /**
     * Being sticky, this also fires for an event posted before init registered. Counting down the
     * one-shot latch releases every invoke caller blocked on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAppCommonLoadedEvent(event: AppCommonLoadedEvent) {
        SDKLogUtils.info { "onAppCommonLoadedEvent: $event" }
        initialized = true

        initLatch.countDown()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created with count 1 and never reassigned, so it opens once per process and then stays open.
     */
    private var initLatch = CountDownLatch(1)

    /**
     * Started by the service itself rather than by a client: runs start with the init params
     * saved in this process, when there are any.
     */
    fun start(startSource: Int) {
        SDKLogUtils.info { "start from source $startSource" }
        TmsKeyValue.getSavedInitParams()?.let { start(it) }
    }

    fun stop() {
        SDKLogUtils.info { "stop" }
        EventBus.getDefault().unregister(this)
    }

    override fun initWithParams(config: Bundle?): Int {
        // The class loader must be set before reading, so the Bundle can unparcel the InitParams
        // it carries.
        config?.classLoader = InitParams::class.java.classLoader
        SDKLogUtils.info { "initWithParams: $config" }
        if (config == null) return Integer.MIN_VALUE
        try {
            val initParams = config.getParcelable<InitParams>("ipc.client.info") ?: return Integer.MIN_VALUE
            mainHandler.post {
                startOnMain(this, initParams)
            }
            // Answers the service pid as soon as the params are read, before start has run. A null
            // bundle, missing "ipc.client.info" entry or unparcel error answers Integer.MIN_VALUE
            // instead.
            return android.os.Process.myPid()
        } catch (e: Exception) {
            SDKLogUtils.error { "initWithParams error: $e" }
            return Integer.MIN_VALUE
        }
    }

    override fun invokeSync(serviceTypeIndex: Int, actionIndex: Int, data: Bundle?): Bundle {
        val serviceType = serviceTypeOf(serviceTypeIndex)
        val action = actionOf(actionIndex)
        data?.classLoader = InitParams::class.java.classLoader
        SDKLogUtils.info { "invokeSync: $serviceType, $action, $data" }

        val result = Bundle()
        // Unlike invoke, this path never waits: before the AppCommonLoadedEvent it answers
        // SDK_NOT_INITIALIZED with a message at once.
        if (!initialized) {
            SDKLogUtils.warn { "sdk not initialized" }
            result.putInt("code", TMErrorCode.SDK_NOT_INITIALIZED)
            result.putString("msg", "sdk not initialized")
            return result
        }
        // Blocks the calling binder thread while the action runs on the main thread, like all other
        // actions (in place when called there), then answers code 0 with its return value under
        // "result".
        return runBlocking(Dispatchers.Main.immediate) {
            val serviceImpl = ServiceRegistry.getServiceImpl(serviceType)
            // No callback is passed, so only the return value reaches the client.
            val res = serviceImpl.invokeAction(action, data, null)
            result.putInt("code", 0)
            BundleFormatter.putAny(result, "result", res)
            result
        }
    }

    override fun invoke(serviceTypeIndex: Int, actionIndex: Int, data: Bundle?): Int {
        val serviceType = serviceTypeOf(serviceTypeIndex)
        val action = actionOf(actionIndex)
        data?.classLoader = InitParams::class.java.classLoader
        SDKLogUtils.info { "invoke: $serviceType, $action, $data" }
        // Both branches end in realInvoke, which only posts the request, so the returned 0 means
        // queued, not completed.
        if (initialized) {
            realInvoke(serviceType, action, data)
        } else {
            SDKLogUtils.warn { "sdk not initialized yet" }
            if (!initialized) {
                if (initLatch.count > 0) {
                    SDKLogUtils.info { "waiting for sdk initialization" }
                    // Blocks this binder thread with no timeout until onAppCommonLoadedEvent
                    // counts the latch down.
                    initLatch.await()
                }
            }
            SDKLogUtils.info { "sdk initialized, invoke" }
            realInvoke(serviceType, action, data)
        }

        return 0
    }

    /**
     * Maps the index to the constant with that ordinal, so 0 gives the first declared type. A
     * negative or too large index throws IllegalArgumentException out of the binder method before
     * anything is logged.
     */
    private fun serviceTypeOf(index: Int): ServiceType {
        return ServiceType.values().getOrNull(index)
            ?: throw IllegalArgumentException("invalid service type index: $index")
    }

    private fun actionOf(index: Int): Action {
        return Action.values().getOrNull(index)
            ?: throw IllegalArgumentException("invalid action index: $index")
    }

    /**
     * Posting runs each action on the main thread, in the order the requests were posted.
     */
    private fun realInvoke(serviceType: ServiceType, action: Action, data: Bundle?) {
        mainHandler.post {
            invokeService(serviceType, action, data, this)
        }
    }


}
