/*
 * An embedded element that adds one method on top of its base class: that method passes the given
 * native pointer to the base class's native destroy call.
 */
package com.tencent.wemeet.components.webview.embedded.elements

import androidx.annotation.Keep

import com.tencent.wemeet.components.webview.embedded.ElementAttributes
import com.tencent.wemeet.components.webview.embedded.TmEmbeddedElement

import kotlin.jvm.JvmOverloads

@Keep
class SystemEmptyWebElement @JvmOverloads constructor(
    attributes: ElementAttributes? = null,
) : TmEmbeddedElement(attributes) {
    fun destroyEmbedded(nativePtr: Long) {
        callNativeDestroyEmbedded(nativePtr)
    }
}
