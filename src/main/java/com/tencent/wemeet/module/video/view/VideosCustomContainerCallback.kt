/*
 * Relays the custom container's events to the owning video container. Copied big-view info and
 * item taps go to its videos recycler view, and page count changes go to updatePages.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant

internal class VideosCustomContainerCallback(
    private val v: InMeetingVideoContainer
) : InMeetingVideosCustomContainer.ContainerCallback {

    override fun onBigViewInfoCopied(info: Variant.Map) {
        v.binding.videosRecyclerView.forwardMapToViewModel(info)
    }

    override fun onItemClicked(userInfo: Variant.Map, position: Int) {
        v.binding.videosRecyclerView.onTileDoubleTapSecondary(userInfo, position)
    }

    override fun onPageCountChanged(pageCount: Int, currentIndex: Int) {
        v.updatePages(pageCount,currentIndex)
    }
}
