/*
 * Base for loaders that turn theme style maps into ButtonUiData. Subclasses fill the shared cache,
 * createBackgroundDrawable builds a background from one entry's colors, radius and stroke, and
 * release empties the cache so that later lookups read ThemeManager again.
 */
package com.tencent.wemeet.uikit.loader.button

import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

/**
需要加载按钮相关的资源实现对应的加载类
 **/
abstract class ButtonLoader : LoaderBase {

    //存放缓存数据
    val cache = ArrayMap<String, ButtonUiData>()

    init {
        // Runs when each subclass instance is created, so every loader registers itself with
        // ThemeManager on first use.
        ThemeManager.register(this)
    }

    fun createBackgroundDrawable(data: ButtonUiData): Drawable {
        return DrawableFactory.createButtonDrawable(
            backgroundColor = data.bgNormalColor,
            pressedColor = data.bgPressColor,
            disabledColor = data.bgDisableColor,
            cornerRadius = data.bgRadius,
            strokeColor = data.bgStrokeColor,
            strokeWidth = data.bgStrokeWidth,
        )
    }

    override fun release() {
        cache.clear()
    }

    fun Variant.Map.toButtonUiData(): ButtonUiData = VariantMapper.fromVariantMap(this, ButtonUiData::class.java)

}
