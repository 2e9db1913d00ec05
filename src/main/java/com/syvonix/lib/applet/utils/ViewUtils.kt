/*
 * Walks up a view's parents to find the closest one that scrolls.
 */
package com.syvonix.lib.applet.utils

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView

object ViewUtils {

    /** The nearest ancestor of [view] that scrolls its content; null when none does. */
    @JvmStatic
    fun findScrollContainer(view: View): ViewGroup? {
        var parent = view.parent
        // The walk ends at the first parent that is not a ViewGroup, which gives null.
        while (parent is ViewGroup) {
            // A parent matches by being a scroll view class, or by being able to scroll now in
            // either direction on either axis.
            if (parent is ScrollView || parent is HorizontalScrollView ||
                parent.canScrollVertically(1) || parent.canScrollVertically(-1) ||
                parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
            ) return parent
            parent = parent.parent
        }
        return null
    }
}
