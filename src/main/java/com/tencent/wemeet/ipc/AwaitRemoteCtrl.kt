/*
 * Suspends until the deferred remote control is completed, then returns it.
 */
package com.tencent.wemeet.ipc

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitRemoteCtrl(deferred: CompletableDeferred<IRemoteCommunicateCtrl>): IRemoteCommunicateCtrl {
    return deferred.await()
}
