package com.tencent.wemeet.sdk.util

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import kotlin.jvm.JvmStatic

object DrawableUtil {

    /**
     * 依据pressed变量生成selector效果的drawable
     *
     * @param normal  普通状态icon
     * @param pressed 点击状态icon
     * @return 生成的drawable
     */
    @JvmStatic
    fun createStateDrawable(normal: Drawable?, pressed: Drawable?): StateListDrawable {
        val pressedStates = intArrayOf(android.R.attr.state_pressed)
        val normalStates = intArrayOf()

        val drawable = StateListDrawable()
        // The pressed state must be added before the empty state set: StateListDrawable uses the
        // first match, and the empty set matches every state.
        drawable.addState(pressedStates, pressed)
        drawable.addState(normalStates, normal)

        return drawable
    }

    /**
     * 根据两张drawable合成一张
     *
     * @param upperDrawable 上面的图
     * @param downDrawable  下面的图
     * @return 合成的drawable
     */
    @JvmStatic
    fun createLayerDrawable(upperDrawable: Drawable, downDrawable: Drawable): Drawable {
        // LayerDrawable draws index 0 first, so the second array entry is painted on top.
        val arr = arrayOf(upperDrawable, downDrawable)

        return LayerDrawable(arr)
    }

    /**
     * 根据颜色对图片染色
     *
     * @param drawable drawable
     * @param color    color
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        // mutate() on a new copy keeps the color filter off other drawables that share the
        // constant state. This throws if constantState is null.
        val wrappedDrawable = drawable.constantState!!.newDrawable().mutate()
        wrappedDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        return wrappedDrawable
    }

    /**
     * 合并两个Drawable
     * content 图片尺寸小于 size 时生效
     *
     * @param content        下面的Drawable
     * @param background     background drawable
     * @param size           大小
     * @return LayerDrawable
     */
    @JvmStatic
    fun createInsetLayerDrawable(content: Drawable, background: Drawable, size: Int): Drawable {
        val width = content.intrinsicWidth
        val height = content.intrinsicHeight
        // The content is centered inside size. For example, size 48 and width 31 give (17 /
        // 2f).toInt() = 8 on each side. Content at least as large as size gets no inset.
        val xInset = if (size > width) ((size - width) / 2f).toInt() else 0
        val yInset = if (size > height) ((size - height) / 2f).toInt() else 0
        val drawables = arrayOf(background, content)
        val layerDrawable = LayerDrawable(drawables)
        // Layer 1 is content; the background stays full size.
        layerDrawable.setLayerInset(1, xInset, yInset, xInset, yInset)

        return layerDrawable
    }
}
