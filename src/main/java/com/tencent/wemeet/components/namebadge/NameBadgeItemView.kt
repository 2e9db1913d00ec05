/*
 * Draws a name badge: a text label inside a LinearLayoutCompat whose background is a custom path
 * filled with a solid color or a linear gradient, with per-corner radii and an optional arrow
 * inset on one side. Callers pass an ItemStyle to setStyle, which styles the text and hands any
 * BackgroundStyle to setBackgroundStyle. applyBackgroundStyle turns that style into pixel state in
 * mPaint, gradient, cornerRadii and the two arrow widths, and invalidate makes onDraw rebuild the
 * path from that state. The cascade and left flags come only from XML attributes in init and
 * decide which side gets the arrow inset.
 */
package com.tencent.wemeet.components.namebadge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.tencent.wemeet.components.namebadge.binding.NameBadgeItemBinding
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible

class NameBadgeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * BG_COLOR and BG_GRADIENT are the BackgroundColor.type values that applyBackgroundStyle acts
     * on; ARROW_WIDTH is in dp and is converted to pixels there.
     */
    companion object {
        const val BG_COLOR = 1
        const val BG_GRADIENT = 2
        const val ARROW_WIDTH = 6.6f
    }

    /**
     * Set only for BG_GRADIENT; when non-null, onDraw builds a new shader from it on every draw.
     */
    private var gradient: GradientColor? = null
    /**
     * Pixel insets for the arrow side; at most one of the two is non-zero, and both stay zero
     * unless cascade is true.
     */
    private var rightArrowWidth = 0f
    private var leftArrowWidth = 0f
    /**
     * Corner radii in pixels, in the order top-left, top-right, bottom-right, bottom-left; onDraw
     * doubles each one to get the side of that corner's arc oval.
     */
    private var cornerRadii = FloatArray(4)

    private val binding: NameBadgeItemBinding =
        NameBadgeItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 背景绘制相关
     */
    private val mPaint = Paint()
    /**
     * Reused across draws and reset at the start of each onDraw.
     */
    private val path = Path()
    private var cascade = false
    private var left = false

    /**
     * Nothing else in this class writes cascade or left, so their values are fixed once
     * construction ends.
     */
    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WMNameBadgeItemView
        )
        cascade = typedArray.getBoolean(
            R.styleable.WMNameBadgeItemView_isCascade,
            false
        )
        left = typedArray.getBoolean(
            R.styleable.WMNameBadgeItemView_isLeft,
            false
        )
        typedArray.recycle()
        // ViewGroup 默认跳过 onDraw，需要开启绘制
        setWillNotDraw(false)
    }

    /**
     * A null or empty URL is skipped; any other URL is loaded by Glide into a
     * NameBadgeBackgroundTarget built from this view and the text view.
     */
    private fun loadImage(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        Glide.with(context).load(url).into(
            NameBadgeBackgroundTarget(this, binding.badgeText)
        )
    }

    private fun applyBackgroundStyle(
        bgType: Int?,
        colorValue: String?,
        imageUrl: String?,
        gradient: GradientColor?,
        radius: Radius?
    ) {
        loadImage(imageUrl)
        // Any other type, including null, leaves the fill untouched; Color.parseColor throws on a
        // string it cannot parse.
        when (bgType) {
            BG_COLOR -> {
                if (colorValue != null) {
                    val color = Color.parseColor(colorValue)
                    this.mPaint.color = color
                }
            }
            BG_GRADIENT -> {
                this.gradient = gradient
            }
        }
        // The radii are cleared first so that a null radius gives square corners instead of
        // keeping the previous style's values. For example, a topLeft of 4 dp at density 2 becomes
        // 8 px.
        cornerRadii[0] = 0f
        cornerRadii[1] = 0f
        cornerRadii[2] = 0f
        cornerRadii[3] = 0f
        if (radius != null) {
            cornerRadii[0] = DimenUtils.dpToPxF(radius.topLeft)
            cornerRadii[1] = DimenUtils.dpToPxF(radius.topRight)
            cornerRadii[2] = DimenUtils.dpToPxF(radius.bottomRight)
            cornerRadii[3] = DimenUtils.dpToPxF(radius.bottomLeft)
        }
        // With cascade set, left=true insets the right edge and left=false insets the left edge,
        // each by 6.6 dp.
        rightArrowWidth = if (cascade && left) {
            DimenUtils.dpToPxF(ARROW_WIDTH)
        } else {
            0f
        }
        leftArrowWidth = if (cascade && !left) {
            DimenUtils.dpToPxF(ARROW_WIDTH)
        } else {
            0f
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Gradient coordinates are fractions of the view size, so startX 0 and endX 1 on a 200 px
        // wide view run from x 0 to x 200. LinearGradient requires colors and positions to have
        // equal lengths.
        gradient?.let {
            val lg = LinearGradient(
                it.startX * width,
                it.startY * height,
                it.endX * width,
                it.endY * height,
                it.colors.map { str -> Color.parseColor(str) }.toIntArray(),
                it.positions.toFloatArray(),
                Shader.TileMode.CLAMP
            )
            mPaint.shader = lg
        }
        val leftTopX = 0f
        val leftTopY = 0f
        // Each corner value is a diameter, twice the stored radius, and is used as the side of the
        // square passed to arcTo.
        val topLeftCorner =
            cornerRadii[0] * 2
        val leftBottomX = 0f
        val leftBottomY = height.toFloat()
        val bottomLeftCorner =
            cornerRadii[3] * 2
        val rightTopX = width.toFloat()
        val rightTopY = 0f
        val topRightCorner =
            cornerRadii[1] * 2
        val rightBottomX = width.toFloat() - rightArrowWidth
        val rightBottomY = height.toFloat()
        val bottomRightCorner =
            cornerRadii[2] * 2
        val scanLeftBottomX = leftArrowWidth + 0
        val start2Top = topLeftCorner
        path.reset()
        // The outline starts on the left edge, shifted right by leftArrowWidth, at y equal to the
        // top-left diameter. It then runs clockwise: top-left arc, top edge, top-right arc, right
        // edge, bottom-right arc, bottom edge, bottom-left arc.
        path.moveTo(
            scanLeftBottomX,
            start2Top
        )
        // An arc is added only for a positive radius; with zero, the lineTo calls meet at a sharp
        // corner. Because forceMoveTo is false, arcTo joins the current point to the arc start
        // with a straight line.
        if (cornerRadii[0] > 0) {
            path.arcTo(
                leftTopX,
                leftTopY,
                leftTopX + topLeftCorner,
                leftTopY + topLeftCorner,
                180f,
                90f,
                false
            )
        }
        path.lineTo(
            rightTopX - topRightCorner,
            rightTopY
        )
        if (cornerRadii[1] > 0) {
            path.arcTo(
                rightTopX - topRightCorner,
                rightTopY,
                rightTopX,
                rightTopY + topRightCorner,
                270f,
                90f,
                false
            )
        }
        // The right edge ends at the width minus rightArrowWidth, which is where the right-side
        // arrow inset appears.
        path.lineTo(
            rightBottomX,
            rightBottomY - bottomRightCorner
        )
        if (cornerRadii[2] > 0) {
            path.arcTo(
                rightTopX - bottomRightCorner,
                rightBottomY - bottomRightCorner,
                rightTopX,
                rightBottomY,
                0f,
                90f,
                false
            )
        }
        path.lineTo(
            leftBottomX + bottomLeftCorner,
            leftBottomY
        )
        if (cornerRadii[3] > 0) {
            path.arcTo(
                leftBottomX,
                leftBottomY - bottomLeftCorner,
                leftBottomX + bottomLeftCorner,
                leftBottomY,
                90f,
                90f,
                false
            )
        }
        // The path returns to x 0 at the starting height and is filled with mPaint, whose color or
        // shader came from applyBackgroundStyle.
        path.lineTo(
            leftTopX,
            start2Top
        )
        canvas?.drawPath(path, mPaint)
    }

    /**
     * invalidate is needed because applyBackgroundStyle only changes fields; the new background
     * appears on the next onDraw.
     */
    fun setBackgroundStyle(bgStyle: BackgroundStyle) {
        val backgroundColor = bgStyle.backgroundColor
        applyBackgroundStyle(
            backgroundColor?.type,
            backgroundColor?.color,
            bgStyle.backgroundImage,
            backgroundColor?.gradientColor,
            bgStyle.backgroundRadius
        )
        invalidate()
    }

    /**
     * Each call appends another LengthFilter to the existing filters, so after several calls the
     * smallest limit governs.
     */
    fun setMaxLength(maxLength: Int) {
        val filters = binding.badgeText.filters.toMutableList()
        filters.add(InputFilter.LengthFilter(maxLength))
        binding.badgeText.filters = filters.toTypedArray()
    }

    fun setStyle(style: ItemStyle) {
        style.textColor?.let {
            binding.badgeText.setTextColor(Color.parseColor(it))
        }
        // Inside apply, left, top, right and bottom resolve to the Padding fields, which hold dp
        // values converted here to pixels.
        style.textPadding?.apply {
            binding.badgeText.setPadding(
                DimenUtils.dpToPxByAppContext(left),
                DimenUtils.dpToPxByAppContext(top),
                DimenUtils.dpToPxByAppContext(right),
                DimenUtils.dpToPxByAppContext(bottom)
            )
        }
        // A size of zero or less keeps the current text size; any positive size is applied in sp.
        if (style.textSize > 0f) {
            binding.badgeText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                style.textSize
            )
        }
        // Without a BackgroundStyle, the previous background state stays as it was.
        val bgStyle = style.backgroundStyle ?: return
        setBackgroundStyle(bgStyle)
    }

    /**
     * Empty text hides the text view without clearing the text it already holds.
     */
    fun setText(value: CharSequence) {
        // 当长度小于等于0隐藏
        if (value.isNotEmpty()) {
            binding.badgeText.setVisible(true)
            binding.badgeText.text = value
        } else {
            binding.badgeText.setVisible(false)
        }
    }

    /**
     * 名片样式配置
     */
    data class ItemStyle(
        val textColor: String?,
        val textSize: Float,
        val textPadding: Padding?,
        val backgroundStyle: BackgroundStyle?
    )

    /**
     * 名片背景配置
     */
    data class BackgroundStyle(
        val backgroundColor: BackgroundColor?,
        val backgroundImage: String?,
        val backgroundRadius: Radius?
    )

    /**
     * type is compared with BG_COLOR or BG_GRADIENT; color is read only for BG_COLOR and
     * gradientColor only for BG_GRADIENT.
     */
    data class BackgroundColor(
        val type: Int?,
        /**
         * 背景色的色号值（"#ffffff"）
         */
        val color: String?,
        /**
         * 纯色时候的蒙版图
         */
        val maskImage: String?,
        val gradientColor: GradientColor?
    )

    data class Padding(
        val top: Int,
        val bottom: Int,
        val left: Int,
        val right: Int
    )

    /**
     * Each colors entry is a Color.parseColor string paired by index with positions; the four
     * coordinates are fractions of the view's width and height.
     */
    data class GradientColor(
        val colors: List<String>,
        val positions: List<Float>,
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float
    )

    /**
     * Values are in dp; a null Radius leaves every corner square.
     */
    data class Radius(
        val topLeft: Float,
        val topRight: Float,
        val bottomLeft: Float,
        val bottomRight: Float
    )
}
