/*
 * Keeps a click listener for a view that is fetched on demand, and applies the listener to that
 * view each time it is assigned.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.view.View

/**
 * 延迟初始化对应的View设置clickListener的ObservableValue
 */
internal class ClickListenerLazyInitializer(private val viewProvider: () -> View) : ValueProperty<View.OnClickListener?> {

    private var clickListener: View.OnClickListener? = null

    override var value: View.OnClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
            // The provider runs on every set, so the view is first needed here and not at
            // construction.
            viewProvider().setOnClickListener(clickListener)
        }

}
