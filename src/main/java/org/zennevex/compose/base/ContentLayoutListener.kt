/*
 * Re-measures the view it listens to against the maximum width of the captured
 * BoxWithConstraintsScope, then writes the content's size back into the compose's width and height
 * values in dp. This runs on every layout change of that view. The width is clamped to between 10
 * dp and maxWidth. The height is stored unclamped.
 */
package org.zennevex.compose.base

import android.view.View
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp

class ContentLayoutListener(
    private val density: Density,
    private val scope: BoxWithConstraintsScope,
    private val compose: RichTextCompose
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (v == null) {
            return
        }
        //按最大宽度重新测量textView，得到内容所需的宽高

        // 1. 创建宽为 AT_MOST、高为 UNSPECIFIED 模式的 MeasureSpec
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            with(density) { scope.maxWidth.roundToPx() },
            View.MeasureSpec.AT_MOST
        )
        // An UNSPECIFIED height, whose size argument is ignored, lets the view report the full
        // height its content needs, whatever its parent allows.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )

        // 2. 开始测量子 View
        v.measure(widthMeasureSpec, heightMeasureSpec)

        // 3. 获取测量出的宽高
        val measuredWidth = v.measuredWidth
        val measuredHeight = v.measuredHeight

        // A 4 px wide result at density 1 becomes 4 dp and is raised to 10 dp.
        compose.width.value = with(density) { measuredWidth.toDp() }.coerceIn(
            minimumValue = 10.dp,
            maximumValue = scope.maxWidth
        )
        compose.height.value = with(density) { measuredHeight.toDp() }
    }
}
