/*
 * Shows an emoji list inside a bubble popup anchored above or below a target view, with the arrow
 * placed to match. Construction picks a layout from the list's item count. More than 20 items get
 * a paged layout with a dot indicator that PageScrollListener keeps current. 9 to 20 items get one
 * page sized to the rows needed, and fewer keep the list's own layout. Item clicks go to the
 * listener set with setOnItemClickListener, and show always returns the list to the first page
 * before displaying.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.EmojiBubbleBinding
import com.tencent.wemeet.sdk.base.widget.PageIndicatorData
import com.tencent.wemeet.sdk.base.widget.PageIndicatorDotView
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.base.widget.list.RecyclerViewPagingScrollHelper
import com.tencent.wemeet.sdk.uikit.bubble.BubblePopupWindow
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class EmojiBubblePopup(
    context: Context,
    private val host: BulletActionCallback? = null,
    private val gravity: Int = Gravity.TOP
) : EmojiListView.OnItemClickListener {

    /**
     * This static entry point lets PageScrollListener reach the private indicator update; the
     * private extension helpers below act on the given popup's members.
     */
    companion object {
        @JvmStatic
        fun onPageChanged(popup: EmojiBubblePopup, page: Int, pageCount: Int) {
            popup.updateIndicator(page, pageCount)
        }

        private fun EmojiBubblePopup.dismissFromHandler() {
            dismiss()
        }

        private fun EmojiBubblePopup.updateIndicator(page: Int, pageCount: Int) {
            // A single page needs no dots, so the indicator is hidden; with 3 pages on page 1,
            // PageIndicatorData(3, 1) is passed on.
            if (pageCount > 1) {
                val pageIndicatorData = PageIndicatorData(pageCount, page)
                pageIndicator.onPageChanged(pageIndicatorData)
            } else {
                pageIndicator.visibility = View.GONE
            }
        }

        private fun EmojiBubblePopup.resetPagingHelper() {
            val pageLayoutManager = emojiListView?.layoutManager as? PageLayoutManager
            val currentPage = pageLayoutManager?.getCurrentPage()
            // On page 0 there is nothing to scroll. With 20 or fewer items pagingHelper stays
            // null, so the scroll call below does nothing.
            if (currentPage != null && currentPage == 0) {
                return
            }
            if (pageLayoutManager != null) {
                pagingHelper?.scrollToPageIndex(0)
            }
        }
    }

    private val bubble = BubblePopupWindow(context)

    private val contentView = View.inflate(context, R.layout.wm_layout_emoji_bubble, null) as LinearLayout
    private val binding = EmojiBubbleBinding.bind(contentView)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This is posted only from show when delayMillis is non-zero, and it is removed in both show
     * and dismiss, so at most one timed dismiss is pending.
     */
    private val dismissRunnable = Runnable { dismissFromHandler() }

    private val pageIndicator: PageIndicatorDotView = binding.emojiPageIndicator

    /**
     * 延迟消失时间。为0则不自动消失。
     */
    private var delayMillis = 0L

    init {
        // Only TOP and BOTTOM are accepted; any other gravity throws IllegalArgumentException
        // during construction.
        require(gravity in intArrayOf(Gravity.TOP, Gravity.BOTTOM))
        require(delayMillis >= 0L)
    }

    init {
        // For a bottom bubble the arrow is moved to the first child position and rotated 180
        // degrees, so it comes before the list and points the other way.
        if (gravity == Gravity.BOTTOM) {
            contentView.removeView(binding.emojiArrow)
            contentView.addView(binding.emojiArrow, 0)
            binding.emojiArrow.rotation = 180f
        }
        // This must run after the arrow move, because the bubble takes the arrow id together with
        // the final content view.
        bubble.setContentView(contentView, R.id.emojiArrow)
    }

    private var emojiListView: EmojiBubbleListView? = contentView.findViewById(R.id.emojiBubbleListView)

    private var itemClickListener: EmojiListView.OnItemClickListener? = null

    /**
     * The count is read once during construction, so the layout chosen below is not redone if the
     * list's item count changes later; the !! throws if the layout has no emojiBubbleListView.
     */
    private var itemCount = emojiListView!!.itemCount
    private var pagingHelper: RecyclerViewPagingScrollHelper? = null
    private var pageScrollListener: RecyclerView.OnScrollListener? = null

    init {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "emoji count = $itemCount", null, "unknown_file", "unknown_method", 0)
        if (itemCount > 20) {
            // 多页
            val pageLayoutManager = emojiListView?.recyclerPageViewLayoutManager!!
            emojiListView?.layoutManager = pageLayoutManager
            emojiListView?.setPadding(0, 0, 0, DensityUtil.dp2px(5.0f))
            emojiListView?.layoutParams = emojiListView?.layoutParams?.apply {
                width = DensityUtil.dp2px(300.0f)
                // Height is rows times 44 dp of items, plus 22 dp, plus 1 dp between rows; with 3
                // rows that is 132 + 22 + 2, each part converted to px separately.
                height = pageLayoutManager.rows * DensityUtil.dp2px(44.0f) + DensityUtil.dp2px(22.0f) +
                        (pageLayoutManager.rows - 1) * DensityUtil.dp2px(1.0f)
            }
            pagingHelper = emojiListView?.let { RecyclerViewPagingScrollHelper(it) }
            // The list starts at position 0 so that it matches the indicator, which starts on page
            // 0 below; the scroll listener is added only after the indicator is set up.
            pagingHelper?.scrollToPosition(0)
            pageScrollListener = PageScrollListener(pageLayoutManager, this)
            emojiListView?.layoutManager = pageLayoutManager
            pageIndicator.setCurrentPageDrawable(R.drawable.wm_indi_se)
            pageIndicator.setOtherPageDrawable(R.drawable.wm_indi_unse)
            updateIndicator(0, pageLayoutManager.pageCount)
            emojiListView?.addOnScrollListener(pageScrollListener!!)
        } else if (itemCount > 8) {
            // 单页，按表情数量计算行数
            val pageLayoutManager = emojiListView?.recyclerPageViewLayoutManager!!
            // This is ceiling division: 10 items over 6 columns gives (9 / 6) + 1 = 2 rows, and 13
            // items gives 3.
            pageLayoutManager.rows = (itemCount - 1) / pageLayoutManager.columns + 1
            emojiListView?.layoutManager = pageLayoutManager
            emojiListView?.layoutParams = emojiListView?.layoutParams?.apply {
                width = DensityUtil.dp2px(300.0f)
                height = pageLayoutManager.rows * DensityUtil.dp2px(44.0f) + DensityUtil.dp2px(22.0f) +
                        (pageLayoutManager.rows - 1) * DensityUtil.dp2px(1.0f)
            }
        }
        // Clicks reach this popup first and are forwarded in onItemClicked, so the outer listener
        // can be replaced at any time.
        emojiListView?.setOnItemClickListener(this)

        // 设置item的间距
        val itemDecorationIndicatorMap = hashMapOf<String, Int>(
            "top_space" to DensityUtil.dp2px(2.0f),
            "bottom_space" to 0,
            "left_space" to DensityUtil.dp2px(1.0f),
            "right_space" to DensityUtil.dp2px(1.0f)
        )
        // The spacing decoration uses 4 spans when the final layout manager is a
        // GridLayoutManager, and 6 otherwise.
        val columnCount = if (emojiListView?.layoutManager is GridLayoutManager) 4 else 6
        val gridSpaceItemDecoration = GridSpaceItemDecoration(
            spanCount = columnCount,
            spaceValues = itemDecorationIndicatorMap,
            includeEdge = false
        )
        emojiListView?.addItemDecoration(gridSpaceItemDecoration)
    }

    override fun onItemClicked(position: Int) {
        // With no listener set, the click is ignored.
        itemClickListener?.onItemClicked(position)
    }

    /**
     * 指向目标控件显示表情列表气泡
     * @param target 指向谁显示气泡
     */
    fun show(target: View): EmojiBubblePopup {
        // 把第1页置为默认
        resetPagingHelper()
        bubble.show(target, gravity)
        // Clearing first makes a repeated show restart the auto-dismiss timer instead of adding a
        // second one; with delayMillis at 0 the bubble stays until dismiss is called.
        handler.removeCallbacks(dismissRunnable)
        if (delayMillis != 0L) {
            handler.postDelayed(dismissRunnable, delayMillis)
        }
        return this
    }

    fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        // The host is told about the hide whether dismiss comes from a caller or from the timed
        // runnable.
        host?.onBulletHidden()
        bubble.dismiss()
    }

    /**
     * 设置表情点击监听器
     */
    fun setOnItemClickListener(listener: EmojiListView.OnItemClickListener?) {
        itemClickListener = listener
    }
}
