/*
 * Holds the options the circular image helpers read: border on or off, its width and color, and
 * which view cancels async loads.
 */
package com.tencent.wemeet.sdk.base.widget

import android.view.View
import androidx.annotation.ColorRes
import com.tencent.wemeet.module.base.R

data class CircularImageConfig(
    val hasBorder: Boolean,
    val borderWidth: Float = 0f,
    @ColorRes var borderColor: Int = R.color.wm_circle_view_boarder,
    val autoDispose: Boolean = true,
    val viewGroup: View? = null, //当显式关闭autoDispose后，需要任务栈绑定某个有效View
)
