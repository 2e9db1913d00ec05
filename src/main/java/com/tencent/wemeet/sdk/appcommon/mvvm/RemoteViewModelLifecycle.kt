/*
 * Creates view models whose work is done across a binder, pairing each local
 * RemoteStatefulViewModel with a peer returned by a remote lifecycle service. The companion
 * requests that service's binder once, when the companion is first initialised, and every
 * createViewModelOf call suspends on the resulting deferred until it arrives. Blocks given to
 * enqueue go through an unbuffered channel and are run one at a time by a loop started when the
 * instance is constructed.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.DeadObjectException
import com.tencent.wemeet.ipc.RemoteCommunicateCtrl
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModelLifecycle
import com.tencent.wemeet.sdk.appcommon.RemoteStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RemoteViewModelLifecycle(
    viewModelInitializer: ((MVVMView<*>, StatefulViewModel) -> Unit)?
) : ViewModelLifecycle(viewModelInitializer) {

    companion object {
        /**
         * Calling this forces companion initialisation, which starts the binder request before any
         * view model is created.
         */
        internal fun preload() {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteViewModelLifecycle preload", null,
                "unknown_file", "unknown_method", 0)
        }

        /**
         * Completed only by the binder callback, so every await suspends until the service has
         * been reached; later awaits return at once.
         */
        private val connection = CompletableDeferred<IRemoteViewModelLifecycle>().apply {
            RemoteCommunicateCtrl.createMainBinderAsync(
                RemoteViewModelLifecycleBinderFactory::class.java.name, null
            ) { binder ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "RemoteViewModelLifecycle loaded", null,
                    "unknown_file", "unknown_method", 0)
                complete(IRemoteViewModelLifecycle.Stub.asInterface(binder))
            }
        }
    }

    private val channel = Channel<suspend () -> Unit>()

    init {
        // Runs the enqueued blocks one after another, in order.
        coroutineScope.launch {
            for (block in channel) {
                block()
            }
        }
    }

    override suspend fun createViewModelOf(view: MVVMView<*>, viewModelMetadata: ViewModelMetadata): StatefulViewModel {
        val module = viewModelMetadata.getModuleName(view)
        val type = viewModelMetadata.type
        LoggerHolder.log(6, LogTag.DEFAULT.name, "create view model: module = $module, type = $type", null,
            "unknown_file", "unknown_method", 0)
        val vm = RemoteStatefulViewModel(module, type)
        // If the remote process has died, the app is restarted and the view model is returned
        // without a peer attached.
        val peer = try {
            connection.await().create(
                module, type, intArrayOf(), vm.callbacks
            )
        } catch (e: DeadObjectException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            ProcessInfoProvider.restartApp(AppContextHolder.application)
            return vm
        }
        vm.attachToPeer(peer)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "view model created: $vm", null,
            "unknown_file", "unknown_method", 0)
        return vm
    }

    override fun enqueue(block: suspend () -> Unit) {
        // UNDISPATCHED reaches send on the caller's thread, and the rendezvous channel serves
        // waiting senders first-in first-out, so blocks run in enqueue order.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            channel.send(block)
        }
    }
}
