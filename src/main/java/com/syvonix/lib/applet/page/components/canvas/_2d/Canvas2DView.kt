/*
 * Hosts a 2D canvas as an Android View and hands all content drawing to one Canvas2DContext
 * created with the view. That context gets the view's Canvas in onDraw and its pixel size in
 * onSizeChanged. Redraw requests go through renderer(), which picks invalidate or postInvalidate
 * by thread. getContext and getCanvasContext both return the same context instance. getBitmap
 * takes a snapshot by running the normal draw pass into an off-screen bitmap.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.syvonix.lib.applet.modules.ext.dp2pixels
import com.syvonix.lib.applet.modules.ext.dp2pixelsF
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.modules.ext.isMainThread
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject
import kotlin.math.max

class Canvas2DView : View, ICanvas {
    companion object {
        private const val TAG = "Canvas2DView"
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * One context per view; every getContext or getCanvasContext call returns this instance
     * regardless of the requested type.
     */
    private val canvasContext = Canvas2DContext(this)
    private val debugRectF = RectF()
    /**
     * Stroke width, text size and dash lengths are converted from dp so the overlay keeps its look
     * across densities; at density 3, the 4dp dashes and gaps become 12px each.
     */
    private val debugPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        isAntiAlias = true
        strokeWidth = context.dp2pixelsF(1)
        textSize = context.dp2pixelsF(8)
        pathEffect =
            DashPathEffect(
                floatArrayOf(context.dp2pixelsF(4), context.dp2pixelsF(4)),
                0f
            )
    }
    private val debugPadding = context.dp2pixels(8)
    private var textLT = ""
    private var textRT = ""
    private var textRB = ""
    private var textLB = ""
    private var textLC = ""
    private var textTC = ""
    private var textRC = ""
    private var textBC = ""

    init {
        // Renders into an off-screen hardware layer, so blend modes such as PorterDuff CLEAR act
        // on this view's own layer rather than on what lies beneath it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // The frame's content comes entirely from the context; the view draws nothing of its own
        // here.
        canvas?.run {
            canvasContext.onDraw(this)
        }
    }

    /**
     * Labels sit inside debugRectF, inset by debugPadding. Because drawText's y is the text
     * baseline, the top and middle rows add textSize to y, and right-side labels subtract their
     * measured width so they end at the padding.
     */
    private fun drawDebugLines(canvas: Canvas) {
        with(canvas) {
            // 参考线
            debugPaint.style = Paint.Style.STROKE
            drawRect(
                debugRectF,
                debugPaint
            )
            // 中轴线
            drawLine(
                debugRectF.centerX(),
                debugRectF.top,
                debugRectF.centerX(),
                debugRectF.bottom, debugPaint
            )
            drawLine(
                debugRectF.left,
                debugRectF.centerY(),
                debugRectF.right,
                debugRectF.centerY(), debugPaint
            )
            // 参考线文字
            debugPaint.style = Paint.Style.FILL_AND_STROKE
            // L-T-left
            drawText(
                textLT,
                debugRectF.left + debugPadding,
                (debugRectF.top + debugPaint.textSize + debugPadding),
                debugPaint
            )

            // R-T-right
            drawText(
                textRT,
                (debugRectF.right - debugPaint.measureText(textRT) - debugPadding),
                (debugRectF.top + debugPaint.textSize + debugPadding),
                debugPaint
            )

            drawText(
                textLB,
                (debugRectF.left + debugPadding),
                (debugRectF.bottom - debugPadding),
                debugPaint
            )

            // R-B-right
            drawText(
                textRB,
                (debugRectF.right - debugPaint.measureText(textRB) - debugPadding),
                (debugRectF.bottom - debugPadding),
                debugPaint
            )

            drawText(
                textLC,
                (debugRectF.left + debugPadding),
                (debugRectF.centerY() + debugPaint.textSize + debugPadding),
                debugPaint
            )

            drawText(
                textTC,
                (debugRectF.centerX() + debugPadding),
                (debugRectF.top + debugPaint.textSize + debugPadding),
                debugPaint
            )

            drawText(
                textRC,
                (debugRectF.right - debugPaint.measureText(textRC) - debugPadding),
                (debugRectF.centerY() + debugPaint.textSize + debugPadding),
                debugPaint
            )


            drawText(
                textBC,
                (debugRectF.centerX() + debugPadding),
                (debugRectF.bottom - debugPadding),
                debugPaint
            )
            // Shows only the last ten characters of the id. "abcdefghijklmn" (14 chars) starts at
            // index 4 and gives "efghijklmn". max(…, 0) keeps ids shorter than ten characters
            // whole instead of producing a negative index.
            val canvasId1 = canvasId
            drawText(
                canvasId1.substring(max(canvasId1.length - 10, 0)),
                0f,
                20f,
                debugPaint
            )
        }
    }

    /**
     * invalidate may only be called on the UI thread, while postInvalidate queues the redraw from
     * any thread; either way onDraw runs later on the UI thread.
     */
    override fun renderer() {
        if (isMainThread()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    /**
     * The type and options arguments are ignored; only the single 2D context exists.
     */
    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return canvasContext
    }

    /**
     * Converts pixels to dp by dividing by the screen density, so 1080 px at density 3 gives 360
     * dp; the height getter works the same way.
     */
    override fun getWidthDp(): Float = getWidth().div(context.getDensity())

    override fun getHeightDp(): Float = getHeight().div(context.getDensity())

    override fun getCanvasContext(): Canvas2DContext = canvasContext

    /**
     * The id is the view tag's string form, and "default" when no tag is set, so untagged views
     * all share that id.
     */
    override fun getCanvasId(): String = getTag()?.toString() ?: "default"


    /**
     * Draws the full View pass, including the background and onDraw, into an ARGB_8888 bitmap of
     * the view's current pixel size. Before layout the width or height is 0, and
     * Bitmap.createBitmap throws for that.
     */
    override fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Passes the new pixel size to the context after the View has updated its own size
     * bookkeeping.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        canvasContext.onSizeChanged(w, h)
    }
}
