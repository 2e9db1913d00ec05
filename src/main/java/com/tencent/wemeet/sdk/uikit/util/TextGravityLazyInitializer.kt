/*
 * Caches a gravity value, which is start and top until it is set, and pushes it to the provided
 * TextView on each assignment; reads return the cache, not the view.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.view.Gravity
import android.widget.TextView

/**
 * 延迟初始化对应的textView设置Gravity的ObservableValue
 */
internal class TextGravityLazyInitializer(private val textViewProvider: () -> TextView) :
    ValueProperty<Int> {

    private var gravity: Int = Gravity.START or Gravity.TOP

    override var value: Int
        get() = gravity
        set(value) {
            gravity = value
            textViewProvider().gravity = gravity
        }

}
