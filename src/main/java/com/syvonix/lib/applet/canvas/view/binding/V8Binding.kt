/*
 * Lets an object present itself to a V8 runtime as one V8Object, cached per runtime under a
 * binding id, and name the field keys it wants tracked.
 */
package com.syvonix.lib.applet.canvas.view.binding

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object

interface V8Binding {
    // Reuses the cached object for this binding id, or creates one
    fun toV8Object(v8: V8): V8Object {
        val holder = BindingCache.holderFor(v8)
        return if (holder.hasBinding(getBindingId())) {
            holder.getObject(getBindingId())
        } else {
            holder.createObject(this)
        }
    }

    /**
     * The default id is the hash code, so objects with equal hash codes share one cached object.
     */
    fun getBindingId(): String = hashCode().toString()

    fun getCareForFieldKeys(): Array<String> = emptyArray()

    companion object

}
