/*
 * Adds weight handling to an orientation-switching linear layout: each time its layout params are
 * applied, the view's own weight in its parent becomes 0 when collapsed and 1 otherwise, followed
 * by a layout request.
 */
package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.AutoChangeOrientationLinearLayout

@WemeetModule(name = "media_process")
class BeautyImmersiveAdjustLandscapeHeightDimensionLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AutoChangeOrientationLinearLayout(context, attributeSet) {

    override fun applyLayoutParams(collapsed: Boolean, animated: Boolean) {
        super.applyLayoutParams(collapsed, animated)
        (this.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.weight = if (collapsed) {
                0f
            } else {
                1f
            }
        }
        requestLayout()
    }

}
