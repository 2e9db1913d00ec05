/*
 * Adapts the videos recycler view's callbacks to the video container, routing each event to a
 * button, the custom container or the page updater. A handler whose target is null on the
 * container returns without effect, and hasPendingTap then reports false.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant

internal class VideosRecyclerViewCallback(private val v: InMeetingVideoContainer) : InMeetingVideosRecyclerView.VideoCallback {

    override fun addVideoView(child: SpeakerContainerView.InMeetingSpeakerView) {
        // Each added speaker view receives the container's indexProvider for relay data.
        child.setRelayData(v.indexProvider)
    }

    override fun setSpeakerVisible(visible: Boolean) {
        v.applyCustomContainerVisible(visible)
    }

    override fun setFirstPage(isFirstPage: Boolean) {
        (v.lockButton ?: return).setLocked(isFirstPage)
    }

    override fun setToggleFixed(isToggleFixed: Boolean) {
        (v.rotateButtonLegacy ?: return).setRequestToShow(isToggleFixed)
    }

    override fun onVideoTypeChanged(videoViewType: VideoViewType) {
        (v.rotateButtonUnified ?: return).onVideoItemScrolled(videoViewType)
    }

    override fun onBigViewChanged(userInfo: Variant.Map) {
        (v.customContainer ?: return).apply {
            applyUserInfo(userInfo)
        }
    }

    override fun onPageIndicatorChanged(pageCount: Int, activePageIndex: Int) {
        v.updatePages(pageCount, activePageIndex)
    }

    override fun hasPendingTap(): Boolean {
        // True only while the custom container exists and is showing its big view.
        return (v.customContainer ?: return false).isBigViewShowing()
    }

    override fun onNoVisibleVideos() {
        (v.customContainer ?: return).copyBigViewInfo()
    }
}
