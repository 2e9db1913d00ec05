/*
 * A horizontal RecyclerView shows one page per Variant.Map item and uses PagerSnapHelper so it
 * settles on whole pages. updateItems replaces the adapter's list. Each PageViewHolder reads
 * "path" and "isGif", loads the image, and forwards taps to mItemCLickListener. After every
 * scroll, PageScrollListener works out the current page index from the completely visible items.
 * It reports that index to mPageChangeListener only when it differs from currentPosition, and then
 * stores it there.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.AfterScheduleBgBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.ceil

/**
 * 定时会议创建完成后的banner栏viewpager
 */
@WemeetModule(name = "schedule_meeting")
class AfterScheduledMeetingRecycleView @JvmOverloads constructor(
    ctx: Context, attr: AttributeSet
) : RecyclerView(ctx, attr) {

    /**
     * Init blocks and property initializers run top to bottom, so the layout manager is in place
     * before the adapter is created and attached.
     */
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    internal val mAdapter = ListAdapter({ PageViewHolder(it) },
        R.layout.wm_item_page_after_schedule_meeting)

    /**
     * This must follow mAdapter's initializer; placed earlier, it would read mAdapter before that
     * property is assigned.
     */
    init {
        adapter = mAdapter
    }

    private val pagerSnapHelper = PagerSnapHelper()
    internal var currentPosition = 0


    init {
        // The snap helper makes scrolls and flings come to rest on a single item, as a view pager
        // does.
        pagerSnapHelper.attachToRecyclerView(this)
        addOnScrollListener(PageScrollListener(this))
    }


    // 对外暴露的更新列表方法
    fun updateItems(data: ArrayList<Variant.Map>) {
        // Clearing and then appending replaces the whole list; notifyDataSetChanged rebinds every
        // visible page because no diff is computed.
        mAdapter.items.clear()
        mAdapter.items += data
        mAdapter.notifyDataSetChanged()
    }

    // 页面变化监听器，监听页面变化
    interface OnPageChangeListener {
        fun onPageChanged(currentPage: Int, total: Int)
    }

    // 页面点击监听器，监听页面点击
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var mPageChangeListener: OnPageChangeListener? = null

    var mItemCLickListener: OnItemClickListener? = null

    // Adapter中的viewHolder
    inner class PageViewHolder(itemView: View) :
        BaseViewHolder<Variant.Map>(itemView) {

        //借助viewBinding获取view
        val binding = AfterScheduleBgBinding.bind(itemView)

        override fun onBind(position: Int, item: Variant.Map) {

            val path = item.getString("path")
            val isGif = item.getBoolean("isGif")

            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "AfterScheduledMeetingRecycleView path=${path} isGif=${isGif}",
                null, "unknown_file", "unknown_method", 0)

            // GIFs go through the app's image loader; all other images are decoded as bitmaps by
            // Glide, which shows the damaged-thumbnail drawable if loading fails.
            if (isGif) {

                ImageLoaderHolder.defaultInstance.loadImage(itemView.context,
                    path,
                    ImageViewTarget2(binding.scheduleBg, 0))
            } else {
                Glide.with(itemView.context)
                    .asBitmap()
                    .error(com.tencent.wemeet.module.base.R.drawable.wm_ic_thumb_damaged)
                    .load(path)
                    .into(BitmapTarget(this, binding.scheduleBg))
            }


            // 设置页面点击监听器
            itemView.setOnClickListener {
                // The position comes from bind time, but the listener is read at click time, so it
                // can be assigned after the pages are bound.
                this@AfterScheduledMeetingRecycleView.mItemCLickListener?.onItemClick(position)

            }
        }
    }

    // 页面滑动监听器，监听页面滑动
    private class PageScrollListener(private val view: AfterScheduledMeetingRecycleView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = view.layoutManager as LinearLayoutManager
            /**
             * 因为viewPager是一个横向的列表视图，我们通过viewPager包含的页面数和总体的宽度来判断一个位置落在哪个页面上
             */
            val itemWidth =
                layoutManager.getChildAt(0)?.width ?: return
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
            // With no completely visible item, both calls return -1, so nothing is reported.
            if (firstPos == RecyclerView.NO_POSITION) return
            // This is the midpoint of the first and last fully visible positions; for example, 2
            // and 3 give 2.5.
            val onScreenPos =
                (firstPos +
                        layoutManager.findLastCompletelyVisibleItemPosition()) / 2.0f
            // The midpoint is scaled by item width over list width and then rounded up. With 540
            // px items in a 1080 px list, 2.5 × 540 / 1080 = 1.25, which gives page 2. With
            // full-width items, position 2 gives exactly 2.
            val currentPos = ceil(onScreenPos * itemWidth / recyclerView.width)
            //通知监听者页面发生改变
            view.apply {
                // Only a change is reported, so repeated callbacks within the same page stay
                // silent; because currentPosition starts at 0, landing on page 0 first is not
                // reported.
                if (currentPos.toInt() != currentPosition) {
                    mPageChangeListener?.onPageChanged(currentPos.toInt(), mAdapter.itemCount)
                    currentPosition = currentPos.toInt()
                }
            }
        }
    }


}
