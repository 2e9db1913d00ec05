package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow

/**
 * [PopupWindow]，保留构造时传入的Context
 */
abstract class ContextAvailablePopupWindow(
    val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : PopupWindow(context, attrs, defStyleAttr, defStyleRes)
