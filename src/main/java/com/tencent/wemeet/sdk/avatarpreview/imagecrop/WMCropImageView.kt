/*
 * Lets a user place an image under a fixed, centred crop box and writes the covered part to a
 * file. All placement is kept in imageMatrixCurrent. fitToFocus rebuilds it from scratch with
 * rotation, cover scale and centring; gestures and rotate add onto it; coverFocus pulls it back so
 * the box stays covered. applyMatrix pushes the matrix to the view and reports whether the
 * placement has left the fitted one. saveBitmap reuses the same matrix, shifted into box
 * coordinates. Nothing is fitted until the view has a size and the box has been computed.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagecrop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * The avatar crop view: the image can be dragged, pinched and rotated by quarter turns under a
 * centred focus box, which it always covers. saveBitmap writes what lies under the box.
 */
class WMCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    interface OnImageChangedListener {
        fun onImageChanged(rotatedOrTranslatedImage: Boolean)
    }

    interface OnBitmapSaveCompleteListener {
        fun onBitmapSaveSuccess(file: File)
        fun onBitmapSaveError(file: File?)
    }

    /**
     * While this is null, touches, rotation and fitting all do nothing; it is also the pixel
     * source for saveBitmap.
     */
    private var bitmap: Bitmap? = null
    private var focusWidth = 0
    private var focusHeight = 0
    private val focusRect = RectF()
    private val imageMatrixCurrent = Matrix()
    /**
     * Holds 0, 90, 180 or 270. fitToFocus reapplies it when the size or box changes; reset and
     * setImageBitmap clear it.
     */
    private var rotation = 0
    /**
     * True once a gesture or turn has moved the image off its fitted placement; applyMatrix
     * compares against it so the listener hears only flips.
     */
    private var changed = false
    private var saveListener: OnBitmapSaveCompleteListener? = null
    private var changedListener: OnImageChangedListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales about the pinch centre with no cover check, so the image can shrink below the
            // box until the finger lifts and coverFocus runs.
            imageMatrixCurrent.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            applyMatrix(true)
            return true
        }
    })

    init {
        // MATRIX makes the view draw with imageMatrix, not its own fitting.
        scaleType = ScaleType.MATRIX
    }

    fun setOnBitmapSaveCompleteListener(listener: OnBitmapSaveCompleteListener?) {
        saveListener = listener
    }

    fun setResetAvailableChangedListener(listener: OnImageChangedListener?) {
        changedListener = listener
    }

    fun setFocusWidth(width: Int) {
        focusWidth = width
        // Each setter rebuilds the box and refits the image; a zero height makes the box square
        // (see updateFocusRect).
        updateFocusRect()
    }

    fun setFocusHeight(height: Int) {
        focusHeight = height
        updateFocusRect()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
        rotation = 0
        // If the view is not measured yet, fitToFocus does nothing and the fit happens on the
        // later onSizeChanged.
        fitToFocus()
    }

    /** Back to the unrotated image centred over the box. */
    fun reset() {
        rotation = 0
        fitToFocus()
    }

    /** A quarter turn clockwise about the box's centre; the image is refitted to cover the box. */
    fun rotate() {
        if (bitmap == null) return
        rotation = (rotation + 90) % 360
        // Turning about the box centre keeps the same spot under the box. An oblong image may then
        // stop covering the box, which is why coverFocus follows.
        imageMatrixCurrent.postRotate(90f, focusRect.centerX(), focusRect.centerY())
        coverFocus()
        applyMatrix(true)
    }

    /**
     * Writes the part under the box, scaled to outputWidth x outputHeight, as a JPEG in dir
     * (a PNG clipped to a circle when isSaveRectangle is false). May run off the main thread; the
     * listener is called on the main thread.
     */
    fun saveBitmap(dir: File, outputWidth: Int, outputHeight: Int, isSaveRectangle: Boolean) {
        val source = bitmap
        // Each early failure reports a null file through the handler, so the listener always runs
        // on the main thread.
        if (source == null || focusRect.isEmpty || outputWidth <= 0 || outputHeight <= 0) {
            mainHandler.post { saveListener?.onBitmapSaveError(null) }
            return
        }
        val file = File(dir, "crop_" + System.currentTimeMillis() + if (isSaveRectangle) ".jpg" else ".png")
        try {
            val output = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            // Pixels outside the oval stay transparent, which is why this case is written as PNG.
            if (!isSaveRectangle) {
                canvas.clipPath(Path().apply {
                    addOval(RectF(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat()), Path.Direction.CW)
                })
            }
            // The copy leaves the on-screen matrix untouched. Example: box 600x600 at left 60, top
            // 300, output 300x300. The box centre (360, 600) moves to (300, 300), then scales by
            // 0.5 to (150, 150), the output centre.
            val matrix = Matrix(imageMatrixCurrent)
            matrix.postTranslate(-focusRect.left, -focusRect.top)
            // If the box and output aspect ratios differ, the two factors differ and the crop is
            // stretched.
            matrix.postScale(outputWidth / focusRect.width(), outputHeight / focusRect.height())
            canvas.drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            FileOutputStream(file).use {
                output.compress(if (isSaveRectangle) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 90, it)
            }
            output.recycle()
            mainHandler.post { saveListener?.onBitmapSaveSuccess(file) }
        } catch (t: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "save crop failed: $t", null, "unknown_file", "unknown_method", 0)
            mainHandler.post { saveListener?.onBitmapSaveError(file) }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateFocusRect()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves touches unconsumed while there is no image.
        if (bitmap == null) return false
        // The detector sees every event, including those handled below, so it can follow a pinch
        // from its first finger.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A pinch moves its fingers too, so dragging only with one finger and no active
                // scale keeps a pinch from also panning.
                if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
                    imageMatrixCurrent.postTranslate(event.x - lastX, event.y - lastY)
                    applyMatrix(true)
                }
                // These update even when no drag happened, so the first one-finger move after a
                // pinch does not jump.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger continues the drag from where it is.
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps the image back to cover the box; passing changed redraws without flipping
                // the flag.
                coverFocus()
                applyMatrix(changed)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Until layout gives the box a size there is nothing to mask.
        if (focusRect.isEmpty) return
        // Dims everything outside the box and outlines it.
        canvas.drawRect(0f, 0f, width.toFloat(), focusRect.top, maskPaint)
        canvas.drawRect(0f, focusRect.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, focusRect.top, focusRect.left, focusRect.bottom, maskPaint)
        canvas.drawRect(focusRect.right, focusRect.top, width.toFloat(), focusRect.bottom, maskPaint)
        canvas.drawRect(focusRect, borderPaint)
    }

    private fun updateFocusRect() {
        if (width == 0 || height == 0) return
        // Example: in a 1080x1920 view with no focus size set, fw is 1080 and fh is 1080, so the
        // box is (0, 420)-(1080, 1500). With focusWidth 800, fw is 800, fh is 800 and left is 140.
        val fw = if (focusWidth > 0) focusWidth.coerceAtMost(width) else width
        val fh = if (focusHeight > 0) focusHeight.coerceAtMost(height) else fw.coerceAtMost(height)
        val left = (width - fw) / 2f
        val top = (height - fh) / 2f
        focusRect.set(left, top, left + fw, top + fh)
        fitToFocus()
    }

    // The smallest scale at which the (rotated) image covers the box, centred on it.
    private fun fitToFocus() {
        val bmp = bitmap ?: return
        if (focusRect.isEmpty) return
        imageMatrixCurrent.reset()
        // Rotating first means the scale is worked out on the turned bounds. Example: a 2000x1000
        // bitmap and a 1080 square box at rotation 0 gives max(0.54, 1.08) = 1.08, so the image is
        // 2160x1080 and 540 spills past each side. At 90 the bounds are 1000x2000 and the same
        // 1.08 applies.
        imageMatrixCurrent.postRotate(rotation.toFloat(), bmp.width / 2f, bmp.height / 2f)
        val bounds = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        imageMatrixCurrent.mapRect(bounds)
        val scale = max(focusRect.width() / bounds.width(), focusRect.height() / bounds.height())
        imageMatrixCurrent.postScale(scale, scale)
        val mapped = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        // postScale about the origin moved the image, so it is mapped again before centres are
        // aligned.
        imageMatrixCurrent.mapRect(mapped)
        imageMatrixCurrent.postTranslate(focusRect.centerX() - mapped.centerX(), focusRect.centerY() - mapped.centerY())
        // Passing false marks this placement as the unchanged baseline.
        applyMatrix(false)
    }

    // Scales up and moves the image so no part of the box is left uncovered.
    private fun coverFocus() {
        val bmp = bitmap ?: return
        if (focusRect.isEmpty) return
        var mapped = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
        imageMatrixCurrent.mapRect(mapped)
        // The scale exceeds 1 only when the image is narrower or shorter than the box, so this
        // step never shrinks the image; it scales about the box centre.
        val scale = max(focusRect.width() / mapped.width(), focusRect.height() / mapped.height())
        if (scale > 1f) {
            imageMatrixCurrent.postScale(scale, scale, focusRect.centerX(), focusRect.centerY())
            mapped = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
            imageMatrixCurrent.mapRect(mapped)
        }
        var dx = 0f
        var dy = 0f
        // After scaling, the image is at least box-sized, so at most one test of each pair holds.
        // Example: box left 0, right 1080, image left 100, right 2260 gives dx -100.
        if (mapped.left > focusRect.left) dx = focusRect.left - mapped.left
        if (mapped.right < focusRect.right) dx = focusRect.right - mapped.right
        if (mapped.top > focusRect.top) dy = focusRect.top - mapped.top
        if (mapped.bottom < focusRect.bottom) dy = focusRect.bottom - mapped.bottom
        imageMatrixCurrent.postTranslate(dx, dy)
    }

    private fun applyMatrix(userChanged: Boolean) {
        imageMatrix = imageMatrixCurrent
        invalidate()
        // Notifying only on a flip means repeated drags do not re-notify.
        if (changed != userChanged) {
            changed = userChanged
            changedListener?.onImageChanged(userChanged)
        }
    }
}
