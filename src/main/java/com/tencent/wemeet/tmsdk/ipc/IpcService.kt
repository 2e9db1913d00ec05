/*
 * Service-side base that maps Const.Action values to registered functions and calls them with
 * arguments unpacked from a Bundle. Subclasses fill the table through registerAction. invokeAction
 * stores the caller's IRemoteCallback, looks up the function and dispatches on the argCount key to
 * a call with one to four arguments. callback later reports results through that stored callback,
 * or through WeMeetBinder's callback when none is stored. Each report carries the service and
 * callback ordinals.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import android.os.RemoteException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlin.reflect.KFunction

abstract class IpcService(private val serviceType: Const.ServiceType) {

    /**
     * Each invokeAction call overwrites this, so a later callback goes to the most recent caller's
     * callback.
     */
    private var remoteCallback: IRemoteCallback? = null

    fun getServiceType(): Const.ServiceType {
        return serviceType
    }

    /**
     * Action-to-function table; a second registerAction for the same action replaces the earlier
     * entry.
     */
    private val actionFunctions: MutableMap<Const.Action, Function<*>> = mutableMapOf()

    fun invokeAction(action: Const.Action, bundle: Bundle?, callback: IRemoteCallback?): Any? {
        remoteCallback = callback
        // An unregistered action yields null rather than an error.
        val function = actionFunctions[action] ?: return null
        if (bundle == null) {
            // A null Bundle means the function is called with no arguments, which is what
            // ServiceProxy sends for argument-less calls.
            return (function as () -> Any?).invoke()
        }
        // argCount selects the arity. For example, argCount 2 reads param1 and param2 and makes a
        // two-argument call. A missing argCount reads as 0 and falls to the else branch.
        return when (bundle.getInt("argCount")) {
            1 -> (function as (Any?) -> Any?).invoke(bundle.get("param1"))
            2 -> (function as (Any?, Any?) -> Any?).invoke(
                bundle.get("param1"),
                bundle.get("param2")
            )
            3 -> (function as (Any?, Any?, Any?) -> Any?).invoke(
                bundle.get("param1"),
                bundle.get("param2"),
                bundle.get("param3")
            )
            4 -> (function as (Any?, Any?, Any?, Any?) -> Any?).invoke(
                bundle.get("param1"),
                bundle.get("param2"),
                bundle.get("param3"),
                bundle.get("param4")
            )
            else -> {
                // Arities outside 1 to 4 are rejected; ServiceProxy never packs more than four
                // arguments.
                throw IllegalAccessException()
            }
        }
    }

    fun registerAction(action: Const.Action, function: Function<*>) {
        actionFunctions[action] = function
    }

    fun callback(
        callbackType: Const.Callback,
        code: Int,
        msg: String = "",
        extras: Bundle? = null
    ) {
        // Falls back to the binder's callback when the last caller supplied none.
        if (remoteCallback == null) {
            remoteCallback = WeMeetBinder.getInstance().getCallbackOrNull()
        }

        // With no callback available, the report is logged at level 1 and dropped.
        if (remoteCallback == null) {
            LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "remote callback should not be null",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            return
        }
        try {
            // The outgoing callback is logged before delivery.
            SDKLogUtils.info(CallbackLog(this, callbackType, code, msg, extras))

            // Ordinals are sent instead of enum values, so the receiver must map them back using
            // the same enum order.
            remoteCallback?.onCallback(serviceType.ordinal, callbackType.ordinal, code, msg, extras)

        } catch (e: RemoteException) {
            // A RemoteException is logged with its trace and not rethrown.
            SDKLogUtils.errorWithTrace(e, CallbackFailedLog(e))
        }
    }
}
