/*
 * Defers a plain block until the owner's view model exists, then calls it with that view model.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

internal class LaunchWithViewModelBlock(
    private val owner: RemoteViewModelStub,
    private val block: (StatefulViewModel) -> Unit
) {

    suspend fun run() {
        val viewModel = owner.viewModel.await()
        block(viewModel)
    }
}
