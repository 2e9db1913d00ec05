/*
 * Carries out 2D context-style drawing calls (paths, rectangles, text, images and transforms) on
 * the Android Canvas held by a CanvasView. Path commands build up a current Path2D, which stroke,
 * fill and clip then draw or apply. Style setters only store values in a PaintState2 delegate,
 * which later supplies the fill, stroke and image paints. save and restore keep the canvas save
 * stack, the delegate and a stack of paths in step. Each canvas call in the class goes through
 * runOnCanvas, which locks on the painter, skips the work while the view is inactive and logs any
 * exception instead of throwing it.
 */
package com.syvonix.lib.applet.canvas.painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.canvas.view.path.Path2D
import com.syvonix.lib.applet.canvas.bitmap.BitmapSource
import com.syvonix.lib.applet.canvas.bitmap.ImageData
import com.syvonix.lib.applet.canvas.BitmapOp
import com.syvonix.lib.applet.canvas.CanvasContext
import com.syvonix.lib.applet.canvas.base.context.PaintStyle
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.canvas.base.context.PaintState
import com.syvonix.lib.applet.canvas.base.context.PaintState2
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.Stack
import kotlin.math.min

/**
 * The delegate holds all style state, so two painters given the same PaintState2 would share fill,
 * stroke and font settings.
 */
open class CanvasPainter constructor(private val context: CanvasView, private val delegate: PaintState2 = PaintState2()) : CanvasContext {

    /**
     * This is the path that moveTo, lineTo, arc and rect add to. save swaps it for a new one, so
     * each saved level has its own path.
     */
    private var path: Path2D = Path2D()
    /**
     * Holds one path for each canvas save taken through save(), so restore can bring back the path
     * that was current at that save.
     */
    private val pathStack = Stack<Path2D>()
    /**
     * Scratch path used by buildPath. It is reset on each use, so it never carries shapes from one
     * call to the next.
     */
    private val tempPath = Path2D()
    private val bounds = RectF()
    private val srcRect = Rect()
    private val dstRect = Rect()
    /**
     * Shared scratch matrix for setTransform, transform and currentTransform. It is also written
     * inside the runOnCanvas lock.
     */
    private val matrix = Matrix()

    companion object;

    /**
     * Returns the canvas directly, without the active check or lock that runOnCanvas adds.
     */
    fun getCanvas() = context.androidCanvas

    /**
     * restoreToCount(1) drops every saved canvas level. The path stack and delegate are cleared to
     * match, but the current path is kept.
     */
    fun reset() = CanvasPainter@ runOnCanvas {
        it.restoreToCount(1)
        pathStack.clear()
        delegate.reset()
    }

    /**
     * If the view is inactive, none of these steps run, so the canvas, delegate and path stack
     * stay in step.
     */
    fun save() = CanvasPainter@ runOnCanvas {
        it.save()
        delegate.save()
        pathStack.push(path)
        path = Path2D()
    }

    override fun restore() = CanvasPainter@ runOnCanvas {
        // An unmatched restore returns here before popping, so pathStack is never popped while it
        // is empty.
        if (it.saveCount <= 1) {
            return@runOnCanvas
        }
        it.restore()
        delegate.restore()
        path = pathStack.pop()
    }

    /**
     * Only the current path is emptied. Paths saved on pathStack stay as they are.
     */
    fun beginPath() {
        path.reset()
    }

    override fun closePath() {
        path.close()
    }

    /**
     * Drawing does not consume the path, so the same path can be stroked and then filled.
     */
    fun stroke() = CanvasPainter@ runOnCanvas {
        it.drawPath(path, delegate.getStrokePaint())
    }

    fun fill() = CanvasPainter@ runOnCanvas {
        it.drawPath(path, delegate.getFillPaint())
    }

    /**
     * The clip stays on the canvas until a restore that matches an earlier save.
     */
    fun clip() = CanvasPainter@ runOnCanvas {
        it.clipPath(path)
    }

