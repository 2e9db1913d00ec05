/*
 * Draws one filled bar rotated 135 degrees about the centre of the view's layout size, in one of
 * two colours chosen by choseState. setThickness builds the bar from layoutParams, so fixed layout
 * width and height must be set before it is called. Nothing is drawn until it has been called.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

class ThicknessChooseView : View {
    private var thicknessRect: Rect? = null
    /**
     * Setting this redraws the view, whereas setColors and setThickness show only at the next
     * draw.
     */
    var choseState = false
        set(value) {
            field = value
            invalidate()
        }

    private val horizontalInsetDp = 15
    private val angle = 135f

    private var unSelectedColor = -0x1
    private var selectedColor = -0x1000000

    private var paint = Paint()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    fun setColors(
        @ColorInt unSelectedColor: Int, @ColorInt selectedColor: Int
    ) {
        this.unSelectedColor = unSelectedColor
        this.selectedColor = selectedColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (choseState) {
            paint.color = selectedColor
        } else {
            paint.color = unSelectedColor
        }
        thicknessRect?.let {
            canvas.save()
            // Rotates about the same layoutParams centre that setThickness used, so the bar turns
            // in place.
            canvas.rotate(angle, layoutParams.width / 2f, layoutParams.height / 2f)
            canvas.drawRect(thicknessRect!!, paint)
            canvas.restore()
        }
    }

    /**
     * @param thickness 单位为 dp
     */
    fun setThickness(thickness: Int) {
        // Rounds dp to px. At density 2, a thickness of 3 gives 6 px and the 15 dp inset gives 30
        // px. For 100 by 100 layout params the bar then spans 47 to 53 across and 15 to 85 down
        // before rotation.
        val thicknessPx = (0.5f + thickness * resources.displayMetrics.density).toInt()
        val horizontalInsetPx = (0.5f + horizontalInsetDp * resources.displayMetrics.density).toInt()

        val height = layoutParams.height - horizontalInsetPx
        val pivotX = layoutParams.width / 2
        val pivotY = layoutParams.height / 2

        val left = pivotX - thicknessPx / 2
        val right = pivotX + thicknessPx / 2
        val top = pivotY - height / 2
        val bottom = pivotY + height / 2
        thicknessRect = Rect(left, top, right, bottom)
    }

}
