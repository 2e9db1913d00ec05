package com.syvonix.lib.applet.canvas.view.bridge

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object

/**
 * The bindingFieldMap of a bound script object: field name -> what the script side needs to know
 * of that field (its name, whether it is itself a binding, its type name).
 */
object V8BindingRegistry {

    fun create(runtime: V8): V8Object = V8Object(runtime)

    fun register(registry: V8Object, fieldName: String, fieldInfo: V8Object) {
        registry.add(fieldName, fieldInfo)
    }
}
