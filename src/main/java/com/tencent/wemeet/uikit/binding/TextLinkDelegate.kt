/*
 * Delegate that stores a TextLink and pushes every assignment to the view, null included, with no
 * check for an unchanged value.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.text.TextLink
import com.tencent.wemeet.uikit.widget.text.WMTextLink
import kotlin.reflect.KProperty

/** 文本链接自定义委托 **/
class TextLinkDelegate(private val lazyView: () -> WMTextLink) {

    private var linkAction: TextLink? = null

    operator fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: TextLink?
    ) {
        linkAction = value
        lazyView().setTextAndLinkAction(linkAction)
    }

    /**
     * Returns the stored value, not one read back from the view.
     */
    operator fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): TextLink? = linkAction
}
