/*
 * Tears down the owner's view model when the remote side dies, detaching it first if it is still
 * attached.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 对端死亡时，释放 ViewModel 资源
 */
internal class PeerDeathJob(
    private val owner: RemoteViewModelStub
) {

    suspend fun run() {
        val viewModel: StatefulViewModel = owner.viewModel.await()
        // Returning early keeps a repeated death notice from destroying the same view model twice.
        if (viewModel.destroyed) {
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "detach and destroy view model on peer death: " + viewModel, null, "unknown_file", "unknown_method", 0)
        if (viewModel.attached) {
            viewModel.detached()
        }
        viewModel.destroy()
    }
}
