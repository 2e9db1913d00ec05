/*
 * An ImageView that can paint a translucent color over its drawn image. setMaskVisible toggles the
 * overlay and assigning maskColor changes it; both call invalidate so the next onDraw shows the
 * change.
 */
package com.tencent.wemeet.module.chat.view.im

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@SuppressLint("AppCompatCustomView")
@WemeetModule(name = "chat")
class MaskImageView : ImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var maskVisible = false
    /**
     * The default is ARGB 0x81FFFFFF, roughly half-opaque white. toInt is needed because the
     * literal exceeds Int.MAX_VALUE.
     */
    var maskColor: Int = 0x81FFFFFF.toInt()
        set(value) {
            field = value
            invalidate()
        }


    fun setMaskVisible(visible: Boolean) {
        maskVisible = visible
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!maskVisible) return
        // SRC_OVER blends the color over what super.onDraw painted, so the image shows through.
        // The fill covers the whole canvas clip, not just the drawable bounds.
        canvas.drawColor(maskColor, PorterDuff.Mode.SRC_OVER)
    }
}
