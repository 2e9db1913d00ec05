/*
 * Annotation holding an integer name, kept at runtime for reflection.
 */
package com.tencent.wemeet.components.webview.embedded

@Retention(AnnotationRetention.RUNTIME)
annotation class ElementId(val name: Int)
