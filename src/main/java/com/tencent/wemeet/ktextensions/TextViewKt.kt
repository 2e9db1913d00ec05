/*
 * Shortcuts for TextView compound drawables and auto-sizing. Each one-side setter passes 0 or null
 * for the other three sides, which clears them.
 */
@file:JvmName("TextViewKt")

package com.tencent.wemeet.ktextensions

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat

/**
 * Resource id 0 means no drawable, so all four sides are cleared.
 */
fun TextView.clearAllCompoundDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}

fun TextView.disableAutoSize() {
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
}

/**
 * Sizes are in pixels. A configuration that TextViewCompat rejects with IllegalArgumentException,
 * such as a maximum not above the minimum, is only printed.
 */
fun TextView.setAutoSizeTextTypeUniformWithConfiguration(minSize: Int, maxSize: Int, stepGranularity: Int) {
    try {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSize, maxSize, stepGranularity, TypedValue.COMPLEX_UNIT_PX)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

fun TextView.setLeftCompoundDrawablesWithIntrinsicBounds(@DrawableRes leftDrawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, 0, 0)
}

fun TextView.setRightCompoundDrawablesWithIntrinsicBounds(@DrawableRes rightDrawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableRes, 0)
}

fun TextView.setTopCompoundDrawablesWithIntrinsicBounds(@DrawableRes topDrawableRes: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, topDrawableRes, 0, 0)
}

/**
 * A null drawable clears the right side; a non-null one is bounded to its intrinsic size.
 */
fun TextView.setRightCompoundDrawablesWithIntrinsicBounds(rightDrawable: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null)
}
