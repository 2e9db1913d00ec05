/*
 * Shows GIF data in an ImageView by passing the bytes to a GifAdapter and displaying each bitmap
 * the adapter reports through its frame listener. Starting and stopping the animation, and reading
 * the GIF size, all go straight to the adapter. The adapter is cleared when the view is detached
 * from the window. Once a tap listener is set, touch events are tracked so that short taps which
 * stay within the touch slop are reported.
 */
package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class GifImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ImageView(context, attrs), GifControl {
    private val gifAdapter: GifAdapter by lazy { GifAdapter() }
    private val scaledTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }
    private var tapListener: OnTapListener? = null
    private var downX = 0F
    private var downY = 0F
    /**
     * Set to true on a down event and reset when a move goes past the slop; it is read when the
     * finger lifts.
     */
    private var tapCandidate = false

    init {
        // Using the lazy adapter here creates it during construction, so the frame listener is in
        // place before any data or animation call.
        gifAdapter.setFrameListener(object : GifAdapter.GifFrameListener {
            override fun onFrame(bitmap: Bitmap) {
                setImageBitmap(bitmap)
            }
        })
    }

    override fun startAnimation() {
        gifAdapter.startAnimation()
    }

    override fun stopAnimation() {
        gifAdapter.stopAnimation()
    }

    override fun getGifHeight(): Int {
        return gifAdapter.getGifHeight()
    }

    override fun getGifWidth(): Int {
        return gifAdapter.getGifWidth()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gifAdapter.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener, no gesture state is kept and ImageView handles the event unchanged.
        if (tapListener == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tapCandidate = true
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, with a slop of 24 px, a down at x=100 followed by a move to x=130
                // gives 30 > 24, so the gesture is no longer a tap.
                if (abs(event.x - downX) > scaledTouchSlop || abs(event.y - downY) > scaledTouchSlop) {
                    tapCandidate = false
                }
            }
            MotionEvent.ACTION_UP -> {
                // The duration is measured from the gesture's down time, so an up 150 ms after the
                // down fires onTap and an up 250 ms after it does not.
                if (event.eventTime - event.downTime < 200 && tapCandidate) {
                    tapListener?.onTap()
                }
            }
        }
        // Every event still goes to the superclass; the down event is consumed so the rest of the gesture arrives.
        return super.onTouchEvent(event) || event.action == MotionEvent.ACTION_DOWN
    }

    override fun setGif(data: ByteArray) {
        gifAdapter.setData(data)
    }

    fun setOnTapListener(listener: OnTapListener) {
        tapListener = listener
    }

    interface OnTapListener {
        fun onTap()
    }
}
