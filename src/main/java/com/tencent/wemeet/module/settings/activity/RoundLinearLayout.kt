/*
 * A LinearLayout that clips its children to a rectangle with rounded corners. Each draw builds the
 * outline again in a reused Path, clips the canvas to it, draws the children, then restores the
 * canvas. Views too small for two corner radii are drawn unclipped.
 */
package com.tencent.wemeet.module.settings.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil2

@WemeetModule(name = "settings")
class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs) {
    private val radius: Int
    private val clipPath: Path

    init {
        // A software layer makes the path clip get drawn by the software renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        radius = DensityUtil2.dpToPxByDensity(8f)
        clipPath = Path()
    }

    /**
     * Only the children are clipped; the layout's own background is drawn before dispatchDraw and
     * keeps square corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val rectX = radius
        val rectY = radius
        // Width must be at least twice the radius and height strictly more. With a 24px radius, a
        // 300x48 view fails the height test and gets square corners.
        if (measuredWidth >= 2 * rectX && measuredHeight > 2 * rectY) {
            // The Path is reused and reset each frame, which avoids a new allocation on every
            // draw.
            clipPath.reset()
            clipPath.moveTo(rectX.toFloat(), 0F)
            clipPath.lineTo((measuredWidth - rectX).toFloat(), 0F)
            // Each corner is a quadratic curve whose control point is the true corner. For a
            // 300x100 view with a 24px radius, the top edge runs from (24,0) to (276,0), then
            // curves through (300,0) to (300,24).
            clipPath.quadTo(measuredWidth.toFloat(), 0F, measuredWidth.toFloat(), rectY.toFloat())
            clipPath.lineTo(measuredWidth.toFloat(), (measuredHeight - rectY).toFloat())
            clipPath.quadTo(
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                (measuredWidth - rectX).toFloat(),
                measuredHeight.toFloat()
            )
            clipPath.lineTo(rectX.toFloat(), measuredHeight.toFloat())
            clipPath.quadTo(
                0F,
                measuredHeight.toFloat(),
                0F,
                (measuredHeight - rectY).toFloat()
            )
            clipPath.lineTo(0F, rectY.toFloat())
            clipPath.quadTo(0F, 0F, rectX.toFloat(), 0F)
            val count = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            // Restoring to the saved count keeps the clip from affecting anything drawn after the
            // children.
            canvas.restoreToCount(count)
        } else {
            super.dispatchDraw(canvas)
        }
    }
}
