/*
 * Suspends until the deferred main controller completes, then returns it.
 */
package com.tencent.wemeet.ipc

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<IRemoteCommunicate>.awaitMainCommunicateCtrl(): IRemoteCommunicate {
    return await()
}
