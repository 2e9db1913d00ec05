/*
 * Draws a vertical strip of index letters and turns a finger sliding along it into letter-change
 * callbacks. Touch y is mapped to a slot in the same letter array that onDraw lays out top to
 * bottom. When the slot changes, the listener gets the letter, the optional dialog TextView shows
 * it, and the strip redraws with that letter highlighted. Lifting the finger clears the highlight
 * and hides the dialog.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "app")
class SideBar(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {
    companion object {
        /**
         * The array lives in the companion, so setB replaces the letters for every SideBar
         * instance at once.
         */
        private var letters = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "J",
            "K", "L", "M", "N", "P", "Q", "R", "S", "T",
            "W", "X", "Y", "Z", "#"
        )
    }

    interface TouchLetterListener {
        fun onLetterChanged(letter: String)
    }

    /**
     * Index of the highlighted letter, or -1 when nothing is touched.
     */
    private var mChoose = -1
    private val mPaint = Paint()
    private var touchListener: TouchLetterListener? = null
    private var dialogText: TextView? = null
    private var textSize = 0
    private var textColor = 0

    init {
        if (attrs != null) {
            val typeArray =
                ctx.obtainStyledAttributes(attrs, R.styleable.WMSideBar)
            textSize = typeArray.getDimensionPixelSize(
                R.styleable.WMSideBar_sidebar_text_size,
                textSize
            )
            // Attributes are read only when attrs is non-null; otherwise size and colour stay 0.
            // The default colour is opaque, because ORing with Color.BLACK sets alpha to 0xFF.
            textColor = typeArray.getColor(R.styleable.WMSideBar_sidebar_text_color, 0x7AFF or Color.BLACK)
            typeArray.recycle()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldChoose = mChoose
        val listener: TouchLetterListener? = touchListener
        // The slot comes from the vertical fraction. With height 460 and 23 letters, y = 100 gives
        // 100 / 460 * 23 = 5.0, which is "F". Indexes outside 0 until letters.size are ignored
        // below.
        val c = (y / height * letters.size).toInt()
        when (action) {
            MotionEvent.ACTION_UP -> {
                mChoose = -1
                invalidate()
                dialogText?.visibility = View.INVISIBLE
            }

            else -> if (oldChoose != c) {
                if (c >= 0 && c < letters.size) {
                    listener?.onLetterChanged(letters[c])
                    dialogText?.let { dialog ->
                        dialog.text = letters[c]
                        dialog.visibility = View.VISIBLE
                    }
                    mChoose = c
                    invalidate()
                }
            }
        }
        // Always consuming the event keeps later move and up events coming to this view.
        return true
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height: Int = height
        val width: Int = width
        // Each letter gets an equal slot minus 1 px, with its baseline at the slot's bottom.
        // Height 460 and 23 letters give 19 px slots, with baselines at 19, 38, and so on up to
        // 437.
        val singleHeight = height * 1f / letters.size - 1
        for (i in letters.indices) {
            mPaint.color = textColor
            mPaint.typeface = Typeface.DEFAULT_BOLD
            mPaint.isAntiAlias = true
            mPaint.textSize = textSize * 1f
            if (i == mChoose) {
                mPaint.color = Color.BLUE
                mPaint.isFakeBoldText = true
            }
            val xPos: Float = width / 2 - mPaint.measureText(letters[i]) / 2
            val yPos = i * singleHeight + singleHeight
            canvas.drawText(letters[i], xPos, yPos, mPaint)
            // Reset clears the highlight colour and fake bold so they do not carry over to the
            // next letter. The loop re-applies the base settings on each pass.
            mPaint.reset()
        }
    }

    fun setB(letters: Array<String>) {
        Companion.letters = letters
        invalidate()
    }

    fun setOnTouchingLetterChangedListener(listener: TouchLetterListener) {
        touchListener = listener
    }

    fun setTextView(textDialog: TextView) {
        dialogText = textDialog
    }
}
