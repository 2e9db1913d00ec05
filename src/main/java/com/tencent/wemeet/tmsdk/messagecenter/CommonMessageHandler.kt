/*
 * Receives general SDK lifecycle events (initialization, token updates, errors, proxy, schema,
 * logs, URL parsing, uninitialization, add-users results) and forwards each to the registered
 * SDKCallback, with a null message replaced by an empty string. INIT also updates the TMState
 * flags and the stored token. UN_INIT marks IPC as uninitialized, detaches the callback before
 * notifying it, and writes a log entry on an IO coroutine when a path is supplied. Unlike the
 * pre-meeting and in-meeting handlers, it never consults the base class's pending method
 * callbacks.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.callback.SDKCallback
import com.tencent.wemeet.tmsdk.data.InviteUserType
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.IpcState
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommonMessageHandler : MessageHandler() {
    /**
     * Filled from the "sdk_token" bundle entry on INIT and GET_SDK_TOKEN and empty until then; an
     * INIT bundle without that key resets it to "".
     */
    internal var sdkToken = ""

    private var sdkCallback: SDKCallback? = null
    fun setSdkCallback(sdkCallback: SDKCallback?) {
        this.sdkCallback = sdkCallback
    }

    override fun handleMessage(callback: Const.Callback, code: Int, message: String?, bundle: Bundle?) {
        SDKLogUtils.debug { "handleMessage: callback=$callback, code=$code, message=$message, bundle=$bundle" }

        when (callback) {
            Const.Callback.INIT -> {
                bundle?.run { sdkToken = getString("sdk_token", "") }
                // Initialized is set only on code 0, but initializing is cleared for any code, so
                // a failed init with code 1 leaves both flags false.
                if (code == 0) TMState.setInitialized(true)
                TMState.setInitializing(false)
                sdkCallback?.onSDKInitializeResult(code, message.orEmpty())
            }
            // A null bundle returns early and keeps the previous token, while a bundle lacking the
            // key sets it to "".
            Const.Callback.GET_SDK_TOKEN -> sdkToken = bundle?.getString("sdk_token", "") ?: return
            Const.Callback.SDK_ERROR -> sdkCallback?.onSDKError(code, message.orEmpty())
            Const.Callback.RESET_SDK_STATE -> sdkCallback?.onResetSDKState(code, message.orEmpty())
            Const.Callback.SDK_SHOW_LOGS -> sdkCallback?.onShowLogsResult(code, message.orEmpty())
            Const.Callback.SDK_HANDLE_SCHEMA -> sdkCallback?.onHandleSchemaResult(code, message.orEmpty())
            Const.Callback.WEMEET_ACTION -> sdkCallback?.onHandleWemeetAction(code, message.orEmpty())
            Const.Callback.SDK_SET_PROXY -> sdkCallback?.onSetProxyResult(code, message.orEmpty())
            Const.Callback.PARSE_MEETING_URL -> sdkCallback?.onParseMeetingInfoUrl(code, bundle?.getString("meetingInfo").orEmpty())
            Const.Callback.UN_INIT -> {
                IpcState.setUninitialized(true)
                val cb = sdkCallback
                // The field is cleared before notifying, so later events reach no callback, but
                // the captured reference still receives this uninit result.
                sdkCallback = null
                cb?.onSDKUninitialize(code, message.orEmpty())
                // Without a "path" entry nothing is logged, although the callback has already been
                // notified.
                val path = bundle?.getString("path") ?: return
                CoroutineScope(Dispatchers.IO).launch {
                    logEventToFile(path, System.currentTimeMillis(), code, message.orEmpty())
                }
            }
            // The unknown invite type is used only when the bundle is null; a bundle missing
            // "user_type" yields getInt's default of 0.
            Const.Callback.ADD_USERS_RESULT -> sdkCallback?.onAddUsersResult(bundle?.getInt("user_type") ?: InviteUserType.InviteTypeUnknown.value, code, message.orEmpty())
            else -> {}
        }
    }

    /**
     * Writes the event fields as an info log entry through SDKLogUtils on the IO dispatcher,
     * called from the UN_INIT branch with the current time.
     */
    internal suspend fun logEventToFile(path: String, timestamp: Long, code: Int, message: String) {
        withContext(Dispatchers.IO) {
            SDKLogUtils.info { "uninit event: path=$path, timestamp=$timestamp, code=$code, message=$message" }
        }
    }
}
