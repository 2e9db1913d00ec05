package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

import kotlinx.coroutines.CoroutineScope

/**
 * 视频Item工厂，用于创建Presenter和ListAdapter
 */
interface VideoItemFactory {
    /**
     * 根据存储的数据，创建对应的视频逻辑处理presenter
     *
     * @param data 展示的数据
     * @param scope 协程作用域，CoroutineScope
     * @return 视频逻辑处理presenter
     */
    fun createPresenter(data: VideoListData, scope: CoroutineScope): VideoPresenter

    /**
     * 根据存储的数据，创建对应的ListAdapter
     *
     * @param data 展示的数据
     * @return ListAdapter
     */
    fun createAdapter(data: VideoListData): PageLayoutManager
}
