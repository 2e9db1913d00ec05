/*
 * Serves view models to a remote client over a binder interface. The client asks for a view model
 * by view type and gets an integer id back through its callback. It then drives that model by id:
 * attach, bind props, handle actions, resume, new intent and destroy. Every incoming call is
 * reposted through AppContextHolder.post, so model work runs there and not on the binder thread.
 * An id with no map entry is ignored. The client's callback receives prop changes and toast
 * requests, and a death link on it tears the model down if the client process dies.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.ktextensions.runSafely
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.PropChangedHandler
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIActionListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel.UIToastHandler
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

object ViewModelServer : ViewModelInterface.Stub() {

    /**
     * Maximum number of characters of the js string sent in one onPropChanged call, here 102400.
     */
    private const val JSAPI_DATA_TRANSFER_LIMIT = 100 * 1024

    /**
     * Pairs each live model with the callback it reports to. Entries are added in createViewModel
     * and removed only by destroy or destroyIfNeeded.
     */
    internal val viewModels = ConcurrentHashMap<Int, ViewModelHolder>()

    /**
     * incrementAndGet is used on it, so the first id issued is 1 and ids are unique within the
     * process.
     */
    private val viewModelIdCounter = AtomicInteger()

    /**
     * Called from the death link. It detaches before destroying, as destroy() does. If the id was
     * already removed, for example by an explicit destroy, it does nothing.
     */
    internal fun destroyIfNeeded(viewModelId: Int) {
        AppContextHolder.post {
            val holder = viewModels[viewModelId] ?: return@post
            with(holder.viewModel) {
                if (attached) {
                    detached()
                }
                destroy()
            }
            viewModels.remove(viewModelId)
        }
    }

    internal fun getViewModelHolder(viewModelId: Int): ViewModelHolder? {
        return viewModels[viewModelId]
    }

    override fun attach(id: Int, navigatorContextId: Int) {
        AppContextHolder.post {
            LogTag.DEFAULT.i("attach: id = $id")
            val holder = getViewModelHolder(id) ?: return@post
            // When no navigator context is registered under navigatorContextId, an empty map
            // variant is passed instead.
            holder.viewModel.attached(NavigatorContexts.getNavigatorContext(navigatorContextId) ?: Variant.newMap().variant)
        }
    }

    override fun bindProp(id: Int, prop: Int) {
        AppContextHolder.post {
            val holder = getViewModelHolder(id) ?: return@post
            with(holder.viewModel) {
                // Each binding gets its own proxy holding the prop and the id. The callback is
                // looked up again on every change, so changes after removal are dropped.
                bindProp(prop, ViewModelPropHandlerProxy(prop,id))
            }
        }
    }

    override fun createViewModel(viewType: Int, callback: ViewModelCallbackInterface?) {
        // The id is issued on the binder thread before posting, but the client only learns it
        // through onViewModelCreated.
        val id = viewModelIdCounter.incrementAndGet()
        LogTag.DEFAULT.i { "viewType = $viewType, id = $id" }
        LogTag.DEFAULT.i { "is app_common ready? = ${AppContextHolder.isAppCommonReady()}" }
        AppContextHolder.post {
            callback?.asBinder().runSafely { binder ->
                binder.linkToDeath(
                    {
                        LogTag.DEFAULT.i {
                            "remote death: $id"
                        }
                        // Remote death goes through the same posted teardown as destroy, without
                        // touching navigator contexts.
                        destroyIfNeeded(id)
                    },
                    0
                )
                LocalStatefulViewModel.create(
                    ModuleRuntime.app,
                    viewType
                ).let { model ->
                    viewModels[id] = ViewModelHolder(
                        model,
                        callback
                    )
                    // Toasts are not shown locally. The params are converted and forwarded to the
                    // client's showToast, and null is returned in place of a local toast.
                    model.bindWmToastUI(object : UIToastHandler {
                        override fun onShow(param: Variant.Map, listener: UIActionListener): WmToast? {
                            val remoteMap = param.variant.toRemoteMap()
                            // 依赖 (id -> viewModel) 的映射，获取对应 viewModel 实例
                            val holder = getViewModelHolder(id)
                            holder?.callback.callSafely { showToast(remoteMap as Map<Any, Any>) }
                            return null
                        }
                    })
                    // Reported only after the holder is stored, so calls made with this id
                    // immediately find the model.
                    callback.callSafely { onViewModelCreated(id) }
                }
            }
        }
    }

    override fun destroy(id: Int, navigatorContextId: Int) {
        AppContextHolder.post {
            LogTag.DEFAULT.i("destroy: id = $id")
            // The navigator context is removed even when no holder exists for the id.
            NavigatorContexts.removeNavigatorContext(navigatorContextId)
            val holder = getViewModelHolder(id) ?: return@post
            with(holder.viewModel) {
                if (attached) {
                    detached()
                }
                destroy()
            }
            viewModels.remove(id)
        }
    }

    override fun handle(viewModelId: Int, action: Int, params: Map<*, *>?) {
        AppContextHolder.post {
            LogTag.DEFAULT.i("handle: id = $viewModelId, action = $action ,------>Thread:${Thread.currentThread()}")
            val holder = getViewModelHolder(viewModelId) ?: return@post
            with(holder.viewModel) {
                this.handle(action, Variant.ofMap(params as Map<String, *>))
                LogTag.DEFAULT.i("ViewModelServer: viewModel is handled id is $viewModelId, action is $action")
            }
        }
    }

    override fun onNewIntent(id: Int, navigatorContextId: Int) {
        AppContextHolder.post {
            LogTag.DEFAULT.i("onNewIntent: id = $id")
            val holder = getViewModelHolder(id) ?: return@post
            with(holder.viewModel) {
                // Gives the existing model the routing params of the new navigation, or an empty
                // map if none are registered.
                setUpdateRouterParams(NavigatorContexts.getNavigatorContext(navigatorContextId) ?: Variant.newMap().variant)
            }
        }
    }

    override fun resume(id: Int) {
        AppContextHolder.post {
            val holder = getViewModelHolder(id) ?: return@post
            holder.viewModel.resume()
        }
    }

    class ViewModelPropHandlerProxy(private val prop:Int, private val viewModelId:Int) : PropChangedHandler {
        override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
            newValue.toRemoteMap().toMutableMap().run {
                getViewModelHolder(viewModelId)?.callback.callSafely {
                    val callback = this
                    val changedType = this@run["type"] as Int
                    // Splitting happens only for these type and prop pairs, and only when value
                    // holds a js string longer than the limit. Every other change goes out in the
                    // single call at the end.
                    if (changedType == 7 && (prop == 130028 || prop == 130001)) {
                        // 由于 js 字符串过大, 需要分割
                        val valueMap = (this@run["value"] as Map<*, *>).toMutableMap()
                        (valueMap["js"] as? String)?.let { js ->
                            if (js.length > JSAPI_DATA_TRANSFER_LIMIT) {
                                var end: Int
                                var start = 0
                                // 保证大于传输限制的 js 字符串也能够传递
                                while (start < js.length) {
                                    // For a js length of 250000, the chunks are [0,102400),
                                    // [102400,204800) and [204800,250000). isTransferComplete is
                                    // false, false, then true, because 307200 > 249999.
                                    end = start + JSAPI_DATA_TRANSFER_LIMIT
                                    val subJS = js.subSequence(start, min(end, js.length))
                                    valueMap["isTransferComplete"] = end > js.length - 1
                                    valueMap["js"] = subJS
                                    // The same value map and outer map are updated in place for
                                    // each chunk before sending.
                                    this@run["value"] = valueMap
                                    callback.onPropChanged(prop, this@run as Map<Any, Any>)
                                    start = end
                                }
                                // Skips the whole-value send below once all chunks are delivered.
                                return@callSafely
                            }
                        }
                    }
                    callback.onPropChanged(prop, this@run as Map<Any, Any>)
                }
            }
        }

    }

}