    override fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    override fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    override fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float) {
        path.quadTo(cpx, cpy, x, y)
    }

    override fun bezierCurveTo(cp1x: Float, cp1y: Float, cp2x: Float, cp2y: Float, x: Float, y: Float) {
        path.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y)
    }

    override fun arcTo(x1: Float, y1: Float, x2: Float, y2: Float, radius: Float) {
        path.addRoundedCorner(x1, y1, x2, y2, radius)
    }

    /**
     * Angles come in as radians and are turned into degrees for Path.arcTo. For example, π/2
     * becomes 90.
     */
    override fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean) {
        val startDegrees = (startAngle / Math.PI * 180f).toFloat()
        val endDegrees = (endAngle / Math.PI * 180f).toFloat()
        bounds.set(
            x - radius,
            y - radius,
            x + radius,
            y + radius
        )
        var sweep = endDegrees - startDegrees
        // The check uses exact float modulo. A sweep of 720 (0 to 4π) also lands here and still
        // yields only one turn, made of two 180-degree arcs.
        if (sweep != 0f && (sweep % 360) == 0f) {
            // A sweep that is a whole multiple of 360 degrees is added as two half arcs
            val s = if (sweep < 0) -180f else 180f
            path.arcTo(bounds, startDegrees, s)
            path.arcTo(bounds, startDegrees + s, s)
        } else {
            // Anticlockwise with end past start gives a negative sweep. For example, start 0 and
            // end 90 give 90 - 360 = -270.
            if (anticlockwise) {
                if (endDegrees > startDegrees) {
                    sweep -= 360
                }
            } else {
                // Clockwise with end before start wraps forward. For example, start 270 and end 90
                // give 90 + 360 - 270 = 180.
                if (endDegrees < startDegrees) {
                    sweep = endDegrees + 360 - startDegrees
                }
            }
            path.arcTo(bounds, startDegrees, sweep)
        }
    }

    override fun rect(x: Float, y: Float, width: Float, height: Float) = buildPath {
        it.addAlternatingRect(x, y, width, height)
    }

    /**
     * The lambda builds its shape in tempPath, which is then appended to the current path. The
     * current path is read before the lambda runs.
     */
    fun buildPath(function: (Path2D) -> Unit) {
        tempPath.reset()
        val basePath = path
        function(tempPath)
        basePath.addPath(tempPath)
    }

    /**
     * Width and height become right and bottom edges. For example, (10, 20, 30, 40) draws from
     * 10,20 to 40,60.
     */
    override fun fillRect(x: Float, y: Float, width: Float, height: Float) = CanvasPainter@ runOnCanvas {
        it.drawRect(x, y, x + width, y + height, delegate.getFillPaint())
    }

    override fun strokeRect(x: Float, y: Float, width: Float, height: Float) = CanvasPainter@ runOnCanvas {
        it.drawRect(x, y, x + width, y + height, delegate.getStrokePaint())
    }

    override fun clearRect(x: Float, y: Float, width: Float, height: Float) = CanvasPainter@ runOnCanvas {
        // The save and restore here keep the clip local, so later drawing is not limited to the
        // cleared rectangle.
        it.save()
        it.clipRect(x, y, x + width, y + height)
        // CLEAR mode sets the pixels inside the clip to fully transparent instead of blending over
        // them.
        it.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        it.restore()
    }

    /**
     * The matrix is rebuilt from identity. a and d are both multiplied by densityY, and e and f by
     * densityX and densityY, and then the result replaces the canvas matrix.
     */
    override fun setTransform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) {
        matrix.reset()
        matrix.postScale(a * context.densityY, d * context.densityY)
        matrix.postSkew(c, b)
        matrix.postTranslate(e * context.densityX, f * context.densityY)
        CanvasPainter@ runOnCanvas {
            it.setMatrix(matrix)
        }
    }

    override fun scale(x: Float, y: Float) = CanvasPainter@ runOnCanvas {
        it.scale(x, y)
    }

    override fun rotate(angle: Float) = CanvasPainter@ runOnCanvas {
        // Radians become degrees. For example, π/2 rotates by 90.
        it.rotate((angle / Math.PI * 180).toFloat())
    }

    override fun translate(x: Float, y: Float) = CanvasPainter@ runOnCanvas {
        it.translate(x, y)
    }

    /**
     * The current canvas matrix is read into the scratch matrix, and the given terms are
     * pre-concatenated so they act in the current local coordinates. If the view is inactive, the
     * read is skipped and the matrix keeps its last contents.
     */
    override fun transform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) {
        CanvasPainter@ runOnCanvas {
            it.getMatrix(matrix)
        }
        matrix.preScale(a, d)
        matrix.preSkew(c / a, b / d)
        matrix.preTranslate(if (c != 0f) e * c else e, if (b != 0f) f * b else f)
        CanvasPainter@ runOnCanvas {
            it.setMatrix(matrix)
        }
    }

    /**
     * y is passed through delegate.adjustForBaseline before drawing. This applies to fillText too.
     */
    fun strokeText(text: String, x: Float, y: Float) = CanvasPainter@ runOnCanvas {
        it.drawText(text, x, delegate.adjustForBaseline(y), delegate.getStrokePaint())
    }

    fun fillText(text: String, x: Float, y: Float) = CanvasPainter@ runOnCanvas {
        it.drawText(text, x, delegate.adjustForBaseline(y), delegate.getFillPaint())
    }

    /**
     * Only the right and bottom edges of the source rectangle are limited to the source size. For
     * example, a width of 100 with sx 50 and sw 100 gives a right edge of 100, not 150. The
     * destination is not limited.
     */
    fun drawImage(source: BitmapSource, sx: Int, sy: Int, sw: Int, sh: Int, dx: Int, dy: Int, dw: Int, dh: Int) = CanvasPainter@ runOnCanvas {
        // A source without a bitmap draws nothing.
        source.bitmap?.let { bm ->
            srcRect.set(
                    sx,
                    sy,
                    min(sx + sw, source.width),
                    min(sy + sh, source.height)
            )
            dstRect.set(
                    dx,
                    dy,
                    dx + dw,
                    dy + dh
            )
            it.drawBitmap(bm, srcRect, dstRect, delegate.getImagePaint())
        }
    }

    override fun getImageData(x: Int, y: Int, width: Int, height: Int): ImageData {
        TODO("Not yet implemented")
    }

    /**
     * The dirty region of imageData is copied to the same offset from dx, dy. For example, dx 5,
     * dirtyX 10 and dirtyWidth 20 give source 10..30 and destination 15..35.
     */
    override fun putImageData(imageData: ImageData, dx: Int, dy: Int, dirtyX: Int, dirtyY: Int, dirtyWidth: Int, dirtyHeight: Int) {
        srcRect.set(dirtyX, dirtyY, dirtyX + dirtyWidth, dirtyY + dirtyHeight)
        dstRect.set(dx + dirtyX, dy + dirtyY, dx + dirtyWidth + dirtyX, dy + dirtyHeight + dirtyY)
        runOnCanvas {
            it.drawBitmap(imageData.bitmap, srcRect, dstRect, delegate.getImagePaint())
        }
    }

    /**
     * The lock is on the painter instance, so calls from several threads reach the canvas one at a
     * time. Any Throwable is logged under "Painter2D" and not passed to the caller.
     */
    @Synchronized
    fun runOnCanvas(function: (Canvas) -> Unit) {
        if (!context.isActive) return
        try {
            function(getCanvas())
        } catch (t: Throwable) {
            t.printStackTrace()
            FLog.w("Painter2D", null, t)
        }
    }

    fun parseJson(obj: JSONObject): String? {
        throw UnsupportedOperationException("Do not call this method. This method only available in WebCanvasContext2D")
    }


    /**
     * toInt truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
     */
    override fun drawImage(image: BitmapSource, sx: Float, sy: Float, sw: Float, sh: Float, dx: Float, dy: Float, dw: Float, dh: Float) =
        drawImage(image, sx.toInt(), sy.toInt(), sw.toInt(), sh.toInt(), dx.toInt(), dy.toInt(), dw.toInt(), dh.toInt())

    /**
     * The area is given in logical size and passes through the current canvas transform like any
     * clearRect.
     */
    override fun clear() = clearRect(0f, 0f, context.logicSize.width, context.logicSize.height)

    override fun flush() = context.flush()

    override fun measureText(text: String) = delegate.measureText(text)

    /**
     * Every style string is treated as a solid color, whatever it holds. setStrokeStyle does the
     * same for strokes.
     */
    override fun setFillStyle(style: String) {
        delegate.fillStyle = PaintStyle.SolidColorStyle(StringExt.parseColor(style))
    }

    override fun setStrokeStyle(style: String) {
        delegate.strokeStyle = PaintStyle.SolidColorStyle(StringExt.parseColor(style))
    }

    /**
     * Only the fill style takes the given style. Strokes keep their current style.
     */
    override fun setGradient(style: PaintStyle) {
        delegate.fillStyle = style
    }

    override fun setGlobalAlpha(alpha: Float) {
        delegate.globalAlpha = alpha
    }

    /**
     * The operation name is stored as given. Checking it is left to the delegate.
     */
    override fun setComposite(operation: String) {
        delegate.compositeOperation = operation
    }

    // Only the size part of the shorthand ("bold 16px sans") is taken; no font-family parser exists.
    override fun setFont(font: String) {
        (Regex("(\\d+\\.?\\d*)px").find(font)?.groupValues?.get(1) ?: Regex("\\d+\\.?\\d*").find(font)?.value)
            ?.let { delegate.font = delegate.font.withTextSize(it.toFloat()) }
    }

    override fun setPath(font: PaintState.Font) {
        delegate.font = font
    }

    override fun setLineWidth(width: Float) {
        delegate.lineWidth = width
    }

    override fun setLineDash(lineDash: PaintState.LineDash) {
        delegate.lineDash = lineDash
    }

    override fun setShadowColor(color: String) {
        delegate.shadowColor = StringExt.parseColor(color)
    }

    override fun setShadowBlur(blur: Float) {
        delegate.shadowBlur = blur
    }

    override fun setShadowOffsetX(offsetX: Float) {
        delegate.shadowOffsetX = offsetX
    }

    override fun setShadowOffsetY(offsetY: Float) {
        delegate.shadowOffsetY = offsetY
    }

    // The inverse of setTransform: the canvas matrix without the density scaling.
    override fun currentTransform(): BitmapOp.Matrix2 {
        val v = FloatArray(9)
        runOnCanvas { it.getMatrix(matrix) }
        matrix.getValues(v)
        return BitmapOp.Matrix2(v[Matrix.MSCALE_X] / context.densityY, v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y] / context.densityY,
            v[Matrix.MTRANS_X] / context.densityX, v[Matrix.MTRANS_Y] / context.densityY)
    }

    /**
     * Feeding in the result of currentTransform goes through setTransform, which applies the
     * density scaling that currentTransform divided out.
     */
    override fun setTransformMatrix(matrix: BitmapOp.Matrix2) = setTransform(matrix.a, matrix.b, matrix.c, matrix.d, matrix.e, matrix.f)

    override fun dispatchActions(actions: JSONObject) {
        parseJson(actions)
    }

    // No caller shows what these do (their ops are built nowhere) and no member here does that work.
    override fun close() = throw UnsupportedOperationException("close")
    override fun end() = throw UnsupportedOperationException("end")
    override fun finish() = throw UnsupportedOperationException("finish")
    override fun setValue(value: Float) = throw UnsupportedOperationException("setValue")
    override fun setText(text: String) = throw UnsupportedOperationException("setText")
    override fun addGradientStop(style: PaintStyle) = throw UnsupportedOperationException("addGradientStop")
    override fun setTransform(value: Int, x: Float, y: Float) = throw UnsupportedOperationException("setTransform")
    override fun applyTransform(value: Int, x: Float, y: Float) = throw UnsupportedOperationException("applyTransform")
}
