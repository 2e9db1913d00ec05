/*
 * Copies a Kotlin object's annotated fields onto a V8Object through reflection and registers its
 * annotated methods as JavaScript functions. bindFields writes the current value of each
 * BindingField field under the field's name. For fields whose annotation sets binding, it records
 * metadata in a registry stored as bindingFieldMap. It also lists a V8Binding receiver's care-for
 * keys as careForFieldIds. bindMethods exposes each V8Method method under its annotated name or
 * its Kotlin name. Values are read once, at call time.
 */
package com.syvonix.lib.applet.canvas.view.binding

import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.canvas.view.binding.annotation.BindingField
import com.syvonix.lib.applet.canvas.view.binding.annotation.V8Method
import com.syvonix.lib.applet.canvas.view.bridge.V8BindingRegistry

object V8ObjectBinder {

    fun bindFields(target: V8Object, bindingReceiver: Any) {
        // A new registry is made on the target's runtime for each call, filled while fields are
        // visited, and attached at the end.
        val bindingRegistry = V8BindingRegistry.create(target.runtime)
        // declaredFields returns only fields declared on the receiver's own class, not inherited
        // ones.
        val fields = bindingReceiver.javaClass.declaredFields
        fields.forEach { field ->
            if (field.isAnnotationPresent(BindingField::class.java)) {
                val annotation = field.getAnnotation(BindingField::class.java)
                annotation?.let {
                    // A wrongly typed field aborts the whole bind with an exception, while fields
                    // already added stay on target.
                    if (!isBindableType(field.type))
                        throw IllegalStateException("V8Field must mark to int, boolean, double, String or V8Binding")
                    field.isAccessible = true
                    val fieldName = field.name
                    val fieldType = field.type
                    // Int, Boolean and Double here are JVM primitive classes, so a nullable Int?
                    // field, whose type is java.lang.Integer, fails isBindableType above.
                    when (fieldType) {
                        Int::class.java -> {
                            val value = field.getInt(bindingReceiver)
                            target.add(fieldName, value)
                        }
                        Boolean::class.java -> {
                            val value = field.getBoolean(bindingReceiver)
                            target.add(fieldName, value)
                        }
                        Double::class.java -> {
                            val value = field.getDouble(bindingReceiver)
                            target.add(fieldName, value)
                        }
                        String::class.java -> {
                            // A null String is added as null rather than skipped.
                            val value = field.get(bindingReceiver) as? String
                            target.add(fieldName, value)
                        }
                        else -> {
                            // Only V8Binding subtypes reach this branch, and a null value adds
                            // null; otherwise the nested object's own toV8Object result is stored.
                            val value = field.get(bindingReceiver) as? V8Binding
                            target.add(fieldName, value?.toV8Object(target.runtime))
                        }
                    }
                    if (annotation.binding) {
                        // The metadata holds the name, whether the type is a V8Binding, and the
                        // JVM class name; this handle is released when the use block ends.
                        V8Object(target.runtime).use {
                            it.add("name", fieldName)
                            it.add("isV8BindingType", V8Binding::class.java.isAssignableFrom(field.type))
                            it.add("typeName", field.type.name)

                            V8BindingRegistry.register(bindingRegistry, fieldName, it)
                        }
                    }
                    field.isAccessible = false
                }

            }

        }
        target.add("bindingFieldMap", bindingRegistry)
        // The registry is closed only after target has taken it as bindingFieldMap.
        bindingRegistry.close()

        // The key list is written only for V8Binding receivers with a non-empty list; CanvasView,
        // for example, yields ["width", "height"].
        if (bindingReceiver is V8Binding && bindingReceiver.getCareForFieldKeys().isNotEmpty()) {
            val keys = bindingReceiver.getCareForFieldKeys()
            val careForFields = V8Array(target.runtime)
            keys.forEach {
                careForFields.push(it)
            }
            target.add("careForFieldIds", careForFields)
            careForFields.close()
        }

    }

    fun bindMethods(target: V8Object, bindingReceiver: Any) {
        val methods = bindingReceiver.javaClass.declaredMethods
        methods.forEach { method ->
            if (method.isAnnotationPresent(V8Method::class.java)) {
                val annotation = method.getAnnotation(V8Method::class.java)
                annotation?.let {
                    // An empty jsFuncName falls back to the Kotlin name, so a method drawRect with
                    // no jsFuncName is callable from JS as drawRect.
                    val jsFuncName = it.jsFuncName.let { name ->
                        if (name.isEmpty()) method.name else name
                    }
                    // The method is registered by its Java name and parameter types on the
                    // receiver.
                    target.registerJavaMethod(bindingReceiver, method.name, jsFuncName, method.parameterTypes)
                }
            }
        }
    }

    /**
     * Any class implementing V8Binding passes; the other accepted types are exactly int, boolean,
     * double and String.
     */
    fun isBindableType(type: Class<*>): Boolean =
        Int::class.java == type
                || Boolean::class.java == type
                || Double::class.java == type
                || String::class.java == type
                || V8Binding::class.java.isAssignableFrom(type)

}
