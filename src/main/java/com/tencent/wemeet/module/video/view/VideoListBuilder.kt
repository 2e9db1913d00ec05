/*
 * Turns the big view, the two-member page setting and the tile list into one VideoList, and diffs
 * it against the holder's list. Each setter stores its input, with maps and lists copied, and asks
 * for an update. That update launches updateVideoList on the given scope, but a request made while
 * a job is held only raises needUpdate. buildVideoList fixes the order as big view, then
 * two-member page, then tiles, and calcDiff matches items by view type first.
 */
package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.DiffUtil
import com.tencent.wemeet.module.video.view.VideoViewType.Companion.VideoViewType
import com.tencent.wemeet.sdk.appcommon.Variant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias VideoPresenter = VideoListBuilder

/**
 * 根据大画面、宫格视频等数据生成 [VideoList]，计算差异后交给 [adapter]。
 *
 * @param pageSize 每页宫格数
 * @param adapter 列表持有方
 * @param isFullScreen 是否大画面（3x3）
 * @param scope 更新所用协程作用域
 */
open class VideoListBuilder(
    private val pageSize: Int,
    internal val adapter: VideoListData,
    private val isFullScreen: Boolean,
    private val scope: CoroutineScope
) {
    interface VideoListCallback {
        /** 即将开始 diff */
        fun beforeDiff(items: List<Variant>) {}
    }

    /**
     * Raised instead of launching when updateJob is already set, so no second job is launched
     * while one is held.
     */
    internal var needUpdate = false
    internal var updateJob: Job? = null

    private var bigView: Variant.Map? = null
    private var tileViews: Variant.List = Variant.newList()
    /**
     * Index into tileViews of the local member's tile; -1 marks none, so no tile gets is_self set
     * to true.
     */
    private var selfIndex = -1
    private var secondPageType = 0

    /**
     * Full screen gives 3 columns, otherwise 2, and rows uses integer division. So pageSize 9 in
     * full screen gives 3x3 and pageSize 4 gives 2x2, while pageSize 7 with 2 columns gives 3 rows
     * and drops one cell.
     */
    private val columns: Int get() = if (isFullScreen) 3 else 2
    private val rows: Int get() = pageSize / columns

    fun setBigView(data: Variant.Map) {
        bigView = data.copy()
        requestUpdate()
    }

    fun setTileViews(list: Variant.List) {
        tileViews = list.copy()
        requestUpdate()
    }

    fun setSelfIndex(index: Int) {
        selfIndex = index
        requestUpdate()
    }

    fun setSecondPageType(type: Int) {
        secondPageType = type
        requestUpdate()
    }

    /**
     * Hands this builder's data to [other] (after a grid size switch) and lets it rebuild.
     */
    fun migrateTo(other: VideoListBuilder) {
        // The other builder receives the same objects, not copies, and its own requestUpdate then
        // rebuilds them for its grid.
        other.bigView = bigView
        other.tileViews = tileViews
        other.selfIndex = selfIndex
        other.secondPageType = secondPageType
        other.requestUpdate()
    }

    /**
     * The list the adapter starts with: the current items re-shaped to this builder's grid.
     */
    fun interceptFirstPageList(): VideoList<Variant> = buildVideoList()

    private fun requestUpdate() {
        if (updateJob != null) {
            needUpdate = true
            return
        }
        updateJob = scope.launch {
            updateVideoList(adapter)
        }
    }

    internal fun buildVideoList(): VideoList<Variant> {
        val items = ArrayList<Variant>()
        bigView?.takeIf { it.isNotEmpty() }?.let {
            items.add(VideoViewType.setViewType(it.copy(), VideoViewType.BigSmall).variant)
        }
        // A second page type other than 0 adds the two-member page after the big view.
        if (secondPageType != 0) {
            items.add(
                VideoViewType.setViewType(
                    Variant.ofMap("second_page_type" to secondPageType), VideoViewType.SecondBigSmall
                ).variant
            )
        }
        // gridStart counts the items placed so far, from 0 to 2. With a big view, a nonzero second
        // page type and 5 tiles, the list holds 7 items and the grid starts at 2.
        val gridStart = items.size
        for (i in 0 until tileViews.size) {
            val tile = tileViews[i].asMap().copy()
            // Set on the copy, so the stored tileViews is left unchanged.
            tile["is_self"] = i == selfIndex
            items.add(VideoViewType.setViewType(tile, VideoViewType.Tile).variant)
        }
        return VideoList(items, rows, columns, gridStart)
    }

    internal fun calcDiff(
        oldList: List<Variant>,
        newList: List<Variant>,
        callback: VideoListCallback
    ): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldList[oldItemPosition].asMap()
                val n = newList[newItemPosition].asMap()
                val type = VideoViewType.getViewType(n)
                // Items of different view types never match, and items of the same type are
                // matched by that type's own isSameItem.
                return VideoViewType.getViewType(o) == type && type.isSameItem(o.variant, n.variant)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val n = newList[newItemPosition]
                return VideoViewType.getViewType(n.asMap()).isSameContent(oldList[oldItemPosition], n)
            }
        })
    }
}
