/*
 * Placeholder view that sets itself GONE when constructed, so it takes no space; JvmOverloads
 * generates the constructors that XML inflation calls.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 空白占位控件，始终不可见
 */
class LayoutTemplateStub @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    init {
        visibility = GONE
    }
}
