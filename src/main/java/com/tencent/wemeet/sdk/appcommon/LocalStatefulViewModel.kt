/*
 * Wraps a native view model, held as a Long handle in nativeRef, so Android UI code can drive it
 * through the StatefulViewModel contract. Construction builds the native object through the
 * runtime's view model provider, binds its UI handlers and registers the instance with
 * ResourceMonitor. Lifecycle and action calls are forwarded to native code with that handle, and a
 * handle of 0 marks the model as destroyed. Once destroyed, most calls are logged and dropped.
 * Private helpers such as showToast, buildAlert and showLoading have no Kotlin callers in this
 * class; they relay requests into the Alerts, Toasts and loading handler that the UI binds. The
 * expected order is created, then matched attached/detached pairs, then destroy, and the attached
 * flag enforces the pairing.
 */
package com.tencent.wemeet.sdk.appcommon

import androidx.annotation.Keep

import com.tencent.wemeet.sdk.appcommon.internal.NativeCallbacks
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.util.ResourceMonitor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances are made only from this module through the internal constructor or create, and each
 * one owns one native view model until destroy or finalize releases it.
 */
@Keep
open class LocalStatefulViewModel internal constructor(
    private val runtime: ModuleRuntime,
    viewModelType: Int
) : StatefulViewModel(runtime.moduleName, viewModelType), ResourceMonitor.Resource {
    companion object {
        /**
         * Counter shared by all instances: the first view model gets resource id 0, the next 1,
         * and so on.
         */
        private val sResourceId = AtomicInteger()

        /**
         * Returns the base StatefulViewModel type, so callers do not depend on this subclass.
         */
        internal fun create(runtime: ModuleRuntime, type: Int): StatefulViewModel {
            return LocalStatefulViewModel(runtime, type)
        }
    }

    /**
     * Volatile so that a zero written by destroy on one thread is seen by finalize or other
     * callers on another thread.
     */
    @Volatile
    @JvmField
    internal var nativeRef: Long

    /**
     * Hands out int ids for bound handlers, so the native side refers to a handler by id rather
     * than by object.
     */
    private val viewModelCallHandlers = NativeCallbacks<ViewModelCallHandler>()
    private val alerts = Alerts()
    private val toasts = Toasts()
    /**
     * Created lazily by the first addLifecycleListener; null simply means no listeners.
     */
    private var listeners: ArrayList<LifecycleCallback>? = null
    private var uiLoadingHandler: UILoadingHandler? = null

    final override val resourceId: Int
    /**
     * Changed only by attached() and detached(), which throw on a second attach or on a detach
     * without an attach.
     */
    final override var attached = false
        private set

    private var visible = false

    /**
     * The resource id is assigned before ResourceMonitor.onOpen so the monitor sees it, and the
     * native model must exist before nativeBindUiHandlers can use its handle.
     */
    init {
        resourceId = sResourceId.getAndIncrement()
        ResourceMonitor.onOpen(this)
        nativeRef = runtime.getViewModelProvider().buildViewModel(viewModelType)
        nativeBindUiHandlers(nativeRef)
        globalLifecycleListener?.onViewModelCreated(this)
    }

    override val destroyed: Boolean
        get() = nativeRef == 0L

    private fun checkState(): Boolean {
        return !isDestroyed
    }

    private fun reportDestroyed(method: String) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(4, tag.name, "view model $this has already destroyed: $method", null,
            "unknown_file", "unknown_method", 0)
    }

    override fun created(params: Variant) {
        // Calls after destroy are logged and dropped here instead of reaching native code.
        if (!checkState()) {
            reportDestroyed("created: params = $params")
            return
        }

        nativeDidCreated(nativeRef, params.nativeRef)
        // Iterating over an array copy lets a listener add or remove listeners during the callback
        // without disturbing this loop.
        listeners?.toTypedArray()?.forEach { it.onCreated(this) }
    }

    override fun attached(params: Variant) {
        checkState()

        if (attached) {
            throw IllegalAttachStateException("vm is already attached, type = $viewModelType ")
        }

        // The flag is set before the native call, so a reentrant attach from native code or from
        // listeners would throw.
        attached = true
        nativeDidAttached(nativeRef, params.nativeRef)
        globalLifecycleListener?.onViewModelAttached(this)
        listeners?.toTypedArray()?.forEach { it.onAttached(this) }
    }

    override fun detached() {
        checkState()

        if (!attached) {
            throw IllegalAttachStateException("vm is not attached, type = $viewModelType ")
        }

        attached = false
        nativeDidDetached(nativeRef)
        globalLifecycleListener?.onViewModelDetached(this)
        listeners?.toTypedArray()?.forEach { it.onDetached(this) }
    }

    /**
     * Guarded by the handle, so a second destroy or a later finalize does nothing. dispose runs
     * while nativeRef is still valid, and zeroing it after nativeRelease makes later calls take
     * the destroyed path.
     */
    override fun destroy() {
        if (nativeRef != 0L) {
            dispose()
            nativeRelease(nativeRef)
            nativeRef = 0

            ResourceMonitor.onClose(this)
            globalLifecycleListener?.onViewModelDestroyed(this)
            listeners?.toTypedArray()?.forEach { it.onDestroy(this) }
        }
    }

    // Destroys the native view model if it was never destroyed explicitly
    fun finalize() {
        // The monitor is told about every finalization; destroy runs only when the model was never
        // destroyed explicitly.
        ResourceMonitor.onFinalize(this)
        if (nativeRef != 0L) {
            val tag = LogTag.DEFAULT
            LoggerHolder.log(3, tag.name, "view model does not destroy", null,
                "unknown_file", "unknown_method", 0)
            destroy()
        }
    }

    override fun handle(action: Int, params: Variant) {
        if (!checkState()) {
            reportDestroyed("handle: action = $action, params = $params")
            return
        }

        // Passes the raw native pointer of params, not the Variant object, to native code.
        return nativeHandle(nativeRef, action, params.nativePtr())
    }

    override fun pause() {
        if (!checkState()) {
            reportDestroyed("pause")
            return
        }

        return nativePause(nativeRef)
    }

    override fun resume() {
        if (!checkState()) {
            reportDestroyed("resume")
            return
        }

        return nativeResume(nativeRef)
    }

    override fun stop() {
        if (!checkState()) {
            reportDestroyed("stop")
            return
        }

        return nativeStop(nativeRef)
    }

    override fun dispose() {
        checkState()

        return nativeDispose(nativeRef)
    }

    val isDestroyed: Boolean
        get() = nativeRef == 0L

    override fun setVisible(visible: Boolean) {
        if (!checkState()) {
            reportDestroyed("setVisible: visible = $visible")
            return
        }

        nativeSetVisible(nativeRef, visible)
        this.visible = true
        globalLifecycleListener?.onViewModelVisibilityChanged(this)
    }

    override fun visible(): Boolean {
        checkState()

        return nativeVisible(nativeRef)
    }

    override fun bindAlertUI(handler: UIAlertHandler) {
        checkState()

        alerts.handler = handler
    }

    override fun bindLoadingUI(handler: UILoadingHandler) {
        checkState()

        uiLoadingHandler = handler
    }

    override fun bindProp(propName: Int, handler: PropChangedHandler) {
        if (!checkState()) {
            reportDestroyed("bindProp: propName = $propName, handler = $handler")
            return
        }

        nativeBindProp(nativeRef, propName, handler)
    }

    override fun bindWmToastUI(handler: UIToastHandler) {
        checkState()

        toasts.handler = handler
    }

    /**
     * Router params are accepted only while attached; before attach or after detach, this throws.
     */
    override fun setUpdateRouterParams(param: Variant) {
        checkState()

        if (!attached) {
            throw IllegalAttachStateException("vm is not attached, type = $viewModelType ")
        }

        nativeSetUpdateRouterParams(nativeRef, param.nativeRef)
    }

    override fun bindViewModelCall(propName: Int, handler: ViewModelCallHandler) {
        // The id returned by bind is what native code later hands to onNativeViewModelCall to find
        // this handler.
        val id = viewModelCallHandlers.bind(handler)
        nativeBindViewModelCall(nativeRef, id, propName)
    }

    override fun addLifecycleListener(l: LifecycleCallback) {
        val ls = listeners ?: arrayListOf<LifecycleCallback>().also { listeners = it }
        ls.add(l)
    }

    override fun removeLifecycleListener(l: LifecycleCallback) {
        listeners?.remove(l)
    }

    /**
     * The returned id identifies the toast for a later disposeToast.
     */
    private fun showToast(params: Variant, callback: Variant): Long {
        return toasts.show(params, UIActionListenerImpl(callback))
    }

    private fun hideLoading() {
        uiLoadingHandler?.onHideLoading()
    }

    private fun showLoading(params: Variant) {
        uiLoadingHandler?.onShowLoading(params.asMap())
    }

    /**
     * The returned id is the key that showAlert, updateAlert and disposeAlert take.
     */
    private fun buildAlert(params: Variant, callback: Variant): Long {
        return alerts.build(params, UIActionListenerImpl(callback))
    }

    private fun showAlert(id: Long) {
        return alerts.show(id)
    }

    private fun updateAlert(id: Long, params: Variant) {
        return alerts.update(id, params)
    }

    private fun disposeAlert(id: Long) {
        return alerts.dispose(id)
    }

    private fun disposeToast(id: Long) {
        return toasts.dispose(id)
    }

    @Keep
    private fun onNativeViewModelCall(id: Int, params: Variant) {
        // The handler answers by calling returns, which sends the result back under the same id so
        // native code can match it to the pending call.
        viewModelCallHandlers.get(id).handleViewModelCall(params, object : ViewModelCall {
            override fun returns(result: Variant) {
                nativeReturnsViewModelCall(nativeRef, id, result)
            }
        })
    }

    private inline fun fireLifecycleEvent(f: LifecycleCallback.() -> Any) {
        listeners?.toTypedArray()?.forEach { f(it) }
    }

    /**
     * Carries the native callback Variant; action -1 is dropped, and every other action is
     * forwarded with the callback's native pointer.
     */
    class UIActionListenerImpl(private val callback: Variant) : UIActionListener {
        override fun onAction(action: Int, params: Variant) {
            if (action != -1) {
                nativeOnAction(callback.nativePtr(), action, params.nativePtr())
            }
        }

        private external fun nativeOnAction(callback: Long, action: Int, params: Long)
    }

    /* native methods */

    private external fun nativeSetVisible(viewModelRef: Long, visible: Boolean)

    private external fun nativeHandle(viewModelRef: Long, action: Int, params: Long)

    private external fun nativeDidCreated(viewModelRef: Long, params: Long)

    private external fun nativeDidAttached(viewModelRef: Long, params: Long)

    private external fun nativeDidDetached(viewModelRef: Long)

    private external fun nativeRelease(viewModelRef: Long)

    private external fun nativePause(viewModelRef: Long)

    private external fun nativeResume(viewModelRef: Long)

    private external fun nativeStop(viewModelRef: Long)

    private external fun nativeDispose(viewModelRef: Long)

    private external fun nativeVisible(viewModelRef: Long): Boolean

    /**
     * Called once, from init, right after the native model is built.
     */
    private external fun nativeBindUiHandlers(viewModelRef: Long)

    private external fun nativeBindProp(viewModelRef: Long, propName: Int, handler: PropChangedHandler): Boolean

    private external fun nativeBindViewModelCall(viewModelRef: Long, id: Int, propName: Int)

    /**
     * Unlike the other native calls, this one takes the Variant itself rather than its native
     * pointer.
     */
    private external fun nativeReturnsViewModelCall(viewModelRef: Long, id: Int, result: Variant)

    private external fun nativeSetUpdateRouterParams(viewModelRef: Long, params: Long)
}
