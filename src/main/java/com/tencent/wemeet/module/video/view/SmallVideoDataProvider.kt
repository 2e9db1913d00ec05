/*
 * Supplies the small video extension view's data to the collect callback. getVisibleVideos returns
 * a copy of a non-empty data map, or else a new empty map, and onVideoList appends the data only
 * while the view is visible.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.module.api.CollectController
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.visible

/**
 * 小画面活动监听数据提供器
 *
 * @property view 提供数据的小画面
 */
class SmallVideoDataProvider(
    private val view: SmallVideoExtensionView
) : CollectController.CollectCallback {
    override fun getVisibleVideos(): Variant.Map {
        val smallVideoExtensionData = view.data

        return if (smallVideoExtensionData?.asMap()?.isNotEmpty() == true) {
            smallVideoExtensionData.copy().asMap()
        } else {
            Variant.newMap()
        }
    }

    override fun onVideoList(list: Variant.List) {
        if (view.visible) {
            view.data?.let {
                list.add(it)
            }
        }
    }
}
