package com.syvonix.lib.applet.canvas.view.binding.annotation

/**
 * A field V8ObjectBinder copies onto the script object of its V8Binding; with binding = true its
 * name and type are also listed in the object's bindingFieldMap.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindingField(val binding: Boolean = false)
