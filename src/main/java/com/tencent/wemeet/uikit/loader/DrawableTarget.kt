/*
 * Receiver that a loader can hand a Drawable to or reset.
 */
package com.tencent.wemeet.uikit.loader

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun setDrawable(drawable: Drawable)
    fun reset()
}
