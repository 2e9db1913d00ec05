package com.tencent.wemeet.ipc

import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<MainCommunicateCtrlProxy>.awaitMainCommunicateCtrl(): MainCommunicateCtrlProxy {
    // This suspends until the deferred is completed, and rethrows if it was completed
    // exceptionally.
    return await()
}
