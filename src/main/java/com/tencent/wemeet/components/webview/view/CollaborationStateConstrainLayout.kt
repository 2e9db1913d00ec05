package com.tencent.wemeet.components.webview.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 协作模式（内嵌浏览器模式）下的ConstrainLayout
 */
class CollaborationStateConstrainLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
