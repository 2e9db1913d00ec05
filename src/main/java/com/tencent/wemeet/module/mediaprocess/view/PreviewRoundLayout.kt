/*
 * Clips every child drawing to a rounded rectangle the size of the view. The path is rebuilt on
 * each dispatchDraw, so it follows the current width and height.
 */
package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "media_process")
class PreviewRoundLayout @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }

    private var radius: Float = 0f

    /**
     * Radius starts at 0, which gives square corners. No invalidate is made here, so a new value
     * shows on the next draw.
     */
    fun setRadius(radius: Float) {
        this.radius = radius
    }
    
}
