/*
 * Shows one bitmap stretched into a rectangle that the user can drag and pinch, then pulls it back
 * into bounds when the fingers lift. imageRect is the only geometry used for drawing. fitImage
 * centers it and copies it to initialRect, onScale scales it around the pinch focus, drags offset
 * it, and ACTION_UP runs constrainImage and then centerImage. setBitmapResource and onSizeChanged
 * both refit, and every touch event posts an invalidate.
 */
package com.syvonix.lib.applet.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas._2d.clear

internal class PictureClipPreview @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val tag = "PictureClipPreview"

    /**
     * The view size comes from onSizeChanged, and the bitmap size from setBitmapResource or
     * resetBitmap.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    private var originalBitmap : Bitmap? = null
    private var bitmap : Bitmap? = null

    /**
     * A scratch matrix for a single scale step. setScale replaces its contents each time, so the
     * accumulated zoom lives only in imageRect.
     */
    private val matrix = Matrix()
    /**
     * imageRect is where the bitmap is drawn now, viewRect covers the whole view, and initialRect
     * is the fitted rect used as the zoom-1 reference.
     */
    private val imageRect = RectF()
    private val viewRect = RectF()
    private val initialRect = RectF()

    /**
     * Set by onScale and cleared only on ACTION_UP, so once a pinch starts, dragging stays off
     * until the last finger lifts.
     */
    private var scaling = false

    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Only the vertical position moves. Example: initial centerY 400 with the image at
     * (0,400,1000,800) shifts it by -200 to (0,200,1000,600).
     */
    fun centerImage() {
        val centerYOffset = initialRect.centerY() - imageRect.centerY()
        imageRect.offset(0F, centerYOffset)
    }

    /**
     * Example: a 1000x800 view with a 500x200 bitmap gives factors 2 and 4, so min is 2. That
     * yields dx 0 and dy (800-400)/2 = 200, so the rect is (0,200,1000,600).
     */
    fun fitImage() {
        viewRect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val widthScaleFactor = viewRect.width() / bitmapWidth
        val heightScaleFactor = viewRect.height() / bitmapHeight
        val scaleFactor = Math.min(widthScaleFactor, heightScaleFactor)

        FLog.d(tag, "scaleFactor=${scaleFactor}")

        val dx = (viewWidth - bitmapWidth * scaleFactor) * 0.5f
        val dy = (viewHeight - bitmapHeight * scaleFactor) * 0.5f
        imageRect.set(dx, dy, viewWidth - dx, viewHeight - dy)
        initialRect.set(imageRect)
    }

    fun constrainImage() {
        // Zooming out below the fitted size in either dimension is undone by refitting.
        if (imageRect.width() < initialRect.width() || imageRect.height() < initialRect.height()) {
            fitImage()
        }
        if (imageRect.width() < viewRect.width()) {
            imageRect.offset(viewRect.centerX() - imageRect.centerX(), 0F)
        } else if (imageRect.left > viewRect.left) {
            imageRect.offset(viewRect.left - imageRect.left, 0F)
        }
        // An image shorter than the view hits both vertical rules. (0,200,1000,600) moves up to
        // top 0 and then down to bottom 800, and centerImage then restores the fitted position.
        if (imageRect.top > viewRect.top) {
            imageRect.offset(0F, viewRect.top - imageRect.top)
        }
        if (imageRect.width() >= viewRect.width() && imageRect.right < viewRect.right) {
            imageRect.offset(viewRect.right - imageRect.right, 0F)
        }
        if (imageRect.bottom < viewRect.bottom) {
            imageRect.offset(0F, viewRect.bottom - imageRect.bottom)
        }
    }

    fun stopScaling() {
        scaling = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { bitmap ->
            canvas.clear()
            canvas.save()
            canvas.drawBitmap(bitmap, null, imageRect, null)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        fitImage()
    }

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaling = true
            // The current zoom relative to the fitted width. For example, 1500 against 1000 is
            // 1.5.
            val scale = imageRect.width() / initialRect.width()
            var scaleFactor = detector.scaleFactor
            // The product of the current scale (relative to the fitted rect) and this step's
            // factor is held between 0.1 and 2.
            // For example, 1.5 × 1.5 = 2.25 gives a factor of 2/1.5 ≈ 1.33.
            if (scale * scaleFactor <= 0.1F) {
                scaleFactor = 0.1F / scale
            }
            if (scale * scaleFactor >= 2F) {
                scaleFactor = 2F / scale
            }
            // setScale with a pivot scales around the pinch focus, and mapRect writes the scaled
            // rect back into imageRect.
            matrix.setScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            matrix.mapRect(imageRect)
            return true
        }
    }

    private val scaleDetector = ScaleGestureDetector(context, scaleListener)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) : Boolean {
        // The detector runs first, so a pinch sets scaling before the MOVE branch checks it.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag moves the image only when no pinch is active and the finger is inside
                // both the view and the image.
                if (!scaling && viewRect.contains(event.x, event.y) && imageRect.contains(event.x, event.y)) {
                    val dx = event.x - lastTouchX
                    val dy = event.y - lastTouchY
                    imageRect.offset(dx, dy)
                    // The last point is updated only when a drag is applied, so the next delta is
                    // measured from the last point that moved the image.
                    lastTouchX = event.x
                    lastTouchY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                lastTouchX = 0F
                lastTouchY = 0F
                constrainImage()
                centerImage()
                stopScaling()
            }
        }
        postInvalidate()
        // Every event is consumed, so this view receives each gesture to its end.
        return true
    }

    @SuppressLint("Recycle")
    fun setBitmapResource(bitmap: Bitmap) {
        // The first bitmap and any replacement alike reset the matrix, refit and invalidate.
        this.originalBitmap = bitmap
        this.bitmap = bitmap
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        resetBitmap()
    }

    fun resetBitmap() {
        // Does nothing until setBitmapResource has supplied a bitmap.
        if (originalBitmap == null || bitmap == null) {
            return
        }
        bitmap = originalBitmap
        bitmapWidth = NumberUtils.orZero(bitmap?.width)
        bitmapHeight = NumberUtils.orZero(bitmap?.height)
        matrix.reset()
        fitImage()
        centerImage()
        postInvalidate()
    }

}
