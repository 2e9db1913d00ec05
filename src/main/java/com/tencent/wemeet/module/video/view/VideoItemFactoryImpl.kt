/*
 * Picks presenter and adapter arguments by isFullScreen and passes the flag itself to the
 * presenter. In each mode the presenter's number equals the product of the adapter's two numbers:
 * 9 with 3 and 3, and 4 with 2 and 2.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

import kotlinx.coroutines.CoroutineScope

/**
 * 视频Item工厂实现，用于创建Presenter和ListAdapter
 *
 * @property isFullScreen 是否是大画面模式
 */
class VideoItemFactoryImpl(private val isFullScreen: Boolean) : VideoItemFactory {

    override fun createPresenter(data: VideoListData, scope: CoroutineScope): VideoPresenter {
        return if (isFullScreen) {
            VideoPresenter(9, data, true, scope)
        } else {
            VideoPresenter(4, data, false, scope)
        }
    }

    override fun createAdapter(data: VideoListData): PageLayoutManager {
        return if (isFullScreen) {
            VideoListAdapter(3, 3, data)
        } else {
            VideoListAdapter(2, 2, data)
        }
    }
}
