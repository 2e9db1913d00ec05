/*
 * Serves element creation across the binder. ProviderBinderCallback hands out this singleton as
 * the binder. createElement builds an instance of the class in the descriptor, wraps it in
 * EmbeddedElementAdapter and returns it. The class needs either a public constructor taking
 * ElementAttributes or a public no-argument one. A failure during construction is logged and
 * answered with an EmptyWebViewElement, so the caller gets an inert element instead of an
 * exception.
 */
package com.tencent.wemeet.components.webview.embedded

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.components.webview.WebViewElement
import com.tencent.wemeet.components.webview.WebViewService
import com.tencent.wemeet.ipc.IBinderFactory
import com.tencent.wemeet.sdk.parcel.ElementDescriptor
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.reflect.Constructor

object EmbeddedElementProvider : WebViewService.WebViewServiceStub() {

    internal class ProviderBinderCallback : IBinderFactory {

        override fun createBinder(params: Bundle?, callback: (IBinder?) -> Unit) {
            // Every request gets the same singleton, whatever params holds.
            callback(EmbeddedElementProvider)
        }
    }

    private fun <T> findConstructor(elementClass: Class<T>, vararg parameterTypes: Class<*>): Constructor<out T>? {
        return try {
            elementClass.getConstructor(*parameterTypes)
        } catch (e: NoSuchMethodException) {
            // A missing constructor is not an error here; instantiateElement then falls back to
            // the no-argument constructor.
            null
        }
    }

    private fun instantiateElement(elementClass: Class<EmbeddedElement>, attributes: ElementAttributes?): EmbeddedElement {

        // When both constructors exist, the ElementAttributes one wins. It receives null when the
        // caller passed no attributes map.
        findConstructor(elementClass, ElementAttributes::class.java)?.let { constructor ->
            return constructor.newInstance(attributes)
        }

        // Throws if there is no public no-argument constructor; createElement catches this.
        return elementClass.newInstance()
    }

    private fun parseAttributes(map: Map<Any?, Any?>): ElementAttributes {
        // Keys and values are turned into strings, so a null becomes "null" and the number 5
        // becomes "5". When two keys are equal after conversion, the later entry's value is kept.
        return ElementAttributes.fromMap(map.entries.associate { (key, value) -> key.toString() to value.toString() })
    }

    /**
     * 目前 EmbeddedElement 强制要求构造函数必须是一个或无或 ElementAttributes
     */
    override fun createElement(descriptor: ElementDescriptor, attributes: Map<Any?, Any?>?): WebViewElement {

        return runCatching {

            val embeddedElement = instantiateElement(descriptor.clazz as Class<EmbeddedElement>, attributes?.let { parseAttributes(it) })

            wrapElement(embeddedElement)

        }.getOrElse {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[wee] create element error: $descriptor, attrs = $attributes", it, "unknown_file", "unknown_method", 0)
            WebViewElement.EmptyWebViewElement()
        }
    }

    private fun wrapElement(element: EmbeddedElement): WebViewElement {
        return EmbeddedElementAdapter(element)
    }
}
