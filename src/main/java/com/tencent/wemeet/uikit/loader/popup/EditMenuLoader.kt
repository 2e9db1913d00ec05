/*
 * Maps the theme's edit_menu#android variant map into a cached EditMenuUiData and builds the
 * bubble menu's pressed background, nine-patch background and arrow image from it. All three read
 * through getEditMenuData, which maps on first use and reuses the value until release clears it.
 */
package com.tencent.wemeet.uikit.loader.popup

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
 * 气泡菜单loader
 * */
object EditMenuLoader : LoaderBase {
    /**
     * Lazily filled cache; null means the next getEditMenuData call maps the theme again.
     */
    internal var editMenuData: EditMenuUiData? = null

    init {
        ThemeManager.register(this)
    }

    override fun release() {
        editMenuData = null
    }

    /**
     * 从主题配置直接mapper为[EditMenuUiData]
     * */
    fun getEditMenuData(): EditMenuUiData {
        if (editMenuData == null) {
            val data = ThemeManager.getVariantMap("edit_menu#android")
            editMenuData = VariantMapper.fromVariantMap(data, EditMenuUiData::class.java)
        }
        // If the mapper yields null, this cast throws rather than returning null.
        return editMenuData as EditMenuUiData
    }

    /**
     * 菜单按压背景
     * */
    fun getBgStateDrawable(): Drawable {
        // A state list picks the first matching entry and the empty set matches any state, so the
        // pressed entry must stay first: pressed gives itemBgPressedColor, anything else
        // transparent.
        val states = listOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val colors = listOf(
            getEditMenuData().itemBgPressedColor,
            Color.TRANSPARENT,
        )
        return DrawableFactory.createColorStateListDrawable(states, colors)
    }

    fun loadEditMenuBgDrawable(view: View, callback: DrawableTarget) {
        CoroutineJobHelper.launchViewJob(view) {
            val drawable =
                ThemeManager.getUiKitImageLoader().loadNinePatchDrawable(view.context, getEditMenuData().bgImagePath)
            if (drawable == null) {
                callback.reset()
            } else {
                callback.setDrawable(drawable)
            }
        }
    }

    fun loadArrowImage(v: ImageView) {
        ThemeManager.getUiKitImageLoader()
            .loadImage(v.context, v, getEditMenuData().arrowImagePath)
    }
}
