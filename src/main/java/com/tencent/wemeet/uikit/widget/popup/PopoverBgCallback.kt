/*
 * Receives the outcome of loading a popover background image: on success the drawable becomes the
 * bubble layout's background, and on failure the image reference is logged. Both paths run the
 * view's pending ready callback and then clear it.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.popup.PopoverUiData

/**
 * 背景图加载结果回调（加载成功 -> 设置背景，失败 -> 打印日志），两种情况都会执行并清空就绪回调
 */
class PopoverBgCallback(
    private val popupView: WMPopupView,
    private val popupData: PopoverUiData
) : DrawableTarget {
    override fun reset() {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "load popup bg failed:${popupData.bgImage}", null, "unknown_file", "unknown_method", 0)
        popupView.viewReadyCallback?.invoke()
        // Clearing after invoking means a second result cannot fire the ready callback again.
        popupView.viewReadyCallback = null
    }

    override fun setDrawable(drawable: Drawable) {
        // 更新背景
        popupView.binding.popupBubbleLayout.background = drawable
        popupView.viewReadyCallback?.invoke()
        popupView.viewReadyCallback = null
    }
}
