package com.tencent.wemeet.sdk.appcommon

import android.util.LongSparseArray
import com.tencent.wemeet.sdk.appcommon.internal.NativeCallback
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.MVVMViewAnnotationProcessor
import com.tencent.wemeet.sdk.appcommon.pooling.SimpleVariantPool
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * 封装了从 native 透传过来的 VMV 模型
 * @property moduleName module 名称
 * @property viewModelType VM 类型常量
 */
abstract class StatefulViewModel(
    val moduleName: String,
    val viewModelType: Int
) {
    /**
     * MVVM 模型命名空间
     */
    companion object {
        /**
         * 状态 Stateful 属性名
         */
        const val PROP_STATEFUL = "stateful"

        /**
         * 数据属性名，读有效，当数据发生变化时会收到回调
         */
        const val PROP_DATA = "data"

        /**
         * 状态属性名，读写有效，当状态属性有变化时会收到回调，
         * 通过写状态改变状态可以由 native 层做出响应更新 data 数据
         */
        const val PROP_STATE = "state"

        private const val TAG = "StatefulViewModel"

        /**
         * 内部静态全局生命周期监听者
         */
        internal val globalLifecycleListener: StatefulViewModel.GlobalLifecycleListener? = null

        /**
         * 构建一个全局上下文上的 application vm 用于接收入会后的应用级消息
         */
        fun createApplicationViewModel(
            host: Any, // the host object which contains field of MVV$VMView$ annotation

            alertHandler: (Variant.Map, StatefulViewModel.UIActionListener) -> StatefulViewModel.IAlertDialog?,

            toastHandler: (Variant.Map, StatefulViewModel.UIActionListener) -> WmToast?,

            onStateChanged: (Variant.Map) -> Unit
        ): StatefulViewModel {
            // 创建一个名称为 application 类型为 app 的 VM
            val viewModel = LocalStatefulViewModel.create(ModuleRuntime.app, 1).also { vm ->

                vm.bindStateful(object : StatefulViewModel.MapPropChangedHandler {
                    // Only the new state is passed on; the old value is dropped here.
                    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
                        onStateChanged(newValue)
                    }
                })

                vm.bindAlertUI(object : StatefulViewModel.UIAlertHandler {
                    override fun onBuild(
                        param: Variant.Map,
                        listener: StatefulViewModel.UIActionListener
                    ): StatefulViewModel.IAlertDialog? {
                        return alertHandler(param, listener)
                    }
                })

                vm.bindWmToastUI(object : StatefulViewModel.UIToastHandler {
                    override fun onShow(param: Variant.Map, listener: StatefulViewModel.UIActionListener): WmToast? {
                        return toastHandler(param, listener)
                    }
                })

                // Runs after the explicit bindings above, so annotated fields on the host are
                // wired to a VM that already has its state, alert and toast handlers.
                MVVMViewAnnotationProcessor.process(host, vm)
            }
            // Attach only after every handler and annotated field is bound. Props that native
            // pushes during attach then find a receiver. The router params are an empty map, not
            // null.
            viewModel.attached(Variant.ofMap("router_params" to Variant.empty()).variant)
            return viewModel
        }
    }

    /**
     * 关于在 [StatefulViewModel] 正常但回调时刻调用时抛出的异常定义
     */
    class IllegalAttachStateException(override val message: String = "") : RuntimeException()

    /**
     * [StatefulViewModel] 生命周期回调监听器
     */
    interface LifecycleCallback {
        /**
         * vm 已 attach 上 native 但可能没有 built nativeObject
         * @param vm VM 实例
         */
        fun onAttached(vm: StatefulViewModel)

        /**
         * vm 已经 built nativeObject 被创建，此时已经可以调用 [StatefulViewModel.handle]
         * @param vm  VM 实例
         */
        fun onCreated(vm: StatefulViewModel) {}

        /**
         * vm 已经不在生效状态
         * @param vm  VM 实例
         */
        fun onDetached(vm: StatefulViewModel)

        /**
         * Optional; the default does nothing, so implementers only override it when they need
         * teardown work.
         */
        fun onDestroy(vm: StatefulViewModel) {}
    }

    /**
     * [StatefulViewModel] 内部全局生命周期回调监听器
     */
    interface GlobalLifecycleListener {
        fun onViewModelAttached(vm: StatefulViewModel)

        fun onViewModelVisibilityChanged(vm: StatefulViewModel)

        fun onViewModelCreated(vm: StatefulViewModel)

        fun onViewModelDetached(vm: StatefulViewModel)

        fun onViewModelDestroyed(vm: StatefulViewModel)
    }

    /**
     * 接收 VMV 属性变化回调
     * NOTE: 属性回到上下文为定义属性时 native 设置，可随时变化
     */
    fun interface PropChangedHandler {
        /**
         * 属性变化回调
         * @param newValue Variant 类型的新属性变量
         * @param oldValue Variant 类型的老属性变量
         */
        fun handlePropChanged(newValue: Variant, oldValue: Variant)
    }

    /**
     * 接收 VMV Prop map 改变述职回调
     * NOTE: 属性回到上下文为定义属性时 native 设置，可随时变化
     */
    fun interface MapPropChangedHandler {
        /**
         * 属性变化回调
         * @param newValue Variant.Map 类型的新属性变量
         * @param oldValue Variant.Map 类型的老属性变量
         */
        fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map)
    }

    /**
     * 接收 VMV Prop list 对象改变述职回调
     * NOTE: 属性回到上下文为定义属性时 native 设置，可随时变化
     */
    fun interface ListPropChangedHandler {
        /**
         * 属性变化回调
         * @param newValue Variant.List 类型的新属性变量
         * @param oldValue Variant.List 类型的老属性变量
         */
        fun handlePropChanged(newValue: Variant.List, oldValue: Variant.List)
    }

    /**
     * 接收 VMV Prop primitive 改变述职回调
     * NOTE: 属性回到上下文为定义属性时 native 设置，可随时变化
     */
    fun interface PrimitivePropChangedHandler {
        /**
         * 属性变化回调
         * @param newValue Variant.Primitive 类型的新属性变量
         * @param oldValue  Variant.Primitive 类型的老属性变量
         */
        fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive)
    }

    /**
     * 某些属性变化时 native 请求 java 做出响应后通过这个回调通知 native 响应结果
     */
    interface ViewModelCall {
        fun returns(result: Variant)
    }

    /**
     * native 请求 java 做一些事情
     */
    interface ViewModelCallHandler : NativeCallback {
        /**
         * @param params 调用参数
         * @param call 传入处理结果
         */
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun handleViewModelCall(params: Variant, call: ViewModelCall)
    }

    /**
     * 交互动作回调闭包
     */
    interface UIActionListener {
        /**
         * 交互动作发生后的回调
         * @param action 交互动作常量
         * @param params 交互返回参数, 具体从 VMV 查找
         */
        fun onAction(action: Int, params: Variant)
    }

    /**
     * 模拟 AlertDialog 的接口设计
     */
    interface IAlertDialog {
        /**
         * 展示对话框
         */
        fun show()

        /**
         * 隐藏弹框
         */
        fun dismiss()

        /**
         * 更新属性
         * @param params 见 VMV 定义
         */
        fun update(params: Variant)
    }

    /**
     * 弹框构建数据实现接口
     */
    interface UIAlertHandler {
        /**
         * native 有 VM prop 改变要求重新构建 Alert Dialog
         * @param param 弹框参数，具体见 VMV
         * @param listener 交互参数回调
         * @return 返回一个 alert 弹框接口实例 [IAlertDialog]
         */
        fun onBuild(param: Variant.Map, listener: StatefulViewModel.UIActionListener): IAlertDialog?
    }

    /**
     * 转发 VM 对弹框的创建到具体的 WmAlert 构建者
     */
    class Alerts(
        var handler: UIAlertHandler? = null
    ) {
        /**
         * Generated ids start at 1 and only grow; 0 is reserved as the "not built" result of
         * build.
         */
        private val nextId: AtomicLong = AtomicLong(1)

        private val alerts = LongSparseArray<WeakReference<IAlertDialog>>()

        private inline fun withDialog(id: Long, block: (dialog: IAlertDialog) -> Unit) {
            // A missing or already collected dialog is only logged at level 1, never thrown, so
            // stale ids from native are tolerated.
            alerts[id]?.get()?.let(block) ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no alert for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }

        /**
         * 构建一个 alert 弹框
         * @param params 见 VMV 定义
         * @param listener 交互回调的实现类
         */
        fun build(
            params: Variant,
            listener: StatefulViewModel.UIActionListener,
            id: Long = nextId.getAndIncrement()
        ): Long {
            // The default id is taken from the counter when the call is made, before the handler
            // runs. A build that returns 0 still uses up an id, so ids can have gaps (1, 3, 4...).
            val dialog = handler?.onBuild(
                params.asMap(), listener
            ) ?: return 0L
            // Only a weak reference is kept, so this registry never keeps a dialog alive. The
            // handler or caller must hold the dialog. Once it is collected, show, dispose and
            // update for that id only log and do nothing.
            alerts.put(id, WeakReference(dialog))
            return id
        }

        fun show(id: Long) {
            alerts[id]?.get()?.show() ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no alert for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }

        fun dispose(id: Long) {
            // Dismisses the dialog but leaves its id in the map. A later show on the same id still
            // finds the dialog while it is alive.
            alerts[id]?.get()?.dismiss() ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no alert for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }

        /**
         * The params are passed to the dialog as the raw Variant, unlike build, which converts
         * them to a map.
         */
        fun update(id: Long, params: Variant) {
            alerts[id]?.get()?.update(params) ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no alert for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * loading 处理接口实现
     */
    interface UILoadingHandler {
        /**
         * native 有 VM prop 改变请求显示 loading 弹框
         * @param param 见 VMV
         */
        fun onShowLoading(param: Variant.Map)

        /**
         * native 有 VM prop 改变请求隐藏弹框
         */
        fun onHideLoading()
    }

    /**
     * 接收 vm toast prop 回调
     */
    interface UIToastHandler {
        /**
         * native 有 VM prop 改变请求重新构建 toast
         * @param param 见 VMV
         * @param listener 交互回调
         */
        fun onShow(param: Variant.Map, listener: StatefulViewModel.UIActionListener): WmToast?
    }

    /**
     * 转发 VM 对 Toast 的创建到具体的 WmToast 构建者
     */
    class Toasts(
        var handler: UIToastHandler? = null
    ) {
        private val nextId: AtomicLong = AtomicLong(1)

        private val toasts = LongSparseArray<WeakReference<WmToast>>()

        private inline fun withToast(id: Long, block: (toast: WmToast) -> Unit) {
            toasts[id]?.get()?.let(block) ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no toast for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }

        /**
         * 构建一个 toast 弹框
         * @param params 见 VMV
         * @param listener 交互回调的实现类
         */
        fun show(
            params: Variant,
            listener: StatefulViewModel.UIActionListener,
            id: Long = nextId.getAndIncrement()
        ): Long {
            // Same id rules as Alerts.build: the id is taken before the handler runs, and 0 is
            // returned when no toast is produced.
            val toast = handler?.onShow(
                params.asMap(), listener
            ) ?: return 0L
            // Weakly held as with alerts; someone else must keep the WmToast reachable until the
            // user acts on it.
            toasts.put(id, WeakReference(toast))
            return id
        }

        /**
         * Re-shows a toast already registered under this id. It does not build a new one; use the
         * params overload for that.
         */
        fun show(id: Long) {
            toasts[id]?.get()?.show() ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no toast for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }

        fun dispose(id: Long) {
            // Cancels the toast but keeps the id entry; an unknown or collected id is only logged.
            toasts[id]?.get()?.cancel() ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "no toast for id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * 界面是否展示标志
     */
    abstract fun visible(): Boolean

    abstract fun setVisible(visible: Boolean)

    /**
     * 接收各种 alert loading toast 消息
     */

    abstract fun bindLoadingUI(handler: UILoadingHandler)

    /**
     * 接收 toast 消息
     * NOTE: toast 显示后由 [StatefulViewModel] 托管这个对象的生命周期，直到对应的交互动作发生后对象才会销毁
     * 请保持持有这个返回对象，如果iOS导致这个对象可能在用户还没有交互就被销毁
     */
    abstract fun bindWmToastUI(handler: UIToastHandler)

    /**
     * 接收 alert 定义后续的交互回调
     */
    abstract fun bindAlertUI(handler: UIAlertHandler)

    /**
     * [StatefulViewModel] 是否已经 attach
     */
    abstract val attached: Boolean

    abstract fun addLifecycleListener(l: LifecycleCallback)

    abstract fun removeLifecycleListener(l: LifecycleCallback)

    // when vm attached to native should call this method before handle()
    internal abstract fun attached(params: Variant)

    // create native object for vm
    internal abstract fun created(params: Variant)

    internal abstract fun pause()

    internal abstract fun resume()

    internal abstract fun stop()

    // tell native to dispose native object of vm
    internal abstract fun destroy()

    // tell native to dispose vm
    internal abstract fun dispose()

    internal abstract fun detached()

    // vm destroyed
    internal abstract val destroyed: Boolean

    // set router params when page navigation
    abstract fun setUpdateRouterParams(param: Variant)

    /**
     * native native 上 vmview 请求 vm 执行动作
     * @param action vmv 质量
     * @param params vmv 参数
     */
    abstract fun handle(action: Int, params: Variant = Variant.NULLPTR)

    /**
     * 绑定一个属性变化监听者
     * NOTE: 属性对应的上下文为定义属性时 native 设置
     * @param propName vmv 定义的属性播下
     * @param handler 属性回调接收者
     */
    abstract fun bindProp(propName: Int, handler: PropChangedHandler)

    /**
     * 绑定 native C++ 上 VMV 执行自定义动作
     * NOTE: native 上收到这个调用必须调用 [ViewModelCallHandler] 返回对应的响应结果
     * @param propName vmv 自定义动作
     */
    internal abstract fun bindViewModelCall(propName: Int, handler: ViewModelCallHandler)

    @Deprecated("DO NOT USE THIS METHOD!")
    fun thisMethodIsOnlyForLegacyCodeDetachedAndDestroy() {
        // Order matters: the VM is detached before its native object is destroyed, matching the
        // normal lifecycle order.
        detached()
        destroy()
    }

    @Deprecated("DO NOT USE THIS METHOD!", ReplaceWith(""))
    fun thisMethodIsOnlyForLegacyCodeAttached(params: Variant) {
        // Bypasses the internal visibility of attached(params) for callers outside the module.
        attached(params)
    }

    internal val internalScopeRef = AtomicReference<Any?>()

    private fun wrapListPropHandler(handler: ListPropChangedHandler): PropChangedHandler {
        return object : PropChangedHandler {
            override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
                // asList() is applied to both values. A prop bound this way is expected to always
                // carry a list, including the old value on the first change.
                handler.handlePropChanged(newValue.asList(), oldValue.asList())
            }
        }
    }

    private fun wrapMapPropHandler(propName: Int, handler: MapPropChangedHandler): PropChangedHandler {
        return object : PropChangedHandler {
            override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
                // Both values are converted with asMap(); the propName argument is not used in the
                // wrapper.
                handler.handlePropChanged(newValue.asMap(), oldValue.asMap())
            }
        }
    }

    private fun wrapPrimitivePropHandler(handler: PrimitivePropChangedHandler): PropChangedHandler {
        return object : PropChangedHandler {
            override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
                // Both values are converted with asPrimitive().
                handler.handlePropChanged(newValue.asPrimitive(), oldValue.asPrimitive())
            }
        }
    }

    /**
     * These typed overloads only adapt the value type and delegate to the abstract bindProp;
     * binding rules are whatever the concrete VM applies.
     */
    fun bindProp(propName: Int, handler: MapPropChangedHandler) {
        bindProp(propName, wrapMapPropHandler(propName, handler))
    }

    fun bindProp(propName: Int, handler: ListPropChangedHandler) {
        bindProp(propName, wrapListPropHandler(handler))
    }

    fun bindProp(propName: Int, handler: PrimitivePropChangedHandler) {
        bindProp(propName, wrapPrimitivePropHandler(handler))
    }

    /**
     * The Map, List and Primitive overloads unwrap to the underlying Variant and call the abstract
     * handle.
     */
    fun handle(action: Int, params: Variant.Map) {
        handle(action, params.variant)
    }

    fun bindProp(propName: Int, handler: (newValue: Variant, oldValue: Variant) -> Unit) {
        bindProp(propName, object : PropChangedHandler {
            override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
                handler(newValue, oldValue)
                // Both variants go back to the pool as soon as the lambda returns. The lambda must
                // not keep newValue, oldValue or anything read lazily from them past the call.
                // Copy what is needed first.
                SimpleVariantPool.recycle(newValue)
                SimpleVariantPool.recycle(oldValue)
            }
        })
    }

    fun handle(action: Int, params: Variant.List) {
        handle(action, params.variant)
    }

    fun handle(action: Int, params: Variant.Primitive) {
        handle(action, params.variant)
    }

    override fun toString(): String {
        // Identity comes from hashCode, so two VMs with the same module and type still print
        // differently, e.g. "VM@1b2c3d(module=m, type=1)".
        return "VM@" + Integer.toHexString(hashCode()) + "(module=" + moduleName + ", type=" + viewModelType + ")"
    }

    /**
     * These item-view helpers bind fixed prop ids with the same semantics as bindProp.
     */
    internal fun bindAddItemView(handler: MapPropChangedHandler) {
        bindProp(537923587, handler)
    }

    internal fun bindUpdateItemView(handler: MapPropChangedHandler) {
        bindProp(537923585, handler)
    }

    internal fun bindRemoveItemView(handler: MapPropChangedHandler) {
        bindProp(33620228, handler)
    }

    internal fun bindChildrenView(handler: ListPropChangedHandler) {
        bindProp(537923584, handler)
    }

    /**
     * Unlike the other fixed-id helpers, this one also drives onStateChanged before forwarding.
     */
    fun bindStateful(handler: MapPropChangedHandler) {
        bindProp(16842752, object : PropChangedHandler {
            override fun handlePropChanged(newValue: Variant, oldValue: Variant) {
                // The subclass hook runs before the bound handler, so by the time the handler sees
                // the new state, the VM's own reaction to it has already happened. Each value is
                // converted with asMap() twice, once per receiver.
                onStateChanged(newValue.asMap())
                handler.handlePropChanged(newValue.asMap(), oldValue.asMap())
            }
        })
    }

    fun bindStateless(handler: MapPropChangedHandler) {
        bindProp(269488128, handler)
    }

    /**
     * Called on every stateful prop change, before the handler given to bindStateful. The default
     * does nothing.
     */
    open fun onStateChanged(value: Variant.Map) {
    }
}
