/*
 * Maps an integer lifecycle state to the matching call on the owner's view model, first waiting
 * until that view model is available.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * ViewModel lifecycle state change job
 */
internal class LifecycleStateJob(
    private val owner: RemoteViewModelStub,
    private val state: Int,
    private val args: Variant?
) {

    suspend fun run() {
        // Suspends until the view model is ready, so a state that arrives before it exists is
        // applied once it does.
        val viewModel = owner.viewModel.await()

        when (state) {
            // Only the created and attached steps take arguments; a null args is replaced by an
            // empty Variant.
            1 -> {
                viewModel.created(args ?: Variant.empty())
            }
            2 -> {
                viewModel.attached(args ?: Variant.empty())
            }
            3 -> {
                viewModel.resume()
            }
            4 -> {
                viewModel.pause()
            }
            5 -> {
                viewModel.stop()
            }
            6 -> {
                viewModel.detached()
            }
            7 -> {
                viewModel.dispose()
            }
            else -> {
                // Any other state, for example 0 or 8, is only logged and changes nothing.
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown state: " + state, null, "unknown_file", "unknown_method", 0)
            }
        }
    }
}
