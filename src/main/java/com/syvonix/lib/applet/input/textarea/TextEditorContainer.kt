/*
 * Holds page editor views in a frame layout; setEmbedded(true) makes it fully transparent, while
 * false leaves alpha unchanged.
 */
package com.syvonix.lib.applet.input.textarea

import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore

@SuppressLint("ViewConstructor")
class TextEditorContainer(val pageCore: PageCore) : FrameLayout(pageCore.context) {

    fun setEmbedded(embedded: Boolean) {
        if (embedded) {
            alpha = 0f
        }
    }
}
