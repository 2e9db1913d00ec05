/*
 * Contract for a collector that is bound to toolbar buttons, placed by left, top and width,
 * dragged with moveCollector, switched with startCollect and stopCollect, and fed video data
 * through an optional CollectCallback.
 */
package com.tencent.wemeet.module.api

import com.tencent.wemeet.sdk.appcommon.Variant

interface CollectController {
    /**
     * Two-way callback: video lists are pushed in through onVideoList, and the currently visible
     * videos are pulled out through getVisibleVideos.
     */
    interface CollectCallback {
        fun onVideoList(list: Variant.List)
        fun getVisibleVideos(): Variant.Map
    }

    fun addCollector(btn: ToolbarButtonHost.ButtonView)
    fun removeCollector(btn: ToolbarButtonHost.ButtonView)
    fun setCollectLeft(left: Int)
    fun setCollectTop(top: Int)
    fun setCollectSize(width: Int)
    fun bindCollector(btn: ToolbarButtonHost.ButtonView)
    fun moveCollector(x: Float, y: Float)
    fun getTapCallback(): Runnable?
    fun setCollectFlags(layoutMode: Boolean, snapToEdgeRight: Boolean)
    fun setCollectVisibleVideoCallback(callback: CollectCallback?)
    fun startCollect()
    fun stopCollect()
    fun isEnabledAt(action: Int): Boolean
}
