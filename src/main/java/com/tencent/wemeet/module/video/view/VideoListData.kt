/*
 * Contract between the list holder and VideoListBuilder: the holder exposes its current list and
 * its layout state, and receives each rebuilt list with its diff.
 */
package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.DiffUtil
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 视频列表的持有方：提供当前列表，并接收新的列表及其差异
 */
interface VideoListData : VideoListBuilder.VideoListCallback {
    val currentList: VideoList<Variant>

    /** RecyclerView 正在计算布局时不能直接派发更新 */
    val isLayoutComputing: Boolean

    fun onListUpdated(mVideoList: VideoList<Variant>, diffResult: DiffUtil.DiffResult)
}
