/*
 * A dark toolbar header. It inflates its binding into itself, pads 12dp on the left and right with
 * no vertical padding, and sets a dark background. It also enlarges the touch areas of the left,
 * right and action buttons and takes its minimum height from the toolbar dimension.
 */
package com.tencent.wemeet.sdk.uikit.headerveiw

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.BundleCallback

class WmBlackHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = BundleCallback.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.wm_text_secondary_dark_60))
        val padding = DisplayUtil.dpToPx(12f)
        setPadding(padding, 0, padding, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.wm_bg_dark))
        // Enlarging the touch areas lets small icons react to taps just outside their visible
        // bounds.
        binding.leftButton.expandTouchArea()
        binding.rightButton.expandTouchArea()
        binding.actionButton.expandTouchArea()
        minHeight = DisplayUtil.dp2px(R.dimen.wm_toolbar_height)
    }
}
