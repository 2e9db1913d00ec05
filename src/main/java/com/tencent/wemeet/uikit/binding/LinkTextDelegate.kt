/*
 * Delegate for a link label's text. It caches the last string and rebuilds the view's TextLink,
 * with the fixed click action, only when the text changes.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import com.tencent.wemeet.uikit.widget.text.TextLink
import com.tencent.wemeet.uikit.widget.text.WMTextLink
import kotlin.reflect.KProperty

/**
 * 链接文本的自定义委托
 */
class LinkTextDelegate(
    private val lazyView: () -> WMTextLink,
    private val clickAction: ((View) -> Unit)?
) {
    private var text: String = ""

    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: String
    ) {
        if (text != value) {
            text = value
            // The view is fetched here only once a real change has happened.
            lazyView().textLink = TextLink(text, clickAction)
        }
    }

    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): String = text
}
