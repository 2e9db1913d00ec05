/*
 * While enabled, replaces SeekBar measuring and drawing with a track, a thumb and the current
 * progress number drawn as text above the thumb. onMeasure and onDraw each refresh textBounds from
 * the progress text, and the track and thumb are laid out below a strip of that text's height.
 * onDraw draws the track, then the thumb, then the text, since the text is centred on the bounds
 * drawThumb has just given the thumb. When disabled, the stock SeekBar measuring and drawing are
 * used.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R

/**
 * 可以显示进度条指示器的SeekBar
 */
internal class IndicatorSeekBar : AppCompatSeekBar {

  private var textSize = 30f
  private var maxHeight = 0f
  private var minHeight = 0f
  private var maxWidth = 0f
  private var minWidth = 0f
  private var minTextSize = 30f
  private var maxTextSize = 100f
  private var progressText = "0"

  private val textBounds = Rect()

  /**
   * 进度条指示器的画笔
   */
  private val paintLazy = lazy {
    Paint().also {
      it.color = ContextCompat.getColor(context, R.color.bjy_live_product_blue)
      it.textSize = textSize * 1f
      it.isFakeBoldText = true
      it.isAntiAlias = true
    }
  }

  /**
   * Created on first use, so it takes the textSize already set by initAttributes in the
   * constructor.
   */
  private val paint by paintLazy

