/*
 * Supplies popover styling and images. In the web process it returns a fixed PopoverUiData;
 * elsewhere it maps the theme's popover#android variant map once and caches it until release. The
 * background and arrow loaders both read getPopoverData, so they make the same process check on
 * each call.
 */
package com.tencent.wemeet.uikit.loader.popup

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
 * Popover loader
 * */
object PopoverLoader : LoaderBase {
    /**
     * Used only outside the web process; release nulls it so the next non-web call remaps from the
     * current theme.
     */
    internal var popoverData: PopoverUiData? = null

    init {
        ThemeManager.register(this)
    }

    override fun release() {
        popoverData = null
    }

    /**
     * 从主题配置直接mapper为[PopoverUiData]
     * */
    fun getPopoverData(): PopoverUiData {
        // web进程中使用固定样式
        return if (AppContextHolder.getApplicationContextSafe()?.let { ProcessUtil.isWebProcess(it) } == true) {
            // Built fresh on every call and never cached, so release() has no effect in the web
            // process.
            // The bubble's colour (#5E6166), 12f corner radius and arrow offset 0 come with the
            // nine-patch below; the text is white at the default popover size.
            PopoverUiData(
                textColor = Color.WHITE,
                textSize = 14f,
                textStyle = Typeface.NORMAL,
                textLineSpacingMulti = 1.5f,
                bgImage = "themes/default/res/uikit/platform/popover/bg_popover.9.png",
                arrowImage = "themes/default/res/uikit/platform/popover/popover_arrow@3x.png"
            )
        } else {
            // This branch maps once per cache lifetime. A null context from
            // getApplicationContextSafe also lands here, because null == true is false.
            if (popoverData == null) {
                val data = ThemeManager.getVariantMap("popover#android")
                popoverData = VariantMapper.fromVariantMap(data, PopoverUiData::class.java)
            }
            popoverData as PopoverUiData
        }
    }

    fun loadPopBgDrawable(view: View, callback: DrawableTarget) {
        // Loads the nine-patch inside a job launched for the view. A null result calls
        // callback.reset() instead of setDrawable, so the target never receives null.
        CoroutineJobHelper.launchViewJob(view) {
            val drawable =
                ThemeManager.getUiKitImageLoader().loadNinePatchDrawable(view.context, getPopoverData().bgImage)
            if (drawable == null) {
                callback.reset()
            } else {
                callback.setDrawable(drawable)
            }
        }
    }

    fun loadArrowImage(v: ImageView) {
        ThemeManager.getUiKitImageLoader()
            .loadImage(v.context, v, getPopoverData().arrowImage)
    }
}
