/*
 * Applies XML attributes to a view that is also a Styleable, using the view's own context and its
 * registered bindings.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.util.AttributeSet
import android.view.View

fun <T>bindAttributes(view: T, attrs: AttributeSet?, defStyleAttr: Int, styleable: IntArray)
where T: View, T: Styleable {
    PropertyFactory.bindAttributes(view.context, view, attrs, defStyleAttr, styleable)
}
