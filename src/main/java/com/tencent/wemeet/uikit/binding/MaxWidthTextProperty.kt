/*
 * Sets a TextView's text while capping its width: text wider than maxWidthPixel pins the layout
 * width to that cap, and narrower text returns the width to WRAP_CONTENT.
 */
package com.tencent.wemeet.uikit.binding

import android.view.ViewGroup
import android.widget.TextView
import kotlin.reflect.KProperty

internal class MaxWidthTextProperty(private val maxWidthPixel: Int, private val lazyView: () -> TextView) {

    operator fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return lazyView().text
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, text: CharSequence) {
        if (lazyView().text != text) {
            // Width is measured with the view's paint and ignores padding; with a 200px cap, text
            // measuring 250px gets width 200 and text measuring 120px gets WRAP_CONTENT.
            if (with(TextViewUtils) { lazyView().measureTextWidth(text) } > maxWidthPixel) {
                // layoutParams must already be set, and requestLayout runs only when the width
                // actually changes.
                if (lazyView().layoutParams.width != maxWidthPixel) {
                    lazyView().layoutParams.width = maxWidthPixel
                    lazyView().requestLayout()
                }
            } else {
                if (lazyView().layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lazyView().layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    lazyView().requestLayout()
                }
            }
            lazyView().text = text
        }
    }

}
