/*
 * Shows a drawable resource in an ImageView fetched from the provider on each access. Every
 * assignment makes the view visible and sets the image; reads return the last assigned id, or -1
 * before any assignment.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

class DrawableBinding(private val viewProvider: () -> ImageView) : ValueProperty<Int> {
    @DrawableRes
    override var value: Int = -1
        set(value) {
            viewProvider().visibility = View.VISIBLE
            viewProvider().setImageResource(value)
            field = value
        }
}
