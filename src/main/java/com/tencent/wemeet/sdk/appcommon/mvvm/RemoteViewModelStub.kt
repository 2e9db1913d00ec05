/*
 * Serves a stateful view model to a client in another process over binder. Incoming client calls
 * are queued on one main-immediate coroutine scope, await the asynchronously created model and
 * then forward to it. Alerts, toasts and loading requests raised by the model go back to the
 * client through the callbacks. Alert and toast listeners are kept under numeric ids so later
 * client actions can reach them. Client death and destroy both end in teardown through the same
 * scope.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.RemoteException
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModel
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModelCallbacks
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.IAlertDialog
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIActionListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIAlertHandler
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UILoadingHandler
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIToastHandler
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.ModuleRuntimeRegistry
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class RemoteViewModelStub(
    module: String,
    type: Int,
    internal val callbacks: IRemoteViewModelCallbacks
) : IRemoteViewModel.Stub(), UIAlertHandler, UILoadingHandler, UIToastHandler {

    private val scope = MainImmediateScope()
    /**
     * A Deferred, so calls that arrive before creation suspend in withViewModel. If module lookup
     * or creation throws, every later await rethrows that error.
     */
    internal val viewModel = scope.async {
        LocalStatefulViewModel.create(ModuleRuntimeRegistry.getOrThrow(module), type).apply(::initViewModel)
    }
    /**
     * One counter is shared by alerts and toasts, so ids stay unique across both. The first build
     * gets 1 and the next gets 2.
     */
    private val nextId = AtomicLong(1)
    /**
     * Concurrent because onBuild and onShow can register entries while queued actions read them.
     */
    internal val uiActionListeners = ConcurrentHashMap<Long, UIActionListener>()

    init {
        scope.launch {
            try {
                callbacks.onViewModelCreated()
            } catch (e: RemoteException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            }
        }
        // Tear down the view model once the client process goes away.
        try {
            callbacks.asBinder().linkToDeath(::onPeerDeath, 0)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            // linkToDeath throws when the client binder is already dead, so teardown is started
            // right away.
            onPeerDeath()
        }
    }

    /**
     * Binds this stub as the model's toast, alert and loading handler, so those UI requests arrive
     * at the on methods below.
     */
    internal fun initViewModel(model: StatefulViewModel) {
        model.bindWmToastUI(this)
        model.bindAlertUI(this)
        model.bindLoadingUI(this)
    }

    /**
     * Runs PeerDeathJob through the same scope as client calls, so it waits for the view model to
     * be created and is ordered after any work already queued.
     */
    private fun onPeerDeath() = launch { PeerDeathJob(this@RemoteViewModelStub).run() }

    override fun setLifecycleState(state: Int, args: Variant?) = launch {
        LifecycleStateJob(this@RemoteViewModelStub, state, args).run()
    }

    override fun setVisible(visible: Boolean) = launch {
        withViewModel { it.setVisible(visible) }
    }

    override fun updateRouterParams(params: Variant) = launch {
        withViewModel { it.setUpdateRouterParams(params) }
    }

    /**
     * A null array binds nothing. Each change is pushed to the client with its prop id, and a
     * failed push is only logged.
     */
    override fun bindProps(props: IntArray?) = launch {
        withViewModel { viewModel ->
            props?.forEach { prop ->
                viewModel.bindProp(prop) { newValue, _ ->
                    callbackToClient { onPropChanged(prop, newValue) }
                }
            }
        }
    }

    override fun handle(action: Int, params: Variant?) = launch {
        // Null params become Variant.NULLPTR before reaching the model.
        withViewModel { it.handle(action, params ?: Variant.NULLPTR) }
    }

    /**
     * Awaits creation first, so a model still being built is also destroyed. The scope is
     * cancelled only after that.
     */
    override fun destroy() = launch {
        viewModel.await().destroy()
        scope.cancel()
    }

    /**
     * The binder thread returns at once. The block runs later in queue order on the scope.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        scope.launch { block() }
    }

    private fun launchWithViewModel(block: (StatefulViewModel) -> Unit) = launch {
        withViewModel(block)
    }

    private suspend fun <T> withViewModel(action: (StatefulViewModel) -> T) {
        action(viewModel.await())
    }

    // Calls into the client process; a failed binder call is only logged.
    private fun <T> callbackToClient(block: IRemoteViewModelCallbacks.() -> T) {
        try {
            block(callbacks)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onAlertAction(id: Long, action: Int, params: Variant) = launch {
        val listener = listenerForId(id)
        // An unknown id makes listenerForId throw inside this coroutine, not on the binder caller.
        listener.onAction(action, params)
    }

    override fun onBuild(param: Variant.Map, listener: UIActionListener): IAlertDialog {
        val id = nextId.getAndIncrement()
        // Registered before the client is asked to build the alert, so an action that comes back
        // quickly finds its listener. A failed binder call is logged, and the handle is still
        // returned.
        uiActionListeners[id] = listener
        try {
            callbacks.buildAlert(id, param.variant)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return AlertDialogHandle(this, id)
    }

    override fun onShow(param: Variant.Map, listener: UIActionListener): WmToast {
        val id = nextId.getAndIncrement()
        uiActionListeners[id] = listener
        try {
            callbacks.buildAndShowToast(id, param.variant)
        } catch (e: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
        return ToastHandle(this, id)
    }

    override fun onToastAction(id: Long, action: Int, params: Variant) = launch {
        val listener = listenerForId(id)
        listener.onAction(action, params)
    }

    override fun onShowLoading(param: Variant.Map) {
        // Not queued: the client call happens on the caller's thread.
        callbackToClient { showLoading(param.variant) }
    }

    override fun onHideLoading() {
        callbackToClient { hideLoading() }
    }

    /**
     * For example, an action for id 7 that was never registered throws IllegalArgumentException.
     */
    internal fun listenerForId(id: Long) =
        uiActionListeners[id] ?: throw IllegalArgumentException("no listener for id: $id")
}
