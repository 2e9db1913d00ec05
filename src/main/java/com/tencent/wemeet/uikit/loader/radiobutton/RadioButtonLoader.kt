/*
 * Turns the "radiobutton_mobile" theme variant map into cached RadioButtonUiData and builds
 * state-dependent drawables from it. The data is read once into cachedUiData and reused until
 * release clears it, after which the next access maps it again.
 */
package com.tencent.wemeet.uikit.loader.radiobutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.tencent.wemeet.uikit.binding.CoroutineJobHelper
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper

object RadioButtonLoader : LoaderBase {
    init {
        ThemeManager.instance.register(this)
    }

    private var cachedUiData: RadioButtonUiData? = null

    fun loadImageDrawable(context: Context, view: ImageView, width: Int, height: Int, target: DrawableTarget) {
        if (cachedUiData == null) {
            cachedUiData = uiData
        }
        val uiData = cachedUiData ?: return
        // Both images are loaded inside the job started for the view; if either comes back null
        // the target is reset rather than showing a partial state list.
        CoroutineJobHelper.launchViewJob(view) {
            val selectedDrawable = ThemeManager.instance.drawableLoader.loadDrawable(context, uiData.selectedImagePath, width, height)
            val disableDrawable = ThemeManager.instance.drawableLoader.loadDrawable(context, uiData.disabledImagePath, width, height)
            if (selectedDrawable != null && disableDrawable != null) {
                // Order matters because a state list uses the first matching entry and the empty
                // state set matches anything, so the disabled entry must come first: a disabled
                // view gets disableDrawable, an enabled one selectedDrawable.
                target.setDrawable(
                    DrawableFactory.createStateListDrawable(
                        listOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                        listOf(disableDrawable, selectedDrawable)
                    )
                )
            } else {
                target.reset()
            }
        }
    }


    val uiData: RadioButtonUiData
        get() {
            if (cachedUiData == null) {
                cachedUiData = VariantMapper.fromVariantMap(
                    ThemeManager.instance.loadVariantMap("radiobutton_mobile"),
                    RadioButtonUiData::class.java
                )
            }
            // A null mapping result makes this cast throw instead of returning.
            return cachedUiData as RadioButtonUiData
        }


    /**
     * The pressed color is listed before the catch-all empty state so it wins while the view is
     * pressed.
     */
    fun createBackground(data: RadioButtonUiData): Drawable {
        return DrawableFactory.createColorStateListDrawable(
            listOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ), listOf(
                data.bgPressedColor, data.bgNormalColor
            )
        )
    }

    override fun release() {
        cachedUiData = null
    }

}
