/*
 * Forwards the independent name badge result to the view's view model: it copies "is_show" into
 * the field key the model reads, then passes the same map to handle.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.components.namebadge.NameBadgeMixView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * 独立徽标显示状态的监听
 *
 * @property view 左下角扩展视图
 */
class NameBadgeListener(private val view: VideoItemLeftBottomView) : NameBadgeMixView.IndependentNameBadgeCallback {
    override fun onResult(result: Variant.Map) {
        with(result) {
            set("VideoItemLeftBottomShowIndependentNameBadgeFields_kBooleanIsShow", getBoolean("is_show"))
            view.getViewModel().handle(781832, result)
        }
    }
}
