/*
 * Binds a native embedded element, whose handle arrives in the load parameters, to a Kotlin object
 * whose public annotated methods receive native events. Loading stores the pointer, tells native
 * which event ids this class handles and then notifies the element and its lifecycle listeners.
 * Invoke forwards actions to native while loaded, and unload clears the pointer. Destroy notifies
 * listeners, then unloads and destroys the native side if a pointer is still held. EventBinder
 * finds handler methods by reflection, caches them per runtime class and converts each event's
 * Variant argument to the handler's parameter type.
 */
package com.tencent.wemeet.components.webview.embedded

import android.util.LongSparseArray

import androidx.annotation.Keep

import com.tencent.wemeet.components.webview.embedded.EmbeddedElement.ElementListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

@Keep
abstract class TmEmbeddedElement(attributes: ElementAttributes? = null) : MainThreadEmbeddedElement() {
    /**
     * Tracks nativePtr: set true in loadInternal after the pointer is stored and false in
     * unloadIfNeeded after it is cleared.
     */
    var loaded: Boolean = false
        private set

    // 标签的元素归属Id属性
    val id = attributes?.getAttribute("tm-embedded-id") ?: ""

    /**
     * Zero means not loaded, so invoke and unload throw while it is zero and loadInternal throws
     * while it is not, allowing one load per unload.
     */
    private var nativePtr: Long = 0

    private val nativeEventBinding = EventBinder()

    private val lifecycleCallbacks = CopyOnWriteArrayList<ElementListener>()

    /**
     * Once set, callNativeDestroyEmbedded only logs instead of calling nativeDestroy again.
     */
    private val isDestroyed = AtomicBoolean(false)

    constructor() : this(ElementAttributes.fromMap(emptyMap()))

    override fun load(params: Map<String, Any?>) {
        loadInternal(params)
    }

    fun invoke(action: Int, args: Map<String, Any> = emptyMap()) {
        if (nativePtr == 0L) {
            throw IllegalStateException("element is not loaded: $this")
        }
        // The argument map is wrapped in a Variant map, and only its native pointer crosses to
        // native code.
        nativeInvoke(nativePtr, action, Variant.ofMap(args).nativePtr())
    }

    override suspend fun onMainThreadDestroy() {
        super.onMainThreadDestroy()

        // Listeners hear onDestroy before any native teardown, while the element may still be
        // loaded.
        for (item in lifecycleCallbacks) {
            item.onDestroy()
        }

        // the pointer is read before unloading, which resets it to 0
        val elementNativePtr = nativePtr
        // An element that was never loaded or was already unloaded holds 0 here, so nativeDestroy
        // is skipped.
        if (elementNativePtr != 0L) {
            unloadIfNeeded()
            callNativeDestroyEmbedded(elementNativePtr)
        }
    }

    open fun addLifecycleCallback(callback: ElementListener) {
        lifecycleCallbacks.add(callback)
    }