  constructor(context: Context) : this(context, null)

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    initAttributes(context, attrs)
  }

  /**
   * 绘制进度指示器
   */
  private fun drawProgressText(canvas: Canvas?) {
    canvas?.let { c ->
      c.save()
      val thumbDrawable = thumb
      //进度文字放在滑块上方,此处是控制水平居中
      val centerX = thumbDrawable.bounds.centerX()
      // Only left and right are moved, so textBounds keeps its measured size but is centred
      // horizontally on the thumb.
      val halfWidth = textBounds.width() / 2
      textBounds.apply { left = centerX - halfWidth; right = centerX + halfWidth }

      //控制进度文字的大小,max(min,min(max,text))
      maxTextSize = thumbDrawable.bounds.width() / 7f * 4
      // The size is clamped to between minTextSize and 4/7 of the thumb width, and the minimum
      // wins when that range is empty. A 56 px thumb caps it at 32, so 40 becomes 32, while a 35
      // px thumb gives a cap of 20 and the result is 30. textBounds was measured before this
      // change, so a new size reaches the bounds only on the next draw. The baseline sits at the
      // text height, which keeps the text in the top strip.
      paint.textSize = minTextSize.coerceAtLeast(paint.textSize.coerceAtMost(maxTextSize))

      //进度文字baseline
      progressText.let { c.drawText(it, 1f * textBounds.left, textBounds.height() * 1f, paint) }
      c.restore()
    }
  }

  /**
   * 绘制滑块
   */
  private fun drawThumb(canvas: Canvas?) {
    canvas?.let { c ->
      c.save()
      val thumbDrawable = thumb
      //child图层高度
      val maxDrawableHeight = maxHeight.toInt().coerceAtMost(c.height - paddingTop - paddingBottom - textBounds.height())
      val intrinsicHeight = thumbDrawable.intrinsicHeight
      //滑块Y轴位置偏移,当滑块高度>child图层高度时,替换偏移量以使滑块圆心位于child图层Y轴中心
      val offset = if (intrinsicHeight > maxDrawableHeight) {
        textBounds.height()
      } else {
        (maxDrawableHeight - intrinsicHeight) / 2 + textBounds.height()
      }
      val progressRatio = progress * 1f / max
      // Subtracting the thumb width and padding from the travel keeps the thumb inside the view at both ends;
      // at ratio 1 its right edge meets the canvas width minus right padding.
      val offsetWithWidth = paddingLeft + (c.width - paddingLeft - paddingRight - thumbDrawable.intrinsicWidth) * progressRatio
      thumbDrawable.setBounds(offsetWithWidth.toInt(), offset, (offsetWithWidth + thumbDrawable.intrinsicWidth).toInt(), intrinsicHeight + offset)
      thumbDrawable.draw(c)
      c.restore()
    }
  }

  /**
   * 绘制进度条,调用前已经完成了measure操作,该方法用于将已测量的值显示出来.
   */
  private fun drawProgress(canvas: Canvas?) {
    canvas?.let { c ->
      c.save()
      val progressDrawable = progressDrawable ?: indeterminateDrawable
      val thumb = thumb
      //child图层高度
      val maxDrawableHeight = maxHeight.toInt().coerceAtMost(c.height - paddingTop - paddingBottom - textBounds.height())
      val intrinsicHeight = thumb.intrinsicHeight
      val intrinsicWidth = thumb.intrinsicWidth
      //进度条Y轴位置偏移,当滑块高度>child图层高度时,替换偏移量以使滑块圆心位于child图层Y轴中心
      val offset = if (intrinsicHeight > maxDrawableHeight) {
        // When the thumb is taller, the track moves down by half the difference so both share a
        // centre: thumb 60, track 48 and strip 20 give 20 + 6 = 26, with both centres at 50.
        textBounds.height() + (intrinsicHeight - maxDrawableHeight) / 2
      } else {
        textBounds.height()
      }
      val fixLeftWidth = intrinsicWidth / 2 + paddingLeft
      // The track runs from half a thumb width past the left padding to half a thumb width short
      // of the right padding, so its ends sit under the thumb's centre at progress 0 and at max.
      progressDrawable.setBounds(fixLeftWidth, offset, c.width - paddingLeft - paddingRight - intrinsicWidth + fixLeftWidth, maxDrawableHeight + offset)
      progressDrawable.draw(c)
      c.restore()
    }
  }

  /**
   * 初始化自定义属性
   */
  private fun initAttributes(context: Context, attrs: AttributeSet?) {
    // Dimensions default to 24 and 48 px, and the text size is clamped into 30 to 100 px.
    context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar).apply {
      minWidth = (getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minWidth, 24) * 1f)
      maxWidth = (getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxWidth, 48) * 1f)
      minHeight = (getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_minHeight, 24) * 1f)
      maxHeight = (getDimensionPixelSize(R.styleable.IndicatorSeekBar_android_maxHeight, 48) * 1f)
      textSize = minTextSize.coerceAtLeast(
          getDimension(R.styleable.IndicatorSeekBar_progress_text_size, 30f).coerceAtMost(maxTextSize)
      )
      recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    if (isEnabled) {
      progressText = "$progress"
      paint.getTextBounds(progressText, 0, progressText.length, textBounds)
      drawProgress(canvas)
      drawThumb(canvas)
      drawProgressText(canvas)
    } else {
      super.onDraw(canvas)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (isEnabled) {
      val progressDrawable = progressDrawable ?: indeterminateDrawable
      val thumbHeight = thumb?.intrinsicHeight ?: 0
      var totalMeasuredWidth = 0
      var totalMeasuredHeight = 0
      // Without any drawable, only the paddings are counted.
      progressDrawable ?: run {
        totalMeasuredWidth += (paddingLeft + paddingRight)
        totalMeasuredHeight += (paddingTop + paddingBottom)
      }
      progressDrawable?.apply {
        val measuredWidth = (minHeight.coerceAtLeast(maxHeight.coerceAtMost(1f * intrinsicWidth))).toInt()
        // The track's intrinsic height is clamped into minHeight..maxHeight and then raised to the
        // thumb height: 10 clamps to 24, and a 32 px thumb makes it 32.
        val measuredHeight = thumbHeight.coerceAtLeast(minHeight.coerceAtLeast(maxHeight.coerceAtMost(1f * intrinsicHeight)).toInt())
        totalMeasuredWidth += (measuredWidth + paddingLeft + paddingRight)
        totalMeasuredHeight += (measuredHeight + paddingTop + paddingBottom)
      }
      progressText = "$progress"
      paint.getTextBounds(progressText, 0, progressText.length, textBounds)
      totalMeasuredHeight += textBounds.height()
      // The text strip height is already included here, and resolveSizeAndState fits the totals to
      // the parent's constraints.
      val widthMeasureSpecAdjust = resolveSizeAndState(totalMeasuredWidth, widthMeasureSpec, 0)
      val heightMeasureSpecAdjust = resolveSizeAndState(totalMeasuredHeight, heightMeasureSpec, 0)
      setMeasuredDimension(widthMeasureSpecAdjust, heightMeasureSpecAdjust)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }

  /**
   * These setters do not request layout, so the new bounds apply at the next measure or draw.
   */
  fun setMaxHeightF(height: Float) {
    maxHeight = height
  }

  fun setMinHeightF(height: Float) {
    minHeight = height
  }

  /**
   * Before the thumb has been laid out its bounds width is 0, so the cap is 0 and any size falls
   * to 30. requestLayout follows because the text height adds to the measured height.
   */
  fun setTextSize(sp: Float) {
    maxTextSize = thumb.bounds.width() / 7f * 4
    textSize = minTextSize.coerceAtLeast(
        (DisplayUtils.sp2px(context, sp) * 1f).coerceAtMost(maxTextSize)
    )
    paint.textSize = textSize
    requestLayout()
  }
}
