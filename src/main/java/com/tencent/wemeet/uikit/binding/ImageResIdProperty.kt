/*
 * Forwards an icon button's imageResId without keeping state of its own, and writes to the button
 * only when the new string differs.
 */
package com.tencent.wemeet.uikit.binding

import com.tencent.wemeet.uikit.widget.button.IconButton
import kotlin.reflect.KProperty

internal class ImageResIdProperty(private val lazyView: () -> IconButton) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): String {
        return lazyView().imageResId
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, imageResId: String) {
        if (lazyView().imageResId != imageResId) {
            lazyView().imageResId = imageResId
        }
    }

}
