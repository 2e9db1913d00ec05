/*
 * Inflates its tip layout straight into itself and gives itself layout params with wrap-content
 * width and a fixed height.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.databinding.ToolBarWaitingCountTipViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil

@WemeetModule(name = "member")
class ToolBarWaitingCountTipView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the root attaches the inflated views under this ConstraintLayout, and the
     * public binding lets callers reach them.
     */
    val binding = ToolBarWaitingCountTipViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // dp2px turns 14 dp into pixels for the current screen density.
        val height = DensityUtil.dp2px(14.0f)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            height
        )
    }

}
