/*
 * Draws a vertical column of formatted item texts around a centre line, scrolled by scrollOffset,
 * with item i centred at i times itemHeight pixels. A drag moves the offset directly, and a fling
 * hands it to an OverScroller that computeScroll advances. Both end in settle, which snaps to the
 * nearest allowed item and calls onItemSelectedListener only when the index changed. Programmatic
 * changes (setData, a(position), the range, text size, spacing) go through moveTo and never
 * notify. An optional CANT_SCROLL range clamps every target index, and curved mode shrinks and
 * fades rows by their distance from the centre.
 */
package com.syvonix.lib.applet.externallib.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.externallib.wheel.adapter.ArrayWheelAdapter
import com.syvonix.lib.applet.externallib.wheel.d.b
import com.syvonix.lib.applet.externallib.wheel.formatter.Formatter
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt

/**
 * A vertical wheel of text items: the item at the middle line is the selected one. The user drags
 * or flings it, and it settles on an item; items farther from the middle are drawn smaller and
 * fainter when the wheel is curved.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** How a range set with [a] (start, end, mode) limits the wheel. */
    enum class e {
        /** Items outside the range can't be scrolled to. */
        CANT_SCROLL
    }

    /**
     * Supplies each row's display text and tracks the current index. setData replaces it and
     * passes the current formatter on.
     */
    private var adapter = ArrayWheelAdapter<Any?>()
    private var items: List<Any?> = emptyList()
    private var textFormatter: Formatter? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var textSizePx = sp(16f)
    private var lineSpacingPx = dp(8f)
    private var visibleItems = 5
    private var curved = false
    private var autoFitTextSize = false
    private var showDivider = false
    private var dividerHeightPx = dp(1f)

    @ColorInt
    private var selectedTextColor = Color.BLACK

    @ColorInt
    private var normalTextColor = Color.GRAY

    @ColorInt
    private var dividerColor = Color.LTGRAY

    /** The selectable range; the whole list unless set with [a] (start, end, mode). */
    private var rangeStart = 0
    /**
     * Int.MAX_VALUE means no upper limit. clampIndex caps both ends at the last index, so a range
     * past the end of the list still gives a valid index.
     */
    private var rangeEnd = Int.MAX_VALUE

    /**
     * The number of pixels scrolled from item 0 to the centre line. Item i is centred when this
     * equals i * itemHeight, so the offset has to be recomputed whenever itemHeight changes.
     */
    private var scrollOffset = 0f
    private var lastTouchY = 0f
    private var velocityTracker: VelocityTracker? = null
    private val scroller = OverScroller(context)
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    /** The item the wheel rests on. */
    var selectedPosition = 0
        private set

    /** Told when the user settles the wheel on another item. */
    var onItemSelectedListener: b? = null

    /** The item the wheel rests on, or null when it has no items. */
    val selectedItem: Any?
        get() = items.getOrNull(selectedPosition)

    /**
     * Computed on every read as the font's ascent-to-descent height plus line spacing, e.g. a 42
     * px font box with 21 px spacing gives 63 px. Reading it resets paint.textSize, which onDraw
     * then sets per row.
     */
    private val itemHeight: Float
        get() {
            paint.textSize = textSizePx
            val fm = paint.fontMetrics
            return fm.descent - fm.ascent + lineSpacingPx
        }

    fun setData(data: List<*>?) {
        // toList copies the list, so later changes to the caller's list only show after another
        // setData.
        items = data?.toList() ?: emptyList()
        adapter = ArrayWheelAdapter(items).also { it.setTextFormatter(textFormatter) }
        rangeStart = 0
        rangeEnd = Int.MAX_VALUE
        // Keeps the old selection if it is still in bounds. For example, position 7 with a new
        // 5-item list moves to 4, and an empty list goes to 0. The range was reset just above.
        moveTo(selectedPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
        requestLayout()
    }

    /** Puts the wheel on the item at [position] without telling the listener. */
    fun a(position: Int) {
        // Does nothing on an empty wheel, so selectedPosition stays as it was.
        if (items.isEmpty()) return
        // Stops any fling or snap in progress so computeScroll can't overwrite the new offset.
        scroller.forceFinished(true)
        moveTo(clampIndex(position))
    }

    /** Limits the wheel to the items from [start] to [end]; the selection moves into the range. */
    fun a(start: Int, end: Int, mode: e) {
        when (mode) {
            e.CANT_SCROLL -> {
                // A negative start becomes 0, and an end below the start becomes the start, so the
                // range always holds at least one index; e.g. (3, 1) gives 3..3.
                rangeStart = start.coerceAtLeast(0)
                rangeEnd = end.coerceAtLeast(rangeStart)
            }
        }
        // On an empty wheel only the range is stored, and a later setData resets it to the whole
        // list.
        if (items.isNotEmpty()) {
            scroller.forceFinished(true)
            moveTo(clampIndex(selectedPosition))
        }
    }

    fun setAutoFitTextSize(autoFit: Boolean) {
        autoFitTextSize = autoFit
        invalidate()
    }

    fun setTextFormatter(formatter: Formatter?) {
        textFormatter = formatter
        adapter.setTextFormatter(formatter)
        requestLayout()
        invalidate()
    }

    /** The text size in sp. */
    fun setTextSize(size: Float) {
        textSizePx = sp(size)
        // The offset is in pixels, so a new text size, and with it a new item height, needs moveTo
        // to centre the same item again.
        moveTo(selectedPosition)
        requestLayout()
    }

    fun setCurved(curved: Boolean) {
        this.curved = curved
        invalidate()
    }

    fun setSelectedTextColorRes(@ColorRes colorRes: Int) {
        selectedTextColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setNormalTextColor(@ColorInt color: Int) {
        normalTextColor = color
        invalidate()
    }

    fun setNormalTextColorRes(@ColorRes colorRes: Int) {
        setNormalTextColor(ContextCompat.getColor(context, colorRes))
    }

    /** How many items the wheel shows at once (the middle one is the selected one). */
    fun setVisibleItems(count: Int) {
        // Values below 1 become 1. This only affects the measured height; the rows actually drawn
        // follow the real height.
        visibleItems = count.coerceAtLeast(1)
        requestLayout()
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        invalidate()
    }

    fun setDividerColorRes(@ColorRes colorRes: Int) {
        dividerColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    /** The divider line's thickness in dp. */
    fun setDividerHeight(height: Float) {
        dividerHeightPx = dp(height)
        invalidate()
    }

    /** The space between two items in dp. */
    fun setLineSpacing(spacing: Float) {
        lineSpacingPx = dp(spacing)
        // Re-centres for the same reason as setTextSize.
        moveTo(selectedPosition)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        paint.textSize = textSizePx
        var widest = 0f
        for (i in items.indices) {
            widest = maxOf(widest, paint.measureText(adapter.getItemText(i)))
        }
        // The width fits the widest formatted item at the base text size. The height is
        // visibleItems rows, e.g. 5 rows of 63 px plus 20 px of padding ask for 335 px, which
        // resolveSize may reduce.
        val wantedWidth = (widest + paddingLeft + paddingRight).roundToInt()
        val wantedHeight = (itemHeight * visibleItems + paddingTop + paddingBottom).roundToInt()
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val h = itemHeight
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val halfHeight = (height - paddingTop - paddingBottom) / 2f
        // The first and last rows that can reach the visible area, with one spare row on each
        // side. E.g. offset 630, half-height 150 and 63 px rows give rows 6 to 13 before clipping
        // to the list.
        val first = ((scrollOffset - halfHeight) / h).toInt() - 1
        val last = ((scrollOffset + halfHeight) / h).toInt() + 1
        for (i in first.coerceAtLeast(0)..last.coerceAtMost(items.size - 1)) {
            // The row's centre in view coordinates; e.g. item 10 at offset 630 with 63 px rows
            // lands exactly on centerY.
            val itemCenter = centerY + i * h - scrollOffset
            val distance = itemCenter - centerY
            // The distance from the centre as a fraction of the half-height, capped at ±1. A
            // zero-height view treats every row as centred.
            val ratio = if (halfHeight > 0) (distance / halfHeight).coerceIn(-1f, 1f) else 0f
            var size = textSizePx
            var alpha = 255
            if (curved) {
                // Cosine falloff: the centre row keeps full size and alpha, while a row at the
                // edge (ratio ±1) drops to 70% size and alpha 76 of 255.
                val factor = cos(ratio * Math.PI / 2).toFloat()
                size *= 0.7f + 0.3f * factor
                alpha = (255 * (0.3f + 0.7f * factor)).toInt()
            }
            val text = adapter.getItemText(i)
            paint.textSize = size
            if (autoFitTextSize && availableWidth > 0) {
                val textWidth = paint.measureText(text)
                // Shrinks only rows wider than the content area, in proportion; e.g. 300 px of
                // text in 240 px scales a 48 px size to 38.4 px.
                if (textWidth > availableWidth) paint.textSize = size * availableWidth / textWidth
            }
            val inRange = i in rangeStart..rangeEnd
            // Only the row within half a row of the centre that is also inside the range gets the
            // selected colour. Rows outside the range are drawn at a third of their alpha.
            paint.color = if (abs(distance) < h / 2 && inRange) selectedTextColor else normalTextColor
            paint.alpha = if (inRange) alpha else alpha / 3
            val fm = paint.fontMetrics
            // Shifts the baseline by half of ascent plus descent so the glyphs are vertically
            // centred on itemCenter.
            canvas.drawText(text, centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint)
        }
        if (showDivider) {
            dividerPaint.color = dividerColor
            dividerPaint.strokeWidth = dividerHeightPx
            // The two dividers bracket the centre row, one row height apart.
            val top = centerY - h / 2
            val bottom = centerY + h / 2
            canvas.drawLine(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top, dividerPaint)
            canvas.drawLine(paddingLeft.toFloat(), bottom, (width - paddingRight).toFloat(), bottom, dividerPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled or empty wheel falls back to View's default handling instead of scrolling.
        if (!isEnabled || items.isEmpty()) return super.onTouchEvent(event)
        // One tracker per gesture, created on first use and recycled on up or cancel.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                lastTouchY = event.y
                // Asks the parent not to intercept, so a surrounding scroll view can't take over
                // the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastTouchY
                lastTouchY = event.y
                // Moving the finger down moves the content down, so the offset shrinks, hence the
                // minus. The offset stays between the first and last allowed items.
                scrollOffset = (scrollOffset - dy).coerceIn(minOffset(), maxOffset())
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Velocity in pixels per second, capped at the system maximum. Below the minimum
                // fling velocity the wheel snaps at once instead of flinging.
                tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocity = tracker.yVelocity
                if (abs(velocity) > minFlingVelocity) {
                    // Flings with the negated velocity, for the same reason as the drag, bounded
                    // by minOffset and maxOffset. computeScroll then moves it frame by frame.
                    scroller.fling(
                        0, scrollOffset.roundToInt(), 0, -velocity.roundToInt(),
                        0, 0, minOffset().roundToInt(), maxOffset().roundToInt()
                    )
                    postInvalidateOnAnimation()
                } else {
                    settle()
                }
                tracker.recycle()
                velocityTracker = null
                // Counts as a click only on a real lift, not on cancel.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.currY.toFloat()
            // Each frame copies the scroller's position into scrollOffset. Once the scroller
            // finishes, settle either starts a short snap, which comes back here, or fixes the
            // selection.
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
            invalidate()
        }
    }

    /** Snaps to the nearest item and tells the listener when the selection changed. */
    private fun settle() {
        val h = itemHeight
        if (h <= 0f) return
        // The nearest row, clamped into the range; e.g. offset 650 with 63 px rows rounds 10.3 to
        // 10 and targets 630.
        val index = clampIndex((scrollOffset / h).roundToInt())
        val target = index * h
        // If the wheel is more than half a pixel away, a 150 ms snap runs and a later settle call
        // finishes. So the selection changes only once the wheel is at rest.
        if (abs(target - scrollOffset) > 0.5f) {
            scroller.startScroll(0, scrollOffset.roundToInt(), 0, (target - scrollOffset).roundToInt(), 150)
            postInvalidateOnAnimation()
            return
        }
        scrollOffset = target
        // The listener fires only for a changed index. Because moveTo sets selectedPosition
        // without calling it, only user scrolling reaches this call.
        if (index != selectedPosition) {
            selectedPosition = index
            adapter.setCurrentItem(index)
            onItemSelectedListener?.a(this, adapter, index)
        }
        invalidate()
    }

    /**
     * Jumps straight to the item's offset, with no animation and no listener call.
     */
    private fun moveTo(index: Int) {
        selectedPosition = index
        adapter.setCurrentItem(index)
        scrollOffset = index * itemHeight
        invalidate()
    }

    /**
     * Bounds an index by both the range and the list. E.g. with 5 items and range 2..MAX_VALUE, 9
     * becomes 4 and 0 becomes 2. A range that starts past the end pins to the last item.
     */
    private fun clampIndex(index: Int): Int {
        val last = items.size - 1
        if (last < 0) return 0
        val low = rangeStart.coerceAtMost(last)
        val high = rangeEnd.coerceAtMost(last)
        return index.coerceIn(low, high)
    }

    /**
     * The pixel limits for dragging and flinging: the offsets of the first and last selectable
     * items.
     */
    private fun minOffset() = clampIndex(0) * itemHeight

    private fun maxOffset() = clampIndex(items.size - 1) * itemHeight

    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
