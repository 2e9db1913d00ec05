/*
 * Arranges children left to right in rows that wrap when the width runs out. onMeasure caps each
 * child's width and sums the row sizes for wrap_content. It also records whether any child wrapped
 * and which child wrapped first; when that is not the first child, the children before it are
 * remeasured more narrowly. onLayout then splits the children into rows again from their measured
 * widths and places them. A dimension measured EXACTLY takes the spec size; otherwise it takes the
 * summed content size.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.logInfo

@WemeetModule(name = "meeting_room")
class ExpandableInfoFlowLayout @JvmOverloads constructor(
      context: Context?,
      attrs: AttributeSet? = null,
      defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    /**
     * The spacings below are computed from this once at construction, so assigning it later leaves
     * them unchanged.
     */
    var defaultMarginDp: Float = 4f

    /**
     * Stays at 4dp regardless of defaultMarginDp. It is added once per child, both when splitting
     * rows and as the gap before each placed child.
     */
    private val itemStartMargin: Int = DensityUtil.dpToPx(4f)
    private val itemSpacing: Int = DensityUtil.dpToPx(defaultMarginDp * 2)
    private val topOffset: Int = DensityUtil.dpToPx(defaultMarginDp)
    private val lineSpacing: Int = DensityUtil.dpToPx(defaultMarginDp * 2)
    /**
     * Rebuilt on every onLayout. lines[i] holds the children of row i and lineHeights[i] holds its
     * height, so the two lists grow together.
     */
    private val lines: MutableList<MutableList<View>> = ArrayList()
    private val lineHeights: MutableList<Int> = ArrayList()

    /**
     * Written only by onMeasure. onLayout reads the current width through a local variable of the
     * same name instead.
     */
    private var mHeight = 0
    private var mWidth = 0

    /**
     * True when any child in the last measure pass had to start a new row.
     */
    private var hasOverflow = false

    /**
     * Index of the first child that started a new row. overflowRecorded stops later wraps from
     * replacing it, and both are cleared before onMeasure returns.
     */
    private var overflowIndex = 0
    private var overflowRecorded = false

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 清空上次测量时保存的内容
        lines.clear() // 每个元素是一个行
        // 每个子view测量后，都会按顺序保存到 linesSub 中，表示当前行保存的子View集合
        // 当一行的宽度装不下剩余的 view 时，就新建一行
        lineHeights.clear()
        val mWidth = width
        // 当前行的高度，一行可能有多个子view，高度是这行最高的子view的高度
        val lineHeightMax: Int
        // 记录每行排列的View
        var linesSub: MutableList<View> = ArrayList()
        // 当前行已有view的总宽度
        var lineWidth = 0
        // fixme，下面的if跟do...while循环重复，待优化
        val childCount = childCount

        if (childCount > 0) {
            var i = 0
            var lineHeightMax1 = 0
            do {
                val childView = getChildAt(i)
                val childWidth = childView.measuredWidth
                val childHeight = childView.measuredHeight
                logInfo("lineWidth = $lineWidth and childWidth = $childWidth and size = $mWidth")
                // A child starts a new row when the row so far, plus its width, plus
                // itemStartMargin, passes the width less itemStartMargin. Take 300px and a 4px
                // margin: children of 120, 120 and 60 give 124, then 248 (within 296), then 312,
                // so the third child wraps. If the first child already fails this test, an empty
                // row of height 0 is stored ahead of it.
                if (lineWidth + childWidth + itemStartMargin > mWidth - itemStartMargin) {
                    lineHeights.add(lineHeightMax1)
                    lines.add(linesSub)
                    lineWidth = 0
                    // 2. 设置行高逻辑
                    lineHeightMax1 = childHeight + lineSpacing
                    linesSub = ArrayList()
                }
                lineWidth += childWidth + itemStartMargin
                // A row's height is its tallest child plus lineSpacing, so each step down also
                // covers the gap between rows.
                lineHeightMax1 = Math.max(lineHeightMax1, childHeight + lineSpacing)
                linesSub.add(childView)
                i++
            } while (i < childCount)
            lineHeightMax = lineHeightMax1
        } else lineHeightMax = 0
        // The row being filled is only closed here, so at least one row always exists. With no
        // children, it is an empty row of height 0.
        lineHeights.add(lineHeightMax)
        lines.add(linesSub)
        // 遍历每一行，对每一行的child进行布局
        var cl = paddingLeft
        var ct = paddingTop
        // 对行数/每一行的child/行高度 进行循环出来
        val lineNum = lines.size
        var i = 0
        while (i < lineNum) {
            // 每一行的view集合
            linesSub = lines[i]
            // 1. 获取行高
            val lineHeight = lineHeights[i]

            // 2. 给child设置位置
            // 每行中的子view个数
            for (j in 0..linesSub.size - 1) {
                val view = linesSub[j]
                // GONE children take no horizontal room here, though they still counted in the row
                // split above.
                if (view.visibility != View.GONE) {
                    // Each child sits itemStartMargin right of the cursor, and the cursor then
                    // moves by its width plus itemSpacing. Neighbours therefore end up itemSpacing
                    // plus itemStartMargin apart.
                    val lc = cl + itemStartMargin
                    val tc = ct + topOffset
                    val rc = lc + view.measuredWidth
                    val bc = tc + view.measuredHeight
                    view.layout(lc, tc, rc, bc)
                    cl += view.measuredWidth + itemSpacing
                }
            }
            cl = paddingLeft
            // The next row starts back at the left padding, lowered by the recorded row height.
            ct += lineHeight
            i++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expectWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val expectHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)


        // 记录warpContent时的内容宽度
        var realWidth = 0
        // 记录warpContent时的内容高度
        var realHeight = 0

        // 记录每一行的宽度，width不断的取最大值
        var lineWidth = 0
        // 记录行高度
        var lineHeight = 0
        mWidth = expectWidth

        hasOverflow = false
        overflowIndex = 0
        overflowRecorded = false
        val childCount = childCount

        if (childCount > 0) {
            var i = 0
            do {
                val child = getChildAt(i)
                //测量子View的宽高
                val maxHeight = MeasureSpec.makeMeasureSpec(
                        if (childCount == 1) expectWidth else expectWidth / 2 - itemSpacing,
                        MeasureSpec.AT_MOST
                )
                // Only a lone child may use the full width; otherwise the cap is half the width
                // less itemSpacing, so 600px and 16px give 284px. The height spec passes through
                // unchanged.
                measureChild(
                        child, maxHeight,
                        heightMeasureSpec
                )
                //得到子view占用的宽高
                val childWidth =
                        child.measuredWidth + itemStartMargin
                val childHeight =
                        child.measuredHeight + lineSpacing
                mHeight = childHeight
                //换行
                logInfo("lineWidth = $lineWidth and childWidth = $childWidth and size = $expectWidth")
                // Uses the same wrap rule as onLayout, since childWidth already includes
                // itemStartMargin.
                if (lineWidth + childWidth > expectWidth - itemStartMargin) {
                    hasOverflow = true

                    if (!overflowRecorded) {
                        overflowIndex = i
                        overflowRecorded = true
                    }

                    realWidth = Math.max(realWidth, lineWidth)
                    realHeight += lineHeight
                    //换行后新的lineWidth应该是新的一个childWidth，而不应该是0因为还有childWidth需要加进去
                    lineWidth = childWidth
                    // The finished row was folded into realWidth and realHeight above, so the new
                    // row starts from this child alone.
                    lineHeight = childHeight
                } else { //不换行情况
                    lineWidth += childWidth
                    lineHeight = Math.max(lineHeight, childHeight)
                }
                //考虑最后一个子View的情况
                if (i == childCount - 1) {
                    // The last child closes the final row, whether or not it wrapped.
                    realWidth = if (lineWidth > realWidth) lineWidth else realWidth
                    realHeight += lineHeight
                }
                i++
            } while (i < childCount)
        }

        // 当 overflowIndex > 0 && overflowRecorded 表示已经换到第二行了。此时需要将第一行的元素都重新measure，设置子 View 使用
        // max size
        if (overflowIndex > 0 && overflowRecorded) {
            // Runs only when the first wrap came after at least one child. The children before it
            // share the width less 44dp, each less itemSpacing: 600px, 88px, two children and 16px
            // give 240px each. realWidth and realHeight keep their first-pass values.
            val maxHeight = MeasureSpec.makeMeasureSpec(
                    (expectWidth - DensityUtil.dpToPx(44f)) / overflowIndex - itemSpacing, MeasureSpec.AT_MOST)
            if (overflowIndex > 0) {
                var i = 0
                do {
                    val childView = getChildAt(i)
                    measureChild(
                            childView, maxHeight,
                            heightMeasureSpec
                    )
                    i++
                } while (i < overflowIndex)
            }
            overflowIndex = 0
            overflowRecorded = false
        }

        // wrap_content
        setMeasuredDimension(
                if (widthMode == MeasureSpec.EXACTLY) expectWidth else realWidth,
                if (heightMode == MeasureSpec.EXACTLY) expectHeight else realHeight
        )
    }

    /**
     * Reflects the most recent onMeasure, and is false before the first one.
     */
    fun isOverflowed(): Boolean {
        return hasOverflow
    }
}
