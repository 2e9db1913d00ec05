/*
 * A FrameLayout that makes itself visible when a CoverView2 child is added and hides itself with
 * GONE once its last child is removed, driven by a hierarchy listener set in init.
 */
package com.syvonix.lib.applet.cover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class AutoHideFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // A ViewGroup holds only one hierarchy listener, so setting another one later replaces
        // this one and ends the auto show and hide.
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                showForChild(child)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                hideIfEmpty()
            }
        })
    }

    private fun showForChild(child: View?) {
        // Other kinds of child leave visibility unchanged.
        if (child is CoverView2<*>) {
            visibility = VISIBLE
        }
    }

    private fun hideIfEmpty() {
        if (childCount < 1) {
            visibility = GONE
        }
    }
}
