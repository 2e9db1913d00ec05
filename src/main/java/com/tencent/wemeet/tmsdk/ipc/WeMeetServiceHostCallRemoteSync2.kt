/*
 * Runs a synchronous call on the remote service held by IpcState and turns each failure it handles
 * into a SyncCallException. callRemoteSyncSuspend wraps invokeRemoteSync in a 50 ms timeout and
 * maps a null outcome to SYNC_CALL_TIMEOUT. invokeRemoteSync checks the connection, sends the enum
 * ordinals to invokeSync and unpacks the returned Bundle; a nonzero code or a missing result also
 * throws.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import com.tencent.wemeet.tmsdk.TMErrorCode
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import kotlinx.coroutines.withTimeoutOrNull

@Throws(SyncCallException::class)
internal suspend fun IpcState.callRemoteSyncSuspend(
    serviceType: Const.ServiceType,
    action: Const.Action,
    params: Bundle?
): Any {

    // the sync call is bounded by a timeout so the calling thread is not blocked
    return withTimeoutOrNull(50L) {
        run {
            // invokeRemoteSync either returns a non-null value or throws, so a null from
            // withTimeoutOrNull can only mean that the timeout expired.
            invokeRemoteSync(serviceType, action, params)
        }
    } ?: run {
        // timeout
        throw SyncCallException(TMErrorCode.SYNC_CALL_TIMEOUT, "sync call timeout, avoid block the thread")
    }
}

@Throws(SyncCallException::class)
private fun IpcState.invokeRemoteSync(
    serviceType: Const.ServiceType,
    action: Const.Action,
    params: Bundle?
): Any {
    // not connect
    if (!isConnected()) {
        throw SyncCallException(TMErrorCode.SDK_NOT_INITIALIZED, "should't called before initialized, may block the thread")
    }
    var syncResult = try {
        // invoke sync method
        getRemoteService()?.invokeSync(serviceType.ordinal, action.ordinal, params)
            ?: throw SyncCallException(TMErrorCode.SDK_NOT_INITIALIZED, "should't called before initialized, may block the thread")
    } catch (e: DeadObjectException) {
        // DeadObjectException extends RemoteException, so it has to be caught first to get its own
        // message.
        throw SyncCallException(-1014, "remote dead:" + e.message)
    } catch (e: RemoteException) {
        throw SyncCallException(-1014, "remote exception:" + e.message)
    }
    SDKLogUtils.info {
        "invoke sync result: ${syncResult}"
    }
    // check code and return result
    val code: Int = syncResult.getInt("code", TMErrorCode.UNKNOWN)
    if (code != 0) {
        throw SyncCallException(code, syncResult.getString("msg", ""))
    }
    return syncResult.get("result") ?: throw SyncCallException(TMErrorCode.UNKNOWN, "unknown error")
}
