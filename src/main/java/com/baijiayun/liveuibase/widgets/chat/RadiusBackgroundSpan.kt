/*
 * Paints text on a rounded-rectangle background. getSize measures the text, adds one corner radius
 * of padding on each side and stores that width. draw then uses the stored width for the rectangle
 * and draws the text inset by the radius, so draw relies on getSize having run for the same text.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 自定义Span,实现背景圆角
 */
internal class RadiusBackgroundSpan : ReplacementSpan {
  private var backgroundColor: Int
  private var cornerRadius: Int
  private var width = 0
  private var textColor = 0

  constructor(color: Int, radius: Int) {
    backgroundColor = color
    cornerRadius = radius
  }

  constructor(color: Int, textColor: Int, radius: Int) {
    backgroundColor = color
    this.textColor = textColor
    cornerRadius = radius
  }

  override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
    val textColor = paint.color
    paint.color = backgroundColor
    paint.isAntiAlias = true
    val rectF = RectF(x, y + paint.ascent() - 6, x + width, y + 6 + paint.descent())
    canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    // A textColor of 0 means none was given, so the text keeps the color the paint already had.
    if (this.textColor == 0) {
      paint.color = textColor
    } else {
      paint.color = this.textColor
    }
    canvas.drawText(text, start, end, x + cornerRadius, y * 1f, paint)
  }

  override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
    width = paint.measureText(text, start, end).toInt() + cornerRadius * 2
    return width
  }
}
