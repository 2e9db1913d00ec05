/*
 * Shows a horizontally paged, one-page-at-a-time list of custom video pages, with an optional big
 * view page kept at adapter position 0 and marked by page -1. The view model pushes the total page
 * count, and onGetTotalPageCount builds a pending list from it. refreshList applies that list
 * right away, or it stays flagged in needRefresh while the list is scrolling. Clicking a video
 * sets needShowBigView and hands the item to the callback. applyUserInfo then inserts or replaces
 * the big view through a DiffUtil update. Most entry points return early unless the view is
 * visible and its view model is attached, and page changes are reported as (item count, index)
 * through ContainerCallback.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.video.binding.VideoCustomContainerBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingPageProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingStateProvider
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.logError
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.view.visible
import kotlinx.coroutines.launch

@WemeetModule(name = "video")
class InMeetingVideosCustomContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PageActionListener,
    MVVMView<StatefulViewModel> {

    private val binding = VideoCustomContainerBinding.inflate(LayoutInflater.from(context), this)

    internal val adapter = VideoPageAdapter(this)
    /**
     * Adapter position of the page in view; when a big view exists, 0 is the big view.
     */
    internal var currentPageIndex = 0

    internal var callback: ContainerCallback? = null

    // 当前正在滑动、滑动结束 等状态
    internal var pendingScroll = false

    // 是否需要刷新 pageAdapter
    internal var needRefresh = false
    /**
     * Built by onGetTotalPageCount and held until refreshList applies it; null once applied.
     */
    private var pendingList: ArrayList<CustomVideoPageData>? = null

    // 总的分页数,不包括BigView
    private var lastPageCount = 0

    // 是否需要大窗口显示
    private var needShowBigView = false

    /**
     * 是否在可视区域
     */
    fun isPageVisible(index: Int) = binding.customPagesLayout.canNestedScroll(index)

    /**
     * Compares the stream id stored in item 0's info with the given id, and returns false when
     * item 0 has no info; callers reach it only after hasBigView() confirmed item 0 exists.
     */
    private fun isStreamIdChanged(streamId: String?): Boolean {
        return (adapter.getItem(0).info ?: return false).getString("GridVideoUserListFields_kStringUserInfoStreamId") != streamId
    }

    /**
     * 通知 ViewModel 当前是否存在大窗口
     */
    internal fun sendBigViewVisibility() {
        if (!isVisibleAndAttached()) return
        // Tells the view model, as a boolean, whether slot 0 currently holds a big view.
        getViewModel().handle(202039, Variant.ofBoolean(hasBigView()))
    }

    /**
     * The count passed to onPageCountChanged is the adapter's item count, so it includes the big
     * view page.
     */
    interface ContainerCallback {
        fun onBigViewInfoCopied(data: Variant.Map)

        // 点击视频后的回调
        fun onItemClicked(itemData: Variant.Map, itemType: Int)

        // 总的分页变化
        fun onPageCountChanged(count: Int, index: Int)
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun refreshList() {
        logInfo("needRefresh = ${needRefresh}, list = ${pendingList}")
        // Cleared before the null check so that a deferred refresh with nothing pending still
        // resets the flag.
        needRefresh = false
        val list = pendingList ?: return
        try {
            adapter.replaceAll(list)
            val size = list.size
            // An empty list leaves the scroll position alone, though the callback below still
            // reports index 0.
            if (size > 0) {
                binding.customPagesLayout.smoothScrollToPosition(0)
                currentPageIndex = 0
            }
            callback?.onPageCountChanged(size, 0)
            // Cleared only after success, so after an exception the list stays pending for a later
            // call.
            pendingList = null
            // Example: a count of 3 plus a copied big view gives size 4 and lastPageCount 3, the
            // same figure onGetTotalPageCount compares against.
            lastPageCount = if (hasBigView()) size - 1 else size
        } catch (e: Exception) {
            logError(e, "refresh fail!")
        }
    }

    internal fun isVisibleAndAttached(): Boolean {
        return visible && isViewModelAttached()
    }

    /**
     * The big view is recognised only by page == -1 in slot 0.
     */
    private fun hasBigView() = adapter.itemCount > 0 && adapter.getItem(0).page == -1

    /**
     * 外部通知需要展示大窗口
     * data : 包含当前用户信息的数据
     */
    fun applyUserInfo(data: Variant.Map) {
        logInfo("isRefreshAble = ${isVisibleAndAttached()} , needShowBigView = $needShowBigView , hasCustomBigView = ${hasBigView()} data = $data")
        if (!isVisibleAndAttached()) return
        if (needShowBigView || hasBigView()) { // 新增大窗口显示
            // 传递用户ID、流信息
            data["GridVideoUserListFields_kStringUserInfoUserId"] = data.getString("user_id")
            data["GridVideoUserListFields_kStringUserInfoStreamId"] = data.getString("stream_id")
            insertBigView(data, CustomVideoPageType.BigPageVideo)
            needShowBigView = false // 显示完毕后，重置状态；
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        logInfo("onFinishInflate")
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.customPagesLayout.layoutManager = manager
        binding.customPagesLayout.adapter = adapter
        // No off-screen item views are cached and changes run without animation, so pages that
        // leave view are rebound and diff updates apply at once.
        binding.customPagesLayout.setItemViewCacheSize(0)
        binding.customPagesLayout.itemAnimator = null

        binding.customPagesLayout.isHorizontalScrollBarEnabled = true
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.customPagesLayout)
        // The listener gets the container, snap helper and layout manager so it can work with the
        // snapped page.
        binding.customPagesLayout.addOnScrollListener(VideoPageScrollListener(this, snapHelper, manager))
    }

    @VMProperty(name = 756205)
    fun onGetTotalPageCount(count: Int) {
        logInfo("count = $count, mLastPageCount = $lastPageCount , itemCount = ${adapter.itemCount}, isRefreshAble = ${isVisibleAndAttached()}")

        if (!isVisibleAndAttached()) return
        // lastPageCount excludes the big view, so an unchanged page count skips rebuilding even
        // when a big view is present.
        if (count == lastPageCount) return
        val list = arrayListOf<CustomVideoPageData>()
        // 添加大窗口
        if (hasBigView()) {
            // The existing big view is carried over as a copy at the front; example, count 2 with
            // a big view gives [big(-1), page 0 (flag true), page 1].
            list.add(adapter.getItem(0).copy())
        }
        // 添加视频流数据
        if (count > 0)
            (0 until count).forEach { item ->
                list.add(CustomVideoPageData(item, item == 0))
            }
        pendingList = list

        // A scroll state of 0 is RecyclerView's idle state, so any other value means a drag or
        // settle is under way.
        val scrolling = (binding.customPagesLayout.scrollState != 0)

        logInfo("scrolling = $scrolling")

        // 如果正在分页滚动，需要延迟更新UI，标记数据需要刷新
        if (scrolling) {
            needRefresh = true
            return
        }
        // 更新列表数据
        refreshList()
    }

    override val viewModelType: Int get() {
        return 1200355238
    }

    override fun onViewModelCreated(viewModel: StatefulViewModel) {
        super<MVVMView>.onViewModelCreated(viewModel)
        logInfo("onViewModelCreated")
        // Both services come from the hosting activity's registry; if one is missing, the ?. chain
        // means nothing is collected for it.
        val pageProvider = baseActivity.registry.getService(InMeetingPageProvider::class.java)
        viewModelScope.launch {
            pageProvider?.observe()?.collect(VideoVisibilityCollector(this@InMeetingVideosCustomContainer))
        }

        val stateProvider = baseActivity.registry.getService(InMeetingStateProvider::class.java)
        viewModelScope.launch {
            stateProvider?.observe()?.collect(ContainerVisibilityCollector(this@InMeetingVideosCustomContainer))
        }
    }

    fun setCallback(callback: ContainerCallback) {
        this.callback = callback
    }

    @VMProperty(name = 896238)
    fun updatePageIndex(index: Int) {
        logInfo(
            "itemCount = ${adapter.itemCount}, currentPageIndex = $currentPageIndex, "
                    + "need jump to: page = $index, visible = $visible, "
                    + "attached = ${isViewModelAttached()}"
        )
        // Skips the jump when hidden, when there are no pages, or when already on the target;
        // currentPageIndex itself is not changed here.
        if (!isVisibleAndAttached() || adapter.itemCount <= 0 || currentPageIndex == index) return
        var realIndex = index
        // An out-of-range index falls back to the first page, e.g. index 5 with 3 items scrolls to
        // 0.
        if (realIndex >= adapter.itemCount) {
            realIndex = 0
        }
        binding.customPagesLayout.smoothScrollToPosition(realIndex)
        // 更新分页状态
        callback?.onPageCountChanged(adapter.itemCount, realIndex)
    }

    /*
     * 跳转到索引为 1 的分页
     */
    fun onNextPage() {
        // Always targets adapter position 1, not the page after the current one.
        updatePageIndex(1)
    }

    /**
     * 是否有大窗口，且当前页就是大窗口
     */
    fun isBigViewShowing(): Boolean = visible && hasBigView() && currentPageIndex == 0

    /**
     * 执行复制CustomerVideo的方法
     */
    fun copyBigViewInfo() {
        if (isBigViewShowing() && isVisibleAndAttached()) {  //可见并有大窗口，通知外部更新大窗口信息
            // The callback receives a copy rather than the adapter's own info map.
            adapter.getItem(0).info?.copy()?.let {
                callback?.onBigViewInfoCopied(it) // 复制大窗口数据
            }
        }
    }

    private fun insertBigView(data: Variant.Map, customType: CustomVideoPageType) {
        // 需要插入的大窗口，1.视频信息；2.类型；
        val bigBinderItem = CustomVideoPageData(-1, true, customType, data)
        // 先把数据源复制一下，再根据大窗口变化之后的列表，重新生成适配器的数据，并刷新UI
        val editList = adapter.items.map { it.copy() }.toMutableList()
        // An empty data list holds no big view, so slot 0 is only read when the adapter has at
        // least one item.
        val hasBigView = editList.isNotEmpty() && editList[0].page == -1
        // 插入数据，更新分页
        logInfo("hasBigView = $hasBigView , needShowBigView = $needShowBigView , currentPageIndex = $currentPageIndex")
        // An existing big view is replaced in place; otherwise the new one is inserted and every
        // page moves one position right.
        if (hasBigView) editList[0] = bigBinderItem
        else editList.add(0, bigBinderItem)
        val diffResult = calculateDiff(adapter.items, editList)
        adapter.items = editList
        diffResult.dispatchUpdatesTo(adapter)
        if (needShowBigView) {
            binding.customPagesLayout.smoothScrollToPosition(0)
            callback?.onPageCountChanged(adapter.itemCount, 0)
        } else {
            // Keeps the same page in view after an insert, e.g. viewing position 2 becomes
            // position 3; a replacement leaves positions unchanged.
            currentPageIndex = if (!hasBigView) currentPageIndex + 1 else currentPageIndex
            callback?.onPageCountChanged(adapter.itemCount, currentPageIndex)
        }
        // Reports the big view only when it is the page in view.
        if (isBigViewShowing()) sendBigViewVisibility()
    }

    internal fun calculateDiff(
        oldItems: List<CustomVideoPageData>, newItems: List<CustomVideoPageData>
    ): DiffUtil.DiffResult {
        // Move detection is off, so reorderings are dispatched as removals and insertions.
        return DiffUtil.calculateDiff(VideoPageDiffCallback(oldItems, newItems), false)
    }

    /**
     * 点击视频或网页条目
     */
    override fun onItemAction(item: CustomItemData, videoView: View, itemData: CustomVideoPageData?) {
        if (adapter.itemCount <= 0) return // 没有分页时直接跳过
        val data = item.data.copy()
        logInfo(" bigViewInfo = $data")
        when (item.itemType) {
            // Web items only forward their extension id to the view model; no big view is
            // involved.
            CustomVideoViewType.Web -> getViewModel().handle(
                467053,
                Variant.ofMap().apply {
                    this["extension_id"] = item.data["GridVideoUserListFields_kStringUserInfoExtensionId"]
                })

            CustomVideoViewType.Video -> {
                // Only VideoCustomItemView clicks proceed; any other view ends the click with no
                // effect.
                if (videoView !is VideoCustomItemView) return
                val streamId = data.getString("GridVideoUserListFields_kStringUserInfoStreamId")
                needShowBigView = true
                if (hasBigView()) {
                    // With a big view already present, a new big view is needed only when the
                    // clicked stream differs from the one shown; either way the list jumps back to
                    // page 0.
                    needShowBigView = isStreamIdChanged(streamId)
                    updatePageIndex(0)
                    sendBigViewVisibility()
                }
                // 传递用户ID、流信息
                data["user_id"] = data["GridVideoUserListFields_kStringUserInfoUserId"]
                data["stream_id"] = streamId
                // 处理点击大窗口方式
                callback?.onItemClicked(data, videoView.getViewItemType())
            }

            else -> return
        }
    }
}

/**
 * Requires the context to resolve to a BaseActivity; the as cast throws otherwise.
 */
private val View.baseActivity: BaseActivity
    get() = context.asActivity() as BaseActivity
