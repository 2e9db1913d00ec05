/*
 * Draws section headers and dividers for a RecyclerView whose rows are grouped by the "tag" string
 * of each Variant.Map item, and turns taps on drawn headers into tag callbacks. getItemOffsets
 * reserves header space above each group's first row and a divider gap under rows followed by a
 * same-tag row. onDraw paints those inline headers and dividers, and onDrawOver paints a pinned
 * header at the top that is pushed up as the next group arrives. Headers are either text on a
 * colored band or a layout bound through an ItemRenderer. The Builder holds both settings and the
 * runtime state (items, offsets, headerHeight) shared by drawing and hit-testing, so setItems must
 * run before drawing to size offsets to items.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.LazyFactory
import com.tencent.wemeet.sdk.util.ViewCache
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Only reachable through Builder.build, and it keeps the builder itself, so later Builder changes
 * such as setItems or setHeaderHeight reach this decoration directly.
 */
class EasyListDecoration<T : Variant.VariantSubclass> private constructor(
    private val builder: Builder<T>
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    companion object

    private val textBounds = Rect()
    /**
     * getValue yields the holder made by createViewHolder; one holder is rebound for every XML
     * header, and creating it also replaces builder.headerHeight with the layout's measured
     * height.
     */
    private val viewHolderCache: ViewCache<RecyclerView, ItemHolder> =
        LazyFactory.create<RecyclerView, ItemHolder> { createViewHolder(it) }
    private val touchHelper = TouchHelper(builder.context)
    /**
     * Fixed at construction: XML when the builder already has an adapter, TEXT otherwise.
     */
    private var showType: ShowType? = if (builder.adapter != null) ShowType.XML else ShowType.TEXT

    private val paint = Paint().apply {
        textSize = builder.textSize.toFloat()
        isAntiAlias = true
    }

    private val divider: Drawable = ColorDrawable(builder.dividerColor)

    /**
     * layoutId is inflated for XML headers; bindViewHolder gets the section's item map before each
     * header draw, and onTagClick gets the tag of a tapped header. Both default to doing nothing.
     */
    abstract class ItemRenderer<DT : Variant.VariantSubclass>(@LayoutRes val layoutId: Int) {
        open fun bindViewHolder(holder: ItemHolder, map: Variant.Map) {

        }

        open fun onTagClick(tag: String) {

        }
    }

    enum class ShowType {
        TEXT,
        XML
    }

    private fun drawXmlHeader(c: Canvas, pos: Int, parent: RecyclerView, top: Int, bottom: Int) {
        if (builder.items.isEmpty()) return
        // An out-of-range position is logged and the header is skipped, not drawn.
        if (pos !in builder.items.indices) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "position传值错误 $pos ${builder.items.indices}", null, "unknown_file", "unknown_method", 0)
            return
        }

        val vh = viewHolderCache.getValue(parent)
        builder.adapter!!.bindViewHolder(vh, builder.items[pos])
        // Records where this header is drawn so findHeaderAt can map a tap's y back to this item.
        builder.offsets[pos] = top

        // View.draw paints in the view's own coordinates, so the canvas translate is what places
        // the header at top.
        c.save()
        c.translate(0f, top.toFloat())

        // Measured again on each draw because the freshly bound content may change the view's
        // size.
        measureAndLayout(vh.itemView, parent)

        vh.itemView.draw(c)
        c.restore()
    }

    /**
     * Inflated against the RecyclerView for layout params but not attached to it; the measured
     * height becomes the header height for all offsets and drawing.
     */
    private fun createViewHolder(parent: RecyclerView): ItemHolder =
        LayoutInflater.from(builder.context).inflate(builder.adapter!!.layoutId, parent, false).run {
            measureAndLayout(this, parent)
            val holder = ItemHolder(this)
            builder.setHeaderHeight(measuredHeight)
            holder
        }

    // Returns the position of the first item whose tag differs from the one at sectionStart, or -1.
    private fun findSectionEnd(sectionStart: Int): Int {
        // Scans every index but only tests those after sectionStart. Example tags [A, A, B]:
        // sectionStart 0 returns 2, and with tags [A, A] it returns -1.
        val tag = builder.items[sectionStart].getString("tag")
        builder.items.indices.forEach { i ->
            if (i >= sectionStart + 1) {
                if (builder.items[i].getString("tag") != tag) {
                    return i
                }
            }
        }
        return -1
    }

    fun setInterceptEnabled(enabled: Boolean) {
        touchHelper.setTouchEnabled(enabled)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Maps the child's layout position to an index in builder.items; positionOffset is never
        // changed from 0 by the Builder.
        val adapterPos = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition - builder.positionOffset
        if (adapterPos !in builder.items.indices) return
        // Touching the cache inflates and measures the XML header first, so headerHeight below is
        // the layout's real height instead of the default.
        if (builder.adapter != null) viewHolderCache.getValue(parent)
        // Row 0 gets no header gap; for tags [A, A, B], row 2 gets headerHeight on top and row 0
        // gets a divider gap below.
        if (adapterPos != 0) {
            if (builder.items[adapterPos].getString("tag") != builder.items[adapterPos - 1].getString("tag")) {
                outRect.set(0, builder.headerHeight, 0, 0)
            }
        }
        // outRect gets a bottom divider gap when this item and the next one share a tag.
        if (adapterPos < builder.items.size - 1 &&
            builder.items[adapterPos].getString("tag") == builder.items[adapterPos + 1].getString("tag")) {
            // Keeps any header gap already set above so one row can have both.
            outRect.set(0, outRect.top, 0, builder.dividerHeight)
        }
    }

    /**
     * Replaces the rows and resets offsets to a fresh array of the new size.
     */
    fun setItems(items: List<Variant.Map>) {
        builder.setItems(items)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val adapterPos = params.viewLayoutPosition - builder.positionOffset
            if (adapterPos !in builder.items.indices) {
                continue
            }
            // Clears the recorded header top of every visible row first, so a header that is no
            // longer drawn cannot still catch taps.
            builder.offsets[adapterPos] = Int.MIN_VALUE

            //分类的首个item不画，只画非首的头部
            val tag = builder.items[adapterPos].getString("tag")
            // The header fills the gap getItemOffsets reserved directly above the child.
            val headerTop = child.top - params.topMargin - builder.headerHeight
            val headerBottom = child.top - params.topMargin

            // A header whose top has scrolled above the list edge is skipped here; onDrawOver
            // draws the pinned one instead.
            if (headerTop >= 0 && adapterPos != 0 && tag != builder.items[adapterPos - 1].getString("tag")) {
                drawHeader(c, adapterPos, parent, headerTop, headerBottom)
            }
        }

        // The last child is skipped since it has no following row on screen to be divided from.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            var pos = parent.getChildAdapterPosition(child)

            // Positions at the last item or NO_POSITION (-1) have no next item, so they are logged
            // and skipped.
            if (pos !in 0 until builder.items.size - 1) {
                LoggerHolder.log(4, LogTag.DEFAULT.name, "onDraw: outOfBounds: pos = $pos, size = ${builder.items.size}", null, "unknown_file", "unknown_method", 0)
                continue
            }

            val tag = builder.items[pos].getString("tag")
            // The pre-increment compares against the next item; a divider is drawn only between
            // same-tag rows, matching the bottom gap from getItemOffsets.
            if (tag != builder.items[++pos].getString("tag")) continue

            val params = child.layoutParams as RecyclerView.LayoutParams
            val dividerLeft =
                if (builder.dividerLeftPadding > 0)
                    DensityUtil.dp2px(builder.dividerLeftPadding)
                else
                    parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + builder.dividerHeight
            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            divider.draw(c)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Requires a LinearLayoutManager; this cast sits outside the try below.
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePos !in builder.items.indices) return
        var viewPos = firstVisiblePos

        //列表置顶时实现标题悬浮效果
        if (viewPos > 0) {
            // Steps back one row so the section-end search starts above the first visible row and
            // finds the next group even when it begins at that row.
            viewPos -= 1
        }

        try {
            val viewPosSectionEnd = findSectionEnd(viewPos)
            val vhSectionEnd =
                if (viewPosSectionEnd != -1) parent.findViewHolderForLayoutPosition(viewPosSectionEnd) else null

            var delta = 0
            val needSave: Boolean

            if (vhSectionEnd != null) {
                // Pushes the pinned header up as the next group's row nears the top. Example with
                // headerHeight 100: row top 150 gives delta -50, so the header moves up 50px; top
                // 250 (delta 50) or 100 (delta -100) leaves it unshifted.
                delta = vhSectionEnd.itemView.top - (builder.headerHeight * 2)
                if (delta > 0 || delta <= 0 - builder.headerHeight) {
                    needSave = false
                } else {
                    c.save()
                    needSave = true
                    c.translate(0f, delta.toFloat())
                }
            } else {
                needSave = false
            }

            // Restores the first visible row so the pinned header shows its tag; at position 0
            // nothing was subtracted.
            if (firstVisiblePos != 0) {
                viewPos += 1
            }

            drawHeader(c, viewPos, parent, 0, builder.headerHeight)

            if (needSave) {
                // Shifts the recorded tap position by the same delta the header was drawn with.
                builder.offsets[viewPos] += delta
                c.restore()
            }
        } catch (e: Exception) {
            drawHeader(c, viewPos, parent, 0, builder.headerHeight)
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Acts only when the helper reports a finished single tap; a tap that misses every header
        // returns false so the row handles it.
        if (touchHelper.onTouchEvent(e)) {
            val item = findHeaderAt(builder, rv, touchHelper.getLastTouchY()) ?: return false
            val adapter = builder.adapter ?: return true
            adapter.onTagClick(item.getString("tag"))
            return true
        }

        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Drops any half-tracked gesture when a child claims the touch stream.
        if (disallowIntercept) {
            touchHelper.reset()
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    /**
     * Converts layout params into measure specs against the parent's padded size. Example: width
     * 1080 with 24px padding each side and MATCH_PARENT gives EXACTLY 1032; WRAP_CONTENT gives
     * AT_MOST 1032.
     */
    private fun measureAndLayout(view: View, parent: RecyclerView) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val recyclerWidth = parent.width
        val recyclerHeight = parent.height

        val lp = view.layoutParams

        val childWidth = when(lp.width) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                View.MeasureSpec.makeMeasureSpec(recyclerWidth - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                View.MeasureSpec.makeMeasureSpec(recyclerWidth - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.AT_MOST)
            }
            else -> {
                View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
            }
        }
        val childHeight = when(lp.height) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                View.MeasureSpec.makeMeasureSpec(recyclerHeight - parent.paddingTop - parent.paddingBottom, View.MeasureSpec.EXACTLY)
            }
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                View.MeasureSpec.makeMeasureSpec(recyclerHeight - parent.paddingTop - parent.paddingBottom, View.MeasureSpec.AT_MOST)
            }
            else -> {
                View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            }
        }

        view.measure(childWidth, childHeight)
        // Lays the view out at the parent's padding corner with its measured size.
        view.layout(parent.paddingLeft, parent.paddingTop, parent.paddingLeft + view.measuredWidth, parent.paddingTop + view.measuredHeight)
    }

    private fun drawTextHeader(c: Canvas, pos: Int, parent: RecyclerView, top: Int, bottom: Int) {
        paint.color = builder.backgroundColor
        // Fills a band across the padded width between top and bottom.
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.right - parent.paddingRight).toFloat(), bottom.toFloat(), paint)

        val text = builder.items[pos].getString("tag")

        paint.color = builder.textColor
        paint.getTextBounds(text, 0, text.length, textBounds)

        // Places the text baseline a margin of (headerHeight - text height) / 2 above bottom.
        // Example: height 300 and text bounds 30 put it 135px above bottom.
        c.drawText(text, (parent.paddingLeft + builder.textPadding).toFloat(), (bottom - (builder.headerHeight - textBounds.height()) / 2).toFloat(), paint)
    }

    private fun drawHeader(c: Canvas, pos: Int, parent: RecyclerView, top: Int, bottom: Int) {
        when(showType) {
            ShowType.TEXT -> {
                drawTextHeader(c, pos, parent, top, bottom)
            }
            else -> {
                drawXmlHeader(c, pos, parent, top, bottom)
            }
        }
    }

    /**
     * Wraps a GestureDetector so that only single-tap-up is reported, with the tap's y. It starts
     * disabled, so taps pass through until setInterceptEnabled(true).
     */
    class TouchHelper(ctx: Context): GestureDetector.OnGestureListener {
        private val detector: GestureDetector = GestureDetector(ctx, this)
        private var enabled = false
        private var tapped = false
        private var lastTouchY = 0

        fun setTouchEnabled(b: Boolean) {
            enabled = b
            if (!b) reset()
        }

        override fun onDown(e: MotionEvent): Boolean = false

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tapped = true
            lastTouchY = e.y.toInt()
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

        fun onTouchEvent(e: MotionEvent): Boolean {
            if (!enabled) return false
            // Cleared for each event so true is returned only for the event that completes a tap.
            tapped = false
            detector.onTouchEvent(e)
            return tapped
        }

        fun reset() {
            // A synthetic ACTION_CANCEL clears the detector's pending gesture, and the event is
            // recycled right after.
            val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
            detector.onTouchEvent(event)
            event.recycle()
        }

        fun getLastTouchY(): Int {
            return lastTouchY
        }
    }

    /**
     * Sizes here are pixels: default header height 300, text size 42, text padding 30, divider
     * height 3.
     */
    class Builder<BT: Variant.VariantSubclass>(val context: Context) {
        private val resources = context.resources

        var adapter: ItemRenderer<*>? = null
            internal set

        var items: List<Variant.Map> = emptyList()
            internal set

        var positionOffset = 0
            private set

        var offsets = IntArray(0)
            private set

        var backgroundColor = -5171
            private set

        var headerHeight = 300
            internal set

        var textColor = Color.BLACK
            private set

        var textSize = 42
            private set

        var textPadding = 30
            private set

        var dividerColor = -14634326
            private set

        var dividerHeight = 3
            private set

        var dividerLeftPadding = -1
            private set


        /**
         * A zero height removes both the gap reserved below rows and the visible divider.
         */
        fun withoutDivider(): Builder<BT> {
            dividerHeight = 0
            return this
        }

        fun build(): EasyListDecoration<BT> = EasyListDecoration<BT>(this)

        fun setAdapter(adapter: ItemRenderer<BT>): Builder<BT> {
            this.adapter = adapter
            return this
        }

        /**
         * In XML mode createViewHolder overwrites this with the layout's measured height.
         */
        fun setHeaderHeight(height: Int) {
            headerHeight = height
        }

        fun setItems(items: List<Variant.Map>) {
            this.items = items
            // Int.MIN_VALUE marks "no header drawn here", which findHeaderAt skips.
            offsets = IntArray(items.size).apply {
                forEachIndexed { index, _ ->
                    this[index] = Int.MIN_VALUE
                }
            }
        }

        fun withDividerColor(@ColorRes color: Int): Builder<BT> {
            dividerColor = ContextCompat.getColor(context, color)
            return this
        }

        fun withDividerHeight(@DimenRes height: Int): Builder<BT> {
            // Resolves the dimension resource to whole pixels.
            dividerHeight = resources.getDimensionPixelSize(height)
            return this
        }
    }

    /**
     * Checks only visible rows' recorded header tops and returns the first match in child order;
     * bounds are inclusive, so with top 400 and height 100, y 400 to 500 hits.
     */
    private fun findHeaderAt(builder: Builder<*>, v: RecyclerView, y: Int): Variant.Map? {
        for (i in 0 until v.childCount) {
            val adapterPos = (v.getChildAt(i).layoutParams as RecyclerView.LayoutParams)
                .viewLayoutPosition - builder.positionOffset
            if (adapterPos !in  0..builder.offsets.size - 1) continue
            val top = builder.offsets[adapterPos]
            if (top != Int.MIN_VALUE && y in top..top + builder.headerHeight) {
                return builder.items[adapterPos]
            }
        }
        return null
    }
}
