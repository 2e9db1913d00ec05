/*
 * RemoteViewModel is a local proxy for a view model that lives behind a remote service. create
 * asks the service to build one and passes a fresh instance as the callback, and
 * onViewModelCreated later stores the assigned id. attach, bindProp, handle, resume, onNewIntent
 * and destroy forward that id through callSafely, so calls made before the id arrives carry -1.
 * Prop changes and toasts from the service are moved onto the main thread and passed to the
 * handlers registered here.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

// 远程ViewModel，持有 [ViewModelInterface] ，对它的调用需要捕获RemoteException
class RemoteViewModel(
    private val vmService: ViewModelInterface,
    private val viewModelType: Int,
    private val vmCreateCallback: (RemoteViewModel?) -> Unit
) : ViewModelCallbackInterface.Stub() {
    companion object {
        /**
         * -1 means no id has been assigned yet; if the service reports it in onViewModelCreated,
         * creation counts as failed.
         */
        private val NOT_LOADED_VM_ID = -1
        private val TAG = "RemoteViewModel"
        fun create(vmService: ViewModelInterface, type: Int, callback: (RemoteViewModel?) -> Unit) {
            vmService.callSafely {
                // Nothing is returned here; the result reaches the callback only through
                // onViewModelCreated on this same instance.
                this.createViewModel(type, RemoteViewModel(vmService, type, callback))
            }
        }
    }

    /**
     * Every overload has an empty default body, so an implementation overrides only the value
     * types its prop can carry.
     */
    interface PropChangeHandler {
        fun onPropChanged(value: Int) {}
        fun onPropChanged(value: Double) {}
        fun onPropChanged(value: Boolean) {}
        fun onPropChanged(value: String) {}
        fun onPropChanged(value: Long) {}
        fun onPropChanged(value: Map<String, Any>) {}
        fun onPropChanged(value: List<Any>) {}
    }

    private var viewModelId = NOT_LOADED_VM_ID
    private var mToastHandler: ((Map<Any, Any>) -> Unit)? = null
    private val mPropHandlers = HashMap<Int, PropChangeHandler>()

    /**
     * With id 5 the callback receives this instance; with id -1 it receives null, and later calls
     * still send -1.
     */
    override fun onViewModelCreated(viewModelId: Int) {
        AppContextHolder.runOnMainThread {
            this.viewModelId = viewModelId
            if (this.viewModelId == NOT_LOADED_VM_ID) {
                vmCreateCallback(null)
            } else {
                vmCreateCallback(this)
            }
        }
    }

    fun attach(navigatorContextId: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
        vmService.callSafely {
            this.attach(this@RemoteViewModel.viewModelId, navigatorContextId)
        }
    }

    /**
     * The handler is stored before the service is asked to bind, so a change reported right away
     * finds it; binding the same prop again replaces the earlier handler.
     */
    fun bindProp(prop: Int, handler: PropChangeHandler) {
        mPropHandlers.put(prop, handler)
        vmService.callSafely { this.bindProp(viewModelId, prop) }
    }

    fun bindToastHandler(handler: (Map<Any, Any>) -> Unit) {
        mToastHandler = handler
    }

    fun destroy(navigatorContextId: Int) {
        // Clearing first means prop changes that arrive after destroy find no handler and are
        // dropped.
        mPropHandlers.clear()
        vmService.callSafely { this.destroy(viewModelId, navigatorContextId) }
    }

    fun handle(action: Int, params: Map<String, Any> = emptyMap()) {
        vmService.callSafely { this.handle(viewModelId, action, params) }
    }

    fun onNewIntent(navigatorContextId: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
        vmService.callSafely { this.onNewIntent(viewModelId, navigatorContextId) }
    }

    override fun onPropChanged(name: Int, newValue: Map<Any, Any>) {
        AppContextHolder.runOnMainThread {
            // For example, {"type": 3, "value": 42L} reaches the Long overload; any other type
            // number matches no branch and is ignored.
            mPropHandlers[name]?.let {
                // "type" selects how "value" is delivered to the handler
                when (newValue["type"] as Int) {
                    1 -> it.onPropChanged(newValue["value"] as Boolean)
                    2 -> it.onPropChanged(newValue["value"] as String)
                    3 -> it.onPropChanged(newValue["value"] as Long)
                    4 -> it.onPropChanged(newValue["value"] as Double)
                    6 -> it.onPropChanged(newValue["value"] as List<Any>)
                    7 -> it.onPropChanged(newValue["value"] as Map<String, Any>)
                }
            }
        }
    }

    fun resume() {
        vmService.callSafely { this.resume(viewModelId) }
    }

    override fun showToast(param: Map<Any, Any>) {
        // The toast payload is read from the "value" entry, and it is dropped if no handler has
        // been bound.
        AppContextHolder.runOnMainThread {
            mToastHandler?.invoke(param["value"] as Map<Any, Any>)
        }
    }

    override fun toString(): String {
        return "RemoteViewModel(viewModelType=$viewModelType, viewModelId=${viewModelId})"
    }
}
