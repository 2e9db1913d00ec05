/*
 * Contract for a host that attaches toolbar buttons, with nested interfaces for the button view
 * itself, toggling, icon binding and per-layer category visibility.
 */
package com.tencent.wemeet.module.api

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes

interface ToolbarButtonHost {
    interface ButtonView {
        /**
         * 设置按钮是否选中之后的状态
         */
        fun setChecked(checked: Boolean)

        /**
         * 设置按钮的可见性
         */
        fun setVisible(visible: Boolean)

        fun reset()
        fun attachView(view: View)
        fun setIconRes(@DrawableRes iconRes: Int)
    }
    fun attachButton(view: ButtonView)

    /**
     * Declared as a fun interface, so a Kotlin lambda can implement setActive directly.
     */
    fun interface Toggleable { fun setActive(active: Boolean) }
    interface IconBinder {
        val iconRes: Int
        fun bindIcon(view: View, icon: Drawable?)
    }
    interface CategoryHost {
        fun setCategoryVisible(layer: Int, visible: Boolean)
        fun getButton(action: Int): ButtonView
    }

    /**
     * The companion object is empty, but it lets extension functions be declared on
     * ToolbarButtonHost.Companion.
     */
    companion object
}
