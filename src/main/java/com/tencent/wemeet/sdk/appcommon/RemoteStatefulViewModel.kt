package com.tencent.wemeet.sdk.appcommon

import android.os.RemoteException
import android.util.SparseArray
import com.tencent.wemeet.sdk.appcommon.coroutines.coroutineScope
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ViewModel的代理类
 */
class RemoteStatefulViewModel(moduleName: String, viewModelType: Int) :
    StatefulViewModel(moduleName, viewModelType) {
    /**
     * Set once by attachToPeer; while it is null, every outgoing call becomes a logged no-op.
     */
    internal var peer: IRemoteViewModel? = null
    internal var uiLoadingHandler: UILoadingHandler? = null
    internal val propHandlers = SparseArray<PropChangedHandler>()
    /**
     * Holds the last value received for each prop, cached even when no handler is bound, so it can
     * serve as the old value on the next change.
     */
    private val propValues = SparseArray<Variant>()
    /**
     * A copy-on-write list, so a listener may add or remove listeners during dispatch without
     * breaking the iteration.
     */
    private val lifecycleCallbacks = CopyOnWriteArrayList<LifecycleCallback>()
    internal val alerts = Alerts()
    internal val toasts = Toasts()

    internal val callbacks: IRemoteViewModelCallbacks = Callbacks()

    /**
     * Volatile so that threads other than the one calling destroy see the new value.
     */
    @Volatile
    override var destroyed: Boolean = false
        private set

    override var attached: Boolean = false
        private set

    /**
     * Updated only after the peer accepts setVisible, so it keeps its old value when no peer is
     * attached or the call throws.
     */
    private var visible: Boolean = true

    companion object {
        const val LIFECYCLE_STATE_CREATED = 1
        const val LIFECYCLE_STATE_ATTACHED = 2
        const val LIFECYCLE_STATE_RESUMED = 3
        const val LIFECYCLE_STATE_PAUSED = 4
        const val LIFECYCLE_STATE_STOPPED = 5
        const val LIFECYCLE_STATE_DETACHED = 6
        const val LIFECYCLE_STATE_DISPOSED = 7
    }

    private fun dispatchLifecycleEvent(block: (LifecycleCallback, StatefulViewModel) -> Unit) {
        lifecycleCallbacks.forEach {
            block.invoke(it, this@RemoteStatefulViewModel)
        }
    }

    override fun bindLoadingUI(handler: UILoadingHandler) {
        uiLoadingHandler = handler
    }

    /**
     * Binder stub the peer calls into; each method only posts its work through launch and returns
     * at once.
     */
    inner class Callbacks : IRemoteViewModelCallbacks.Stub() {
        override fun onViewModelCreated() {
        }

        /**
         * Example: if prop 3 first arrives as 5, its handler gets (5, 5); a later 7 gives (7, 5).
         */
        override fun onPropChanged(prop: Int, value: Variant) = launch {
            // The handler gets the value before this one as the old value (the new one the first
            // time a prop arrives).
            val oldValue = propValues[prop] ?: value
            propValues.put(prop, value)
            propHandlers[prop]?.handlePropChanged(value, oldValue)
        }

        override fun showLoading(params: Variant) = launch {
            uiLoadingHandler?.onShowLoading(params.asMap())
        }

        override fun updateAlert(id: Long, params: Variant) = launch {
            alerts.update(id, params)
        }

        override fun disposeAlert(id: Long) = launch {
            alerts.dispose(id)
        }

        override fun disposeToast(id: Long) = launch {
            toasts.dispose(id)
        }

        override fun hideLoading() = launch {
            uiLoadingHandler?.onHideLoading()
        }

        override fun showAlert(id: Long) = launch {
            alerts.show(id)
        }

        /**
         * The listener sends the user's action on this alert back to the peer, tagged with the
         * same alert id.
         */
        override fun buildAlert(id: Long, params: Variant) = launch {
            alerts.build(params, object : UIActionListener {
                override fun onAction(action: Int, params: Variant) {
                    withViewModel {
                        it.onAlertAction(id, action, params)
                    }
                }
            }, id)
        }

        override fun buildAndShowToast(id: Long, params: Variant) = launch {
            toasts.show(params, object : UIActionListener {
                override fun onAction(action: Int, params: Variant) {
                    withViewModel {
                        it.onToastAction(id, action, params)
                    }
                }
            }, id)
        }

        override fun showToast(id: Long) = launch {
            toasts.show(id)
        }
    }

    /**
     * Fire-and-forget; the Job is discarded, so the callback methods return Unit.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch {
            block()
        }
    }

    override fun visible() = visible

    override fun setVisible(visible: Boolean) = withViewModel {
        it.setVisible(visible)
        this@RemoteStatefulViewModel.visible = visible
    }

    /**
     * The local flag changes even when no peer is attached and the state is never sent.
     */
    override fun attached(params: Variant) {
        attached = true
        setLifecycleState(LIFECYCLE_STATE_ATTACHED, params)
        dispatchLifecycleEvent { callback, viewModel -> callback.onAttached(viewModel) }
    }

    override fun detached() {
        attached = false
        setLifecycleState(LIFECYCLE_STATE_DETACHED)
        dispatchLifecycleEvent { callback, viewModel -> callback.onDetached(viewModel) }
    }

    override fun created(params: Variant) {
        setLifecycleState(LIFECYCLE_STATE_CREATED, params)
        dispatchLifecycleEvent { callback, viewModel -> callback.onCreated(viewModel) }
    }

    override fun setUpdateRouterParams(param: Variant) = withViewModel {
        it.updateRouterParams(param)
    }

    override fun resume() {
        setLifecycleState(LIFECYCLE_STATE_RESUMED)
    }

    override fun pause() {
        setLifecycleState(LIFECYCLE_STATE_PAUSED)
    }

    override fun stop() {
        setLifecycleState(LIFECYCLE_STATE_STOPPED)
    }

    override fun dispose() {
        setLifecycleState(LIFECYCLE_STATE_DISPOSED)
    }

    /**
     * A Variant that reports isNullptr is passed to the peer as null.
     */
    override fun handle(action: Int, params: Variant) = withViewModel {
        it.handle(action, params.takeUnless { params.isNullptr() })
    }

    /**
     * Tells the peer first, then marks the object destroyed and notifies listeners; the last two
     * steps happen even when there is no peer or the remote call fails.
     */
    override fun destroy() {
        withViewModel {
            it.destroy()
        }
        destroyed = true
        dispatchLifecycleEvent { callback, viewModel -> callback.onDestroy(viewModel) }
    }

    override fun bindAlertUI(handler: UIAlertHandler) {
        alerts.handler = handler
    }

    override fun bindWmToastUI(handler: UIToastHandler) {
        toasts.handler = handler
    }

    /**
     * Only the first binding of a prop asks the peer to bind it; a later binding just replaces the
     * local handler, and values keep arriving for it.
     */
    override fun bindProp(propName: Int, handler: PropChangedHandler) {
        if (propHandlers[propName] != null) {
            propHandlers.put(propName, handler)
            return
        }
        propHandlers.put(propName, handler)
        withViewModel {
            it.bindProps(intArrayOf(propName))
        }
    }

    override fun bindViewModelCall(
        propName: Int,
        handler: ViewModelCallHandler
    ) {
        throw UnsupportedOperationException()
    }

    override fun addLifecycleListener(callback: LifecycleCallback) {
        lifecycleCallbacks.add(callback)
    }

    override fun removeLifecycleListener(callback: LifecycleCallback) {
        lifecycleCallbacks.remove(callback)
    }

    internal fun attachToPeer(peer: IRemoteViewModel) {
        // Throws IllegalStateException if a peer is already attached, so the peer can be set only
        // once.
        check(this.peer === null)
        this.peer = peer
    }

    private fun setLifecycleState(state: Int, params: Variant? = null) {
        withViewModel {
            it.setLifecycleState(state, params)
        }
    }

    /**
     * Returns without running block when there is no peer. A RemoteException is logged and
     * swallowed, while any other exception reaches the caller.
     */
    private fun withViewModel(block: (IRemoteViewModel) -> Unit) {
        val peer = peer ?: run {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "no peer attached, maybe main process is not alive", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        try {
            block(peer)
        } catch (remoteException: RemoteException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, remoteException,
                "unknown_file", "unknown_method", 0)
        }
    }
}
