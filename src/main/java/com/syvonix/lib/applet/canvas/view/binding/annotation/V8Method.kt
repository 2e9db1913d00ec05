package com.syvonix.lib.applet.canvas.view.binding.annotation

/**
 * A method V8ObjectBinder exposes on the script object, as jsFuncName (its own name when empty).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class V8Method(val jsFuncName: String = "")
