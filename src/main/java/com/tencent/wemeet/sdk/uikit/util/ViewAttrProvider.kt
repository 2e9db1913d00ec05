/*
 * Maps a Boolean onto a provided view's visibility. True shows the view and false sets it to GONE.
 * A read returns true only for VISIBLE, so an INVISIBLE view reads as false.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.view.View

/**
 * 延迟初始化对应的View对象属性
 */
internal class ViewAttrProvider(private val viewProvider: () -> View) : ValueProperty<Boolean> {

    override var value: Boolean
        get() = viewProvider().visibility == View.VISIBLE
        set(value) {
            viewProvider().apply {
                visibility = if (value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

}
