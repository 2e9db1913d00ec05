package com.syvonix.lib.applet.canvas.view.binding

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import java.util.WeakHashMap

/**
 * The script objects made for V8Bindings, per script runtime and binding id, so a binding handed
 * to scripts twice is the same object there.
 */
internal object BindingCache {

    private val holders = WeakHashMap<V8, Holder>()

    /**
     * A holder and its script objects reference their runtime, so the weak key alone never
     * clears: entries of runtimes their owner released are dropped here.
     */
    @Synchronized
    fun holderFor(v8: V8): Holder {
        holders.keys.removeAll { it.isReleased }
        return holders.getOrPut(v8) { Holder(v8) }
    }

    class Holder(private val v8: V8) {
        private val objects = HashMap<String, V8Object>()

        @Synchronized
        fun hasBinding(bindingId: String): Boolean = objects[bindingId]?.isReleased == false

        @Synchronized
        fun getObject(bindingId: String): V8Object =
            objects[bindingId] ?: throw IllegalStateException("no script object for binding $bindingId")

        /** Makes the script object of binding: its marked fields and methods. */
        @Synchronized
        fun createObject(binding: V8Binding): V8Object {
            val target = V8Object(v8)
            V8ObjectBinder.bindFields(target, binding)
            V8ObjectBinder.bindMethods(target, binding)
            objects[binding.getBindingId()] = target
            return target
        }
    }
}