    open fun onLoaded() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "($this)", null, "unknown_file", "unknown_method", 0)
    }

    open fun onUnLoaded() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "($this)", null, "unknown_file", "unknown_method", 0)
    }

    open fun removeLifecycleCallback(callback: ElementListener) {
        lifecycleCallbacks.remove(callback)
    }

    fun callNativeDestroyEmbedded(nativePtr: Long) {
        if (isDestroyed.get()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "is destroyed already!", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeDestroy(nativePtr)
        isDestroyed.set(true)
    }

    private fun loadInternal(params: Map<String, Any?>) {
        if (nativePtr != 0L) {
            throw IllegalStateException("element is already loaded: $this")
        }
        // The value must be a Long, otherwise the cast throws before nativeLoad runs or any state
        // changes.
        nativePtr = params["element"] as Long
        // Passes the handled event ids so native can deliver those events back through
        // onNativeEvent.
        nativeLoad(nativePtr, nativeEventBinding.getListeningEvents(this))
        loaded = true
        // The subclass hook runs before the registered listeners.
        onLoaded()
        for (item in lifecycleCallbacks) {
            item.onLoaded()
        }
    }

    private fun unloadIfNeeded() {
        if (nativePtr != 0L) {
            nativeUnLoad(nativePtr)
            // Cleared before the callbacks run, so they already see the element as unloaded and
            // invoke would throw.
            nativePtr = 0
            loaded = false
            onUnLoaded()
            for (item in lifecycleCallbacks) {
                item.onUnLoaded()
            }
        }
    }

    @Keep
    private fun onNativeEvent(event: Long, args: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$event, $args", null, "unknown_file", "unknown_method", 0)
        nativeEventBinding.dispatchNativeEvent(this, event, Variant.fromNative(args, false))
    }

    override fun unload() {
        if (nativePtr == 0L) {
            throw IllegalStateException("element is already unloaded: $this")
        }
        unloadIfNeeded()
    }

    private external fun nativeDestroy(elementPtr: Long)

    private external fun nativeInvoke(elementPtr: Long, action: Int, argsVariantPtr: Long)

    private external fun nativeLoad(elementPtr: Long, listeningEvents: LongArray)

    private external fun nativeUnLoad(elementPtr: Long)

    class EventBinder {
        companion object {
            @Suppress("ktlint:standard:property-naming")
            private val eventMethodCache = ConcurrentHashMap<Class<*>, LongSparseArray<Method>>()
        }

        // Per-instance view of the shared cache; it stays empty until getListeningEvents runs, so
        // earlier events are dropped in dispatchNativeEvent.
        private var eventMethods: LongSparseArray<Method> = LongSparseArray()
        private var cacheResolved: Boolean = false

        private fun scanEventMethods(clazz: Class<*>): LongSparseArray<Method> {
            val result = LongSparseArray<Method>()
            var currentClass: Class<*>? = clazz
            // Walks from the runtime class up through its superclasses, so a subclass handler is
            // stored first and a superclass method with the same id is skipped.
            while (currentClass != null) {
                for (m in currentClass.declaredMethods
                    .filter { m -> Modifier.isPublic(m.modifiers) }
                    .toList()
                ) {
                    val eventHandler = m.getAnnotation(ElementId::class.java) ?: continue
                    if (result.get(eventHandler.name.toLong()) != null) {
                        continue
                    }
                    result.put(eventHandler.name.toLong(), m)
                }
                currentClass = currentClass.superclass
            }
            return result
        }

        private fun getArgCount(method: Method): Int {
            return method.parameterCount
        }

        fun getListeningEvents(instance: TmEmbeddedElement): LongArray {
            if (!cacheResolved) {
                val clazz = instance.javaClass
                // The cache is keyed by runtime class, so each class is scanned once and its
                // result is shared by every instance of that class.
                val methods = eventMethodCache.getOrPut(clazz) { scanEventMethods(clazz) }
                eventMethods = methods
                cacheResolved = true
            }
            return collectKeys(eventMethods)
        }

        fun dispatchNativeEvent(instance: TmEmbeddedElement, id: Long, argsVariant: Variant) {
            val method = eventMethods.get(id) ?: return
            // Handlers with no parameters are called bare, and any other handler gets the
            // converted Variant as its first argument.
            when (getArgCount(method)) {
                0 -> method.invoke(instance)
                else -> method.invoke(instance, convertArgument(method, argsVariant, method.parameterTypes[0]))
            }
        }

        // Matches the handler's first parameter type, e.g. a String parameter receives
        // argsVariant.asString(), and any unlisted type throws IllegalArgumentException.
        private fun convertArgument(method: Method, argsVariant: Variant, cls: Class<*>): Any {
            return when {
                cls == Int::class.java -> argsVariant.asInt()
                cls == Boolean::class.java -> argsVariant.asBoolean()
                // Long parameters are filled from asInteger, not from a separate long accessor.
                cls == Long::class.java -> argsVariant.asInteger()
                cls == Double::class.java -> argsVariant.asDouble()
                cls == String::class.java -> argsVariant.asString()
                cls == Variant.List::class.java -> argsVariant.asList()
                cls == Variant.Map::class.java -> argsVariant.asMap()
                cls == Variant::class.java -> argsVariant
                else -> throw IllegalArgumentException("unsupported type $cls for method $method")
            }
        }

        private fun <E> collectKeys(array: LongSparseArray<E>): LongArray {
            // LongSparseArray keeps keys sorted, so ids registered as 5 then 2 come out as [2, 5].
            val keys = LongArray(array.size())
            repeat(keys.size) { index -> keys[index] = array.keyAt(index) }
            return keys
        }
    }
}
