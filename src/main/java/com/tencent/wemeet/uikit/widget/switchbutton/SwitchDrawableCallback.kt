/*
 * Applies a loaded switch drawable to the switch's image view, then repositions the state text and
 * the loading icon for the new image. A failed load only logs and leaves the current image in
 * place.
 */
package com.tencent.wemeet.uikit.widget.switchbutton

import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableTarget

class SwitchDrawableCallback(
    private val wmSwitch: WMSwitch
) : DrawableTarget {
    override fun reset() {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "load switch drawable failed", null, "unknown_file", "unknown_method", 0)
    }

    override fun setDrawable(drawable: Drawable) {
        // 更新开关图标
        wmSwitch.binding.ivSwitch.setImageDrawable(drawable)

        // 重新设置文字位置
        wmSwitch.updateSwitchText()
        // 加载动画重新设置
        wmSwitch.updateLoadingIndicator()
    }
}
