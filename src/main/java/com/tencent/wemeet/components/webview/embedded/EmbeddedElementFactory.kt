/*
 * Creates elements through the shared WebViewService. It asks the service for an instance of the
 * given class, then wraps the returned WebViewElement in GuardedEmbeddedElement so that the
 * delegate's failures are logged rather than thrown.
 */
package com.tencent.wemeet.components.webview.embedded

import com.tencent.wemeet.sdk.parcel.toParcelable

/**
 * EmbeddedElementFactory 用于创建 EmbeddedElement 的工厂类
 */
class EmbeddedElementFactory<T : EmbeddedElement>(private val elementClass: Class<T>) : ElementFactory {

    override fun createEmbeddedElement(path: String, attributes: ElementAttributes): EmbeddedElement? {

        // Returns null when there is no service connection, and also when createElement returns
        // null; path is not used.
        val provider = WebViewServiceHolder.provider ?: return null

        val element = provider.createElement(
            elementClass.toParcelable(),
            attributes.getAttributes(),
        ) ?: return null

        return GuardedEmbeddedElement(element)
    }
}
