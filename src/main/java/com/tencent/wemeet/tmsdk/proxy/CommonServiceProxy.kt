/*
 * Forwards SDK-wide calls (initialization, proxy settings, tokens, schema links, logs) to the SDK
 * over IPC through ServiceProxy under the TYPE_COMMON service type. Replies and events for that
 * type go to the CommonMessageHandler, which is registered with SDKMessageCenter when the proxy is
 * built. Most methods first call checkInitAndLog, which passes once TMState reports initializing
 * or initialized. Before that they return an empty or error value without sending. initialize
 * stores the SDK callback in the handler and sets the initializing flag before sending INIT.
 * Synchronous calls catch SyncCallException and turn it into a return value.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.sdk.wmp.PlatformExt
import com.tencent.wemeet.tmsdk.TMErrorCode
import com.tencent.wemeet.tmsdk.api.CommonService
import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InitParams
import com.tencent.wemeet.tmsdk.data.NotificationConfig
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.ExceptionFormatter
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.ipc.IpcState
import com.tencent.wemeet.tmsdk.ipc.SyncCallException
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import com.tencent.wemeet.tmsdk.messagecenter.CommonMessageHandler
import com.tencent.wemeet.tmsdk.util.PrivacyAgreement
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.FileLogSink
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class CommonServiceProxy : ServiceProxy(Const.ServiceType.TYPE_COMMON), CommonService {
    /**
     * Shared with SDKMessageCenter: it receives the TYPE_COMMON messages, holds the SDK callback
     * given to initialize and caches the token that getCurrentSDKToken returns.
     */
    private val commonMessageCenter = CommonMessageHandler()

    init {
        // Registration happens in the constructor, so the handler is in place before any request
        // from this proxy can produce a reply.
        SDKMessageCenter.registerHandler(Const.ServiceType.TYPE_COMMON, commonMessageCenter)
    }

    /**
     * Returns true both while initialization is in flight and after it finishes. Calls made before
     * initialize are only logged, and each caller decides what to return.
     */
    private fun checkInitAndLog(): Boolean {
        // Stack element 2 is read only as the caller's name for the log; getOrNull gives null
        // instead of throwing if the trace is shorter.
        val stack = Thread.currentThread().stackTrace
        SDKLogUtils.info { "checkInitAndLog: ${stack.getOrNull(2)?.methodName}" }

        if (isInitialized() || isInitializing()) {
            return true
        }
        SDKLogUtils.info { "${stack.getOrNull(2)?.methodName} is called before sdk initialized" }
        return false
    }

    override fun getSDKVersion(): String {
        // The check result is ignored, so the version is returned even before initialization and
        // the check only adds a log line.
        checkInitAndLog()
        return PlatformExt.getAppVersion()
    }

    override fun getProxyInfo(): String {
        if (!checkInitAndLog()) {
            return ""
        }

        return try {
            invokeSync(Const.Action.GET_PROXY_INFO) as String
        } catch (exception: SyncCallException) {
            // A failed synchronous call returns the formatted exception text in place of proxy
            // info, so callers get a string, not an exception.
            ExceptionFormatter.format(exception)
        }
    }

    override fun setProxyInfo(proxyInfo: String) {
        if (!checkInitAndLog()) {
            return
        }

        invokeOneWay(Const.Action.SET_PROXY_INFO, proxyInfo)
    }

    override fun initialize(initParam: InitParams, callback: SDKCallback) {
        SDKLogUtils.info { "initialize, initParam: $initParam, callback: $callback" }

        // Stops when PrivacyAgreement.isAgreed() is true but isPrivacyAgreed() is false. The error
        // goes straight to the callback, and no state is changed.
        if (PrivacyAgreement.isAgreed() && !PrivacyAgreement.isPrivacyAgreed()) {
            SDKLogUtils.info { "initialize is not permitted before privacy being granted" }
            callback.onSDKInitializeResult(
                    TMErrorCode.kTMSDKErrorPrivacyPermissionNotGranted,
                    "initialize is not permitted before privacy being granted when isPrivacyNeedGrant is set true"
            )
            return
        }

        // An empty id or token is rejected before the callback is stored or any flag is set.
        if (initParam.sdkId.isEmpty() || initParam.sdkToken.isEmpty()) {
            callback.onSDKInitializeResult(TMErrorCode.INVALID_PARAM, "sdkId and sdkToken should not empty")
            return
        }

        // The callback must be in the handler before INIT is sent so the init result has a
        // receiver.
        commonMessageCenter.setSdkCallback(callback)

        FileLogSink.trimOldLogs()
        // The initializing flag is set before INIT goes out, so checkInitAndLog already passes for
        // calls made while initialization is still running.
        TMState.setInitializing(true)
        IpcState.initialize(initParam)
        invokeOneWay(Const.Action.INIT, initParam)
    }

    override fun isInitializing(): Boolean {
        return TMState.isInitializing()
    }

    override fun isInitialized(): Boolean {
        return TMState.getInitialized()
    }

    override fun uninitialize(param: String) {
        if (!checkInitAndLog()) {
            return
        }

        // During initialization no UN_INIT is sent. The handler is fed an UN_INIT result with
        // SDK_NOT_INITIALIZED directly, as if the remote side had answered.
        if (isInitializing()) {
            commonMessageCenter.handleMessage(Const.Callback.UN_INIT, TMErrorCode.SDK_NOT_INITIALIZED, "sdk not initialize", null)
            return
        }

        SdkReporter.setTimestamp("sdk_uninit_start")
        invokeOneWay(Const.Action.UN_INIT, param)
    }

    override fun handleSchema(schemaUrl: String) {
        if (!checkInitAndLog()) {
            return
        }

        if (schemaUrl.isEmpty()) {
            // This throws only after the init check passes; before initialization an empty URL
            // just returns silently.
            throw IllegalArgumentException("schema url should not be empty")
        }

        invokeOneWay(Const.Action.HANDLE_SCHEMA, schemaUrl)
    }

    override fun preLoadTMSDK() {
        // There is no init check here, so preloading can run before initialize.
        IpcState.preloadSdk()
    }

    override fun getCurrentSDKToken(): String {
        if (!checkInitAndLog()) {
            return ""
        }

        invokeOneWay(Const.Action.GET_SDK_TOKEN)
        // Returns the token cached at call time without waiting for the GET_SDK_TOKEN request just
        // sent.
        return commonMessageCenter.sdkToken
    }

    override fun refreshSDKToken(newSdkToken: String): Int {
        if (!checkInitAndLog()) {
            return TMErrorCode.SDK_NOT_INITIALIZED
        }

        if (newSdkToken.isEmpty()) {
            throw IllegalArgumentException("newSdkToken should not be empty")
        }

        val result = try {
            (invokeSync<String, Any>(Const.Action.REFRESH_SDK_TOKEN, newSdkToken) as Number).toInt()
        } catch (exception: SyncCallException) {
            // A failed call's error code becomes the return value. Any other number from the
            // remote side is returned unchanged.
            exception.getCode()
        }
        // The cache is updated only on success. A result of 0 stores newSdkToken; a result of 1003
        // leaves the old token cached.
        if (result == 0) {
            commonMessageCenter.sdkToken = newSdkToken
        }
        return result
    }

    override fun setMeetingNotificationConfig(notificationConfig: NotificationConfig) {
        if (!checkInitAndLog()) {
            return
        }

        invokeOneWay(Const.Action.SET_CUSTOM_NOTIFICATION_CONFIG, notificationConfig)
    }

    override fun showLogs() {
        if (!checkInitAndLog()) {
            return
        }

        invokeOneWay(Const.Action.SHOW_LOGS)
    }

    override fun collectLogFiles(startTime: Long, endTime: Long): List<String> {
        // Created first so the same empty list is returned both before initialization and when the
        // synchronous call fails.
        val logPaths = mutableListOf<String>()
        if (!checkInitAndLog()) {
            return logPaths
        }

        try {
            (invokeSync(Const.Action.COLLECT_LOG_FILES, startTime, endTime) as List<*>).forEach{
                // Each element is converted with toString, so a null entry becomes the string
                // "null".
                logPaths.add(it.toString())
            }
        } catch (exception: SyncCallException) {
            SDKLogUtils.warn { "collectLogFiles failed" }
        }
        return logPaths
    }

    override fun addUsersWithParam(jsonParam: String) {
        if (!checkInitAndLog()) {
            return
        }

        invokeOneWay(Const.Action.ADD_USERS_WITH_PARAM, jsonParam)
    }

    override fun parseMeetingInfoUrl(schemaUrl: String) {
        if (!checkInitAndLog()) {
            return
        }

        if (schemaUrl.isEmpty()) {
            throw IllegalArgumentException("schema url should not be empty")
        }

        invokeOneWay(Const.Action.PARSE_MEETING_URL, schemaUrl)
    }
}
