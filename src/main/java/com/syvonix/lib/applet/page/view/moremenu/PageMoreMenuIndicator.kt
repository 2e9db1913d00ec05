/*
 * Draws a horizontal row of round dots, one per page, centred in the view, painting the dot at
 * pageIndex in the selected colour and every other dot in the unselected colour. The dot radius,
 * the gap and both colours are read once from styled XML attributes in init and copied into two
 * Paint objects. Setting pageCount or pageIndex calls invalidate, so onDraw runs again with the
 * new values. Nothing is drawn for fewer than two pages.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.syvonix.lib.applet.R

class PageMoreMenuIndicator @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private var dotRadius = 30f

    private var dotSpace = 30f

    private var selectColor = Color.BLUE

    private var unselectColor = Color.GRAY

    private val selectPaint = Paint()

    private val unselectPaint = Paint()

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.PageMoreMenuIndicator)
        dotRadius =
            array.getDimension(R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_radius, 12f)
        dotSpace =
            array.getDimension(R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_space, 30f)
        selectColor = array.getColor(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_select_color,
            Color.BLUE
        )
        unselectColor = array.getColor(
            R.styleable.PageMoreMenuIndicator_fin_page_more_menu_indicator_dot_unselect_color,
            Color.GRAY
        )
        // The TypedArray must not be read after recycle, so every attribute is read before this
        // call.
        array.recycle()

        selectPaint.color = selectColor
        unselectPaint.color = unselectColor
    }

    /**
     * There is no range check here; if pageIndex falls outside 0 until pageCount, no dot matches
     * it and all dots use unselectPaint.
     */
    var pageCount = 0
        set(value) {
            field = value
            invalidate()
        }

    var pageIndex = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (canvas != null && pageCount >= 2) {
            val dotWidth = 2 * dotRadius
            // The first dot's left edge centres the whole row. With width 300, radius 12 (dot
            // width 24), gap 30 and 3 pages, the row is 72 + 60 = 132 wide, so startLeft = 84 and
            // the dots start at 84, 138 and 192.
            var startLeft = (width - dotWidth * pageCount - dotSpace * (pageCount - 1)) / 2f
            for (i in 0 until pageCount) {
                val rectLeft = startLeft + (dotWidth + dotSpace) * i
                val rectTop = height / 2f - dotRadius
                val rectRight = rectLeft + dotWidth
                val rectBottom = height / 2f + dotRadius
                canvas.drawOval(
                    rectLeft, rectTop, rectRight, rectBottom, if (i == pageIndex) {
                        selectPaint
                    } else {
                        unselectPaint
                    }
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The height is the dot diameter and heightMeasureSpec is not used; the width is the size
        // the parent offers.
        val h = (2 * dotRadius).toInt()
        setMeasuredDimension(w, h)
    }

}
