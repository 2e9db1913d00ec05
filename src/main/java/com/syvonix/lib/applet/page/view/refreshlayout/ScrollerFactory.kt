/*
 * Creates a new OverScroller bound to the given context each time it is invoked.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

import android.content.Context
import android.widget.OverScroller

internal class ScrollerFactory(
    private val context: Context
) : () -> OverScroller {
    override fun invoke(): OverScroller {
        return OverScroller(context)
    }
}
