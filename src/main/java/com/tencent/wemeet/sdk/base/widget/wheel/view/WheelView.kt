/*
 * Draws a column of adapter items and turns touch into scroll distance. A drag adds finger
 * movement straight to totalScrollY. A fling hands the vertical velocity to a per-frame callback.
 * A lift without a fling either snaps after a drag or brings the tapped row to the centre.
 * performAction works out the pixel gap to the nearest row boundary and starts a timer task for
 * it, or calls onScrollStopped at once; onScrollStopped posts the delayed selection report.
 * Running motion lives in timer and flingCallback, and stopScrolling cancels both, so a new touch,
 * an adapter change or setCurrentItem starts from rest.
 */
package com.tencent.wemeet.sdk.base.widget.wheel.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.tencent.wemeet.sdk.base.widget.wheel.adapter.WheelAdapter
import com.tencent.wemeet.sdk.base.widget.wheel.formatter.ItemFormatter
import com.tencent.wemeet.sdk.base.widget.wheel.formatter.ItemLabelProvider
import com.tencent.wemeet.sdk.base.widget.wheel.listener.OnItemSelectedListener
import com.tencent.wemeet.sdk.base.widget.wheel.scroll.FlingFrameCallback
import com.tencent.wemeet.sdk.base.widget.wheel.scroll.SmoothScrollTask
import com.tencent.wemeet.sdk.base.widget.wheel.scroll.WheelHandler
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical picker wheel: the adapter's items scroll past a centre row, a fling runs frame by
 * frame (FlingFrameCallback) and every scroll ends by snapping the nearest item to the centre
 * (SmoothScrollTask); the item left in the centre is reported to the OnItemSelectedListener.
 * totalScrollY is the scroll distance from initPosition, in pixels.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * How a scroll ended. FLING and DAGGLE snap to the nearest row in performAction, while CLICK
     * always gets a zero offset and goes straight to onScrollStopped.
     */
    enum class ACTION {
        CLICK, FLING, DAGGLE
    }

    /**
     * Returned by the getHandler override, so code that posts through getHandler() on this view
     * lands on this handler.
     */
    private val wheelHandler = WheelHandler(this)
    /**
     * Only onFling is overridden; onTouchEvent keeps its result, so a lift that ended a fling is
     * neither snapped nor taken as a tap.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // velocityY is in pixels per second and positive for a downward swipe; it is passed on
            // unchanged to the fling callback.
            scrollBy(velocityY)
            return true
        }
    })
    /**
     * Text paint for every row; its font metrics also set itemHeight, so setTextSize changes the
     * row height, the measured height and the snap distances.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, resources.displayMetrics)
    }
    /**
     * The divider stroke is one density unit, that is one dp, wide.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = resources.displayMetrics.density
    }
    /**
     * Set by performAction while a snap runs; cleared by stopScrolling.
     */
    private var timer: Timer? = null
    private var flingCallback: FlingFrameCallback? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Raw screen y of the previous touch event, so the drag delta does not change if the view
     * itself moves during the drag.
     */
    private var lastTouchY = 0f
    /**
     * True once any MOVE in this gesture changed y; on lift it decides between a drag snap and a
     * tap.
     */
    private var moved = false

    /**
     * A new adapter stops any motion and zeroes the scroll offset but keeps initPosition, so the
     * new items open at the same index (pinned into range by getCurrentItem outside loop mode).
     */
    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            stopScrolling()
            totalScrollY = 0f
            requestLayout()
            invalidate()
        }

    var itemFormatter: ItemFormatter? = null

    /**
     * When true, indexes wrap modulo itemsCount in onDraw and getCurrentItem, and clampScrollY
     * sets no bounds.
     */
    var isLoop = false

    /** How many rows are visible; the middle one is the selected row. */
    var visibleItemCount = 7

    var centerTextColor = Color.parseColor("#1C1C1C")
    var outerTextColor = Color.parseColor("#A0A0A0")

    /**
     * Pixels scrolled from initPosition; positive values move toward later items. Dragging the
     * finger up by 30 px adds 30.
     */
    var totalScrollY = 0f

    /**
     * Index shown in the centre when totalScrollY is 0; every other row is initPosition plus the
     * number of whole rows scrolled.
     */
    var initPosition = 0

    /**
     * Row height is the font's ascent-to-descent height doubled. For a 40 px text height, each row
     * is 80 px, and 7 visible rows ask for 560 px plus padding.
     */
    val itemHeight: Float
        get() = (paint.fontMetrics.descent - paint.fontMetrics.ascent) * LINE_SPACING

    val itemsCount: Int
        get() = adapter?.getItemsCount() ?: 0

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    fun setTextSize(sizeSp: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, resources.displayMetrics)
        requestLayout()
        invalidate()
    }

    /** Puts the given item in the centre without animation. */
    fun setCurrentItem(index: Int) {
        stopScrolling()
        initPosition = index
        totalScrollY = 0f
        invalidate()
    }

    /** The item in the centre row (the nearest one while the wheel still moves). */
    fun getCurrentItem(): Int {
        val count = itemsCount
        if (count == 0) {
            return 0
        }
        val height = itemHeight
        // Rounds to the nearest row, so more than half a row already counts: with 80 px rows, 41
        // px gives offset 1 and 39 px gives 0.
        val offset = if (height > 0f) (totalScrollY / height).roundToInt() else 0
        val index = initPosition + offset
        // The double modulo keeps negative indexes in range: index -1 with 5 items gives ((-1 % 5)
        // + 5) % 5 = 4.
        return if (isLoop) {
            ((index % count) + count) % count
        } else {
            index.coerceIn(0, count - 1)
        }
    }

    override fun getHandler(): Handler = wheelHandler

    /** Stops a fling or a snap that is running; the wheel stays where it is. */
    fun stopScrolling() {
        // Timer.cancel stops further snap steps; a step that is already running may still finish.
        timer?.cancel()
        timer = null
        flingCallback?.let { Choreographer.getInstance().removeFrameCallback(it) }
        flingCallback = null
    }

    /** After a fling or a drag, moves the nearest item into the centre row. */
    fun performAction(action: ACTION) {
        stopScrolling()
        val height = itemHeight
        // Zero height means there is no row to snap to, so nothing is reported.
        if (height <= 0f) {
            return
        }
        // Distance past the previous row boundary, between 0 and height even when the scroll is
        // negative. With 80 px rows, totalScrollY -30 gives ((-30 % 80) + 80) % 80 = 50.
        val rest = ((totalScrollY % height) + height) % height
        val offset = if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            // More than half a row past the boundary snaps forward by the remainder, otherwise
            // back. A rest of 50 of 80 gives +30, and 20 gives -20. toInt drops fractions, so a
            // rest of 0.4 gives 0 and the wheel stops at once.
            if (rest > height / 2) (height - rest).toInt() else -rest.toInt()
        } else {
            0
        }
        if (offset == 0) {
            onScrollStopped()
            return
        }
        // Each snap gets a new Timer. SmoothScrollTask runs every SNAP_PERIOD_MS from now, on the
        // timer's own thread rather than the main thread.
        val snapTimer = Timer()
        timer = snapTimer
        snapTimer.schedule(SmoothScrollTask(this, offset), 0L, SNAP_PERIOD_MS)
    }

    /** Called when the wheel has come to rest: the centre item is reported after a short pause. */
    fun onScrollStopped() {
        stopScrolling()
        invalidate()
        if (onItemSelectedListener != null) {
            // Each stop posts its own report, so two stops within SELECT_DELAY_MS post two
            // reports.
            postDelayed(SelectItemTask(this), SELECT_DELAY_MS)
        }
    }

    private fun scrollBy(velocityY: Float) {
        stopScrolling()
        val callback = FlingFrameCallback(this, velocityY)
        flingCallback = callback
        // Choreographer.getInstance belongs to the calling thread, so the frames run on the thread
        // that handled the touch.
        Choreographer.getInstance().postFrameCallback(callback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height fits exactly visibleItemCount rows plus padding and is then reconciled with
        // the parent's spec; the width takes what the parent offers.
        val wanted = (itemHeight * visibleItemCount).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = itemsCount
        val height = itemHeight
        if (count == 0 || height <= 0f) {
            return
        }
        // The middle of the centre row: with 80 px rows and 7 visible, it is 280 px below the top
        // padding.
        val centerY = height * visibleItemCount / 2f + paddingTop
        // toInt truncates toward zero, so a negative scroll leaves a negative rest. For example,
        // -30 gives steps 0 and rest -30, and every row shifts 30 px down.
        val steps = (totalScrollY / height).toInt()
        val rest = totalScrollY - steps * height
        // One extra row above and one below the visible ones, so rows that are partly scrolled in
        // at the edges still get drawn.
        val half = visibleItemCount / 2 + 1
        // Moves from a row's middle to the text baseline so the glyphs sit centred on the row.
        val baseline = -(paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
        for (i in -half..half) {
            var index = initPosition + steps + i
            if (isLoop) {
                index = ((index % count) + count) % count
            } else if (index < 0 || index >= count) {
                // Outside loop mode, rows before the first item or after the last one stay blank.
                continue
            }
            val rowCenter = centerY + i * height - rest
            val distance = abs(rowCenter - centerY) / height
            paint.color = if (distance < 0.5f) centerTextColor else outerTextColor
            // Alpha is set after color because setting the color also replaces alpha. It fades
            // with distance but never drops below 20 %: with 7 rows (half 4), a row 2 away gets
            // 255 * (1 - 2/5) = 153.
            paint.alpha = (255 * (1f - (distance / (half + 1)).coerceIn(0f, 0.8f))).toInt()
            canvas.drawText(labelOf(index), width / 2f, rowCenter + baseline, paint)
        }
        // The dividers lie half a row above and below centreY, framing the centre row.
        canvas.drawLine(0f, centerY - height / 2, width.toFloat(), centerY - height / 2, dividerPaint)
        canvas.drawLine(0f, centerY + height / 2, width.toFloat(), centerY + height / 2, dividerPaint)
    }

    private fun labelOf(index: Int): String {
        // A null item draws as an empty label. Otherwise the item's own label wins, then the
        // formatter, then toString.
        val item = adapter?.getItem(index) ?: return ""
        if (item is ItemLabelProvider) {
            return item.label
        }
        return itemFormatter?.format(item) ?: item.toString()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event before the switch below handles it.
        val flung = gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stopScrolling()
                lastTouchY = event.rawY
                moved = false
                // Stops scrolling parents from taking over a gesture that started on the wheel.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = lastTouchY - event.rawY
                lastTouchY = event.rawY
                if (dy != 0f) {
                    moved = true
                }
                // The content follows the finger and is clamped at once, so outside loop mode the
                // wheel cannot be dragged past either end.
                totalScrollY += dy
                clampScrollY()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!flung) {
                    if (moved) {
                        performAction(ACTION.DAGGLE)
                    } else {
                        // A tap moves the tapped row into the centre.
                        val height = itemHeight
                        val centerY = height * visibleItemCount / 2f + paddingTop
                        // Counts the rows from the centre to the tapped point, rounded. With 80 px
                        // rows and the centre at 280, a tap at y 450 gives round(2.125) = 2, two
                        // rows forward.
                        val rows = ((event.y - centerY) / height).roundToInt()
                        // Jumps by whole rows; CLICK then snaps by zero, so the tapped row lands
                        // without animation and is reported.
                        totalScrollY += rows * height
                        clampScrollY()
                        performAction(ACTION.CLICK)
                    }
                }
            }
        }
        // True for every event, so this view keeps receiving the rest of the gesture.
        return true
    }

    /** Outside loop mode, keeps the wheel between its first and last item. */
    private fun clampScrollY() {
        if (isLoop) return
        val height = itemHeight
        val top = -initPosition * height
        val bottom = (itemsCount - 1 - initPosition) * height
        // The bounds put the first or the last item in the centre. With initPosition 3 of 10 items
        // and 80 px rows, the range is -240..480. maxOf keeps the range valid with no items, where
        // bottom falls below top.
        totalScrollY = totalScrollY.coerceIn(top, maxOf(top, bottom))
    }

    override fun onDetachedFromWindow() {
        // Cancels the timer and the frame callback so neither keeps running for a detached view.
        stopScrolling()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val LINE_SPACING = 2.0f
        /**
         * Period between SmoothScrollTask runs.
         */
        private const val SNAP_PERIOD_MS = 10L
        /**
         * Pause between the wheel stopping and the selection report.
         */
        private const val SELECT_DELAY_MS = 200L

        /**
         * Exposes the private listener to callers outside the class; checkNotNull throws
         * IllegalStateException when none is set.
         */
        @JvmStatic
        fun getOnItemSelectedListener(view: WheelView): OnItemSelectedListener =
            checkNotNull(view.onItemSelectedListener) { "no OnItemSelectedListener set" }
    }
}
