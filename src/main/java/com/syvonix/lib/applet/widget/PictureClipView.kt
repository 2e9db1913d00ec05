/*
 * Crops an image interactively: a crop frame sits centred in the view, and the image is fitted to
 * cover it, then dragged with one finger or pinched to scale. All placement goes through one
 * Matrix: fit rebuilds it from scratch whenever the size, the ratio, the image or the rotation
 * changes, which discards the user's moves, and touches add translations or scales on top of it.
 * getClipBitmap draws the image with that same matrix into a bitmap the size of the frame, so the
 * result matches what is inside the frame on screen.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** The image editor's crop view: the image moves and scales under a crop frame, optionally of a fixed ratio. */
internal class PictureClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Kept so reset can return from rotations; rotate replaces only bitmap.
     */
    private var original: Bitmap? = null
    private var bitmap: Bitmap? = null
    private val matrix = Matrix()
    private val frame = RectF()
    /**
     * A width or height of 0 means the frame is free, 90% of the view in each direction.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0
    private var lastX = 0f
    private var lastY = 0f
    private val framePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales about the pinch's focus point, so the part of the image under the fingers
            // stays in place.
            matrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            invalidate()
            return true
        }
    })

    fun setBitmapResource(bitmap: Bitmap) {
        original = bitmap
        this.bitmap = bitmap
        fit()
    }

    /** Keeps the crop frame at [width]:[height]. */
    fun setFixedRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        fit()
    }

    fun reset() {
        bitmap = original
        fit()
    }

    /** Turns the image a quarter clockwise. */
    fun rotate() {
        val source = bitmap ?: return
        // Builds a new bitmap rotated 90 degrees; the result has the source's width and height
        // swapped.
        bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(90f) }, true)
        fit()
    }

    /** The part of the image inside the crop frame. */
    fun getClipBitmap(): Bitmap {
        // Sized in view pixels to the frame, at least 1×1, so the output's resolution follows the
        // on-screen frame and not the source image.
        val out = Bitmap.createBitmap(frame.width().toInt().coerceAtLeast(1), frame.height().toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Shifts the canvas so the frame's top-left corner lands at the output's origin.
        canvas.translate(-frame.left, -frame.top)
        bitmap?.let { canvas.drawBitmap(it, matrix, null) }
        return out
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        // Before layout the size is 0, so nothing is placed; onSizeChanged calls this again once
        // the size is known.
        if (width == 0 || height == 0) return
        var frameWidth = width * 0.9f
        var frameHeight = height * 0.9f
        if (ratioWidth > 0 && ratioHeight > 0) {
            // Trims whichever side is too long. For a 1000×800 view with ratio 1:1, the frame
            // starts at 900×720; 1.25 > 1, so the width becomes 720.
            if (frameWidth / frameHeight > ratioWidth.toFloat() / ratioHeight) {
                frameWidth = frameHeight * ratioWidth / ratioHeight
            } else {
                frameHeight = frameWidth * ratioHeight / ratioWidth
            }
        }
        frame.set((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2)
        matrix.reset()
        bitmap?.let {
            // The larger of the two scales makes the image cover the whole frame. For a 2000×1000
            // image and a 720×720 frame, max(0.36, 0.72) = 0.72.
            val scale = maxOf(frame.width() / it.width, frame.height() / it.height)
            matrix.postScale(scale, scale)
            matrix.postTranslate(frame.centerX() - it.width * scale / 2, frame.centerY() - it.height * scale / 2)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, matrix, null) }
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_POINTER_UP -> {
                // Continues the drag from the pointer that stays down, index 1 if index 0 was
                // lifted and otherwise index 0, so the image does not jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            // Drags only with a single finger and while no pinch is in progress, so scaling and
            // moving do not act on the same event.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                matrix.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        // Returns true so the view keeps getting the rest of the gesture after ACTION_DOWN.
        return true
    }
}
