/*
 * A TextView that draws its text twice, both rotated by degree around its centre. First an inner
 * TextView with a stroke-style paint draws the glyph outlines in strokeColor, then this view draws
 * its own text on top. The inner view is never added to a parent. This view copies its text in
 * onMeasure, its layout params in setLayoutParams and its bounds in onLayout, then draws it onto
 * the same canvas in onDraw. Degree, stroke color and stroke width come from the
 * WMWaterMarkTextView attributes.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wemeet.module.base.R

class WaterMarkTextView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private var degree = 0f
    private var strokeColor = 0
    private var strokeWidth = 0f
    private val strokeTextView: TextView

    init {
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.WMWaterMarkTextView, defStyleAttr, 0
        )
        // Only attributes set in XML or the style are counted here. Unset ones keep their defaults
        // of 0.
        val len = a.indexCount
        for (i in 0 until len) {
            val index = a.getIndex(i)
            when (index) {
                R.styleable.WMWaterMarkTextView_wm_degree -> degree = a.getFloat(index, 0f)
                R.styleable.WMWaterMarkTextView_wm_stroke_color -> strokeColor = a.getColor(index, strokeColor)
                R.styleable.WMWaterMarkTextView_wm_stroke_width -> strokeWidth = a.getFloat(index, 0f)
            }
        }
        a.recycle()

        // The inner view is built from the same attrs and style so its text size and font match
        // this view. Only its paint style, width, color and gravity are changed afterwards.
        strokeTextView = TextView(context, attrs, defStyleAttr)
        strokeTextView.paint?.strokeWidth = strokeWidth
        strokeTextView.paint?.style = Paint.Style.STROKE
        strokeTextView.setTextColor(strokeColor)
        strokeTextView.gravity = gravity
    }

    public override fun onDraw(canvas: Canvas) {
        // The rotation applies to both draws, so outline and text stay aligned. The outline is
        // drawn before super.onDraw so the text sits on top of it.
        canvas.rotate(degree, width / 2.0f, height / 2.0f)
        strokeTextView.draw(canvas)
        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The stroke view gets the same width and height as this view, so its centre gravity
        // places the text at the same spot.
        strokeTextView.layout(left, top, right, bottom)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val strokeTextValue = strokeTextView.text
        // Text is copied only when it differs, and the redraw request makes the outline follow
        // text changes.
        if (strokeTextValue == null || strokeTextValue != text) {
            strokeTextView.text = text
            postInvalidate()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The stroke view is measured with the same specs, which keeps its size equal to this
        // view's before onLayout runs.
        strokeTextView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setDegree(degree: Float) {
        this.degree = degree
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        // The same params object is shared, so the stroke view sees this view's size rules.
        strokeTextView.layoutParams = params
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
    }
}
