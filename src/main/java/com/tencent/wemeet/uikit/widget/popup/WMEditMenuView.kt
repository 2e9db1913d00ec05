/*
 * A LinearLayout menu that takes its look from EditMenuLoader's config and passes lifecycle events
 * to LifecycleDispatcher. applyUiData dispatches init and fetches the config. It then starts the
 * frameContainer background load with a callback that holds this view and the config, loads the
 * arrow image and styles each child of contentLayout. postOnViewReady treats a non-null
 * frameContainer background as ready; until then the action waits in viewReadyCallback, which
 * onDetach clears.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.ImageLayoutBinding
import com.tencent.wemeet.uikit.loader.popup.EditMenuLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.widget.LifecycleView
import com.tencent.wemeet.uikit.widget.LifecycleView.LifecycleDispatcher

/**
 * WMEditMenu 菜单编辑控件
 *
 * - 支持的UI设计设置项：
 * 1. 文字颜色 textColor
 * 2. 边框颜色 borderColor
 *
 */
@SuppressLint("ViewConstructor")
class WMEditMenuView
protected constructor()
    : LinearLayout(null)
    , LifecycleView {

    companion object {
    }

    /** 气泡菜单点击回调 */
    var menuClickCallback:((index:Int, menuAlias:String)->Unit)?=null

    // Holds only one waiting action, so each postOnViewReady call made before the background
    // appears replaces the previous one.
    internal var viewReadyCallback: (()->Unit)? = null

    lateinit var binding: ImageLayoutBinding
        private set

    override lateinit var currentTheme: Theme

    // The background check runs inside the UI-thread post, so it reads the view state on the UI
    // thread.
    override fun postOnViewReady(function: () -> Unit) {
        ActivityDialogHelper.postOnUiThread(context) {
            if (binding.frameContainer.background != null) {
                function()
            } else {
                viewReadyCallback = function
            }
        }
    }

    override fun applyUiData() {
        LifecycleDispatcher.dispatchInit(this@WMEditMenuView)
        val configData = EditMenuLoader.getEditMenuData()
        EditMenuLoader.loadEditMenuBgDrawable(binding.frameContainer, EditMenuBackgroundCallback(this@WMEditMenuView, configData))
        EditMenuLoader.loadArrowImage(binding.imageView)
        // A TextView child gets the configured text style and a state background; any other child
        // is filled with borderColor instead.
        binding.contentLayout.children.forEach {
            if (it is TextView) {
                TextViewUtils.applyTextStyle(it, configData.textSize, configData.textColor)
                it.background = EditMenuLoader.getBgStateDrawable()
            } else {
                it.setBackgroundColor(configData.borderColor)
            }
        }
    }

    override fun onShow() {
        LifecycleDispatcher.dispatchShow(this@WMEditMenuView)
    }

    override fun onHide() {
        LifecycleDispatcher.dispatchHide(this@WMEditMenuView)
    }

    override fun onDetach() {
        LifecycleDispatcher.dispatchDetach(this@WMEditMenuView)
        // Clearing this after the detach dispatch leaves no stored action referenced by the
        // detached view.
        viewReadyCallback = null
    }
}
