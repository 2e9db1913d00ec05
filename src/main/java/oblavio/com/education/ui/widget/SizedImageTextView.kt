/*
 * A TextView that resizes its left, top, right and bottom compound drawables to sizes read from
 * the SizedImageTextView styleable attributes. The constructors that take attributes call init,
 * which reads the eight sizes. setDrawablesSize then applies them to the drawables already set by
 * the superclass constructor. When only one side of a pair is given, the other side is derived
 * from the drawable's intrinsic aspect ratio.
 */
package oblavio.com.education.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import oblavio.com.education.R

class SizedImageTextView : AppCompatTextView {
    /**
     * Sizes are in pixels, and 0 means the size was not given.
     */
    private var mLeftWidth: Int = 0
    private var mLeftHeight: Int = 0
    private var mTopWidth: Int = 0
    private var mTopHeight: Int = 0
    private var mRightWidth: Int = 0
    private var mRightHeight: Int = 0
    private var mBottomWidth: Int = 0
    private var mBottomHeight: Int = 0

    /**
     * This constructor does not call init, so the drawables keep their default bounds.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        try {
            // Any failure while reading attributes or sizing is rethrown as a RuntimeException
            // carrying the original message.
            val a = context.obtainStyledAttributes(attrs, R.styleable.SizedImageTextView)
            mLeftWidth = a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_left_width, 0)
            mLeftHeight =
                a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_left_height, 0)
            mTopWidth = a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_top_width, 0)
            mTopHeight = a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_top_height, 0)
            mRightWidth =
                a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_right_width, 0)
            mRightHeight =
                a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_right_height, 0)
            mBottomWidth =
                a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_bottom_width, 0)
            mBottomHeight =
                a.getDimensionPixelOffset(R.styleable.SizedImageTextView_itv_bottom_height, 0)
            a.recycle()
            setDrawablesSize()
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("错误啦:" + e.message)
        }

    }

    private fun setDrawablesSize() {
        // getCompoundDrawables returns four entries in left, top, right, bottom order, matching
        // the cases below.
        val drawables = compoundDrawables
        for (i in drawables.indices) {
            when (i) {
                0 -> setDrawableBounds(
                    drawables[0],
                    mLeftWidth,
                    mLeftHeight
                )
                1 -> setDrawableBounds(
                    drawables[1],
                    mTopWidth,
                    mTopHeight
                )
                2 -> setDrawableBounds(
                    drawables[2],
                    mRightWidth,
                    mRightHeight
                )
                3 -> setDrawableBounds(
                    drawables[3],
                    mBottomWidth,
                    mBottomHeight
                )
            }
        }
        // Setting the drawables again makes the view use the new bounds as set, rather than
        // intrinsic sizes.
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    private fun setDrawableBounds(drawable: Drawable?, width: Int, height: Int) {
        if (drawable == null) {
            return
        }
        // The ratio is height over width as a double; for example, an intrinsic 40 by 20 drawable
        // gives 0.5.
        val rate = drawable.intrinsicHeight * 1.0 / drawable.intrinsicWidth
        drawable.setBounds(0, 0, width, height)
        val bounds = drawable.bounds
        // When both sizes are 0, the bounds stay empty.
        if (bounds.right == 0 && bounds.bottom == 0) {

        } else {
            // 只给出一边时，按图片原始宽高比算出另一边
            if (bounds.right == 0) {
                // With a rate of 0.5 and a height of 24, the width becomes 24 / 0.5 = 48.
                bounds.right = (bounds.bottom / rate).toInt()
                drawable.bounds = bounds
            }

            if (bounds.bottom == 0) {
                // With a rate of 0.5 and a width of 30, the height becomes 15. Only one of these
                // two branches can apply, because the both-zero case is handled above.
                bounds.bottom = (bounds.right * rate).toInt()
                drawable.bounds = bounds
            }
        }
    }
}
