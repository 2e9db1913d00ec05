/*
 * Reads status and navigation bar heights from the platform's own dimension resources and shows or
 * hides the status bar for a window. setStatusBarVisible pairs the window extensions with tagged
 * views found in the decor view. Views tagged TAG_COLOR and TAG_ALPHA are shown or hidden with the
 * bar, and a view tagged TAG_OFFSET gets a top margin of the status bar height added or removed.
 * Whether that margin is applied is kept in a keyed tag on the view, so repeated adds or removes
 * do not stack.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import com.tencent.wemeet.ktextensions.hideStatusBar
import com.tencent.wemeet.ktextensions.showStatusBar
import com.tencent.wemeet.sdk.app.AppContextHolder

object SystemBarHelper {
    /** Callers reach the object through this name. */
    val instance: SystemBarHelper get() = this

    /**
     * 通过系统资源获取状态栏高度
     */
    fun getStatusBarHeight(): Int {
        // Resources.getSystem() serves only framework resources, which is enough for this android
        // package dimension.
        val res = Resources.getSystem()
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return res.getDimensionPixelSize(resourceId)
    }

    /**
     * 获取底栏高度
     */
    fun getNavigationBarHeight(): Int {
        val res = AppContextHolder.getApplication().resources
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // Returns 0 when the platform defines no navigation_bar_height.
        return if (resourceId != 0) res.getDimensionPixelSize(resourceId) else 0
    }

    fun setStatusBarVisible(window: Window, visible: Boolean) {
        if (visible) {
            window.showStatusBar()
            showColorView(window)
            showAlphaView(window)
            addTopMarginToOffsetView(window)
        } else {
            val lp = window.attributes
            // On P and later, SHORT_EDGES lets the window lay out into a display cutout area while
            // the bar is hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.hideStatusBar()
            hideColorView(window)
            hideAlphaView(window)
            removeTopMarginFromOffsetView(window)
        }
    }

    fun setStatusBarVisibleForActivity(activity: Activity, statusBarVisible: Boolean) {
        setStatusBarVisible(activity.window, statusBarVisible)
    }

    /**
     * Looks first for a visible decor child whose resource entry name is navigationBarBackground.
     * It then confirms through window insets on R and later, or through the HIDE_NAVIGATION flag
     * on older versions, and both checks must pass for true.
     */
    fun isNavigationBarVisible(window: Window): Boolean {
        var result = false
        val vg = window.decorView as ViewGroup
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            val id = child.id
            if (id != View.NO_ID && "navigationBarBackground" == AppContextHolder.getApplication().resources.getResourceEntryName(
                    id
                ) && child.visibility == View.VISIBLE
            ) {
                result = true
                break
            }
        }
        if (result) {
            //虚拟导航键显示
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                vg.rootWindowInsets.isVisible(WindowInsets.Type.navigationBars())
            } else {
                (vg.systemUiVisibility
                        and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }
        }
        return result
    }

    //status_color_view tag: TAG_COLOR
    private fun hideColorView(window: Window) {
        val vg = window.decorView as ViewGroup
        // Only the first matching view in the decor tree is changed; a window without one is left
        // alone, as in the other three helpers.
        val colorView = vg.findViewWithTag<View>("TAG_COLOR") ?: return
        colorView.visibility = View.GONE
    }

    //status_alpha_view tag: TAG_ALPHA
    private fun hideAlphaView(window: Window) {
        val vg = window.decorView as ViewGroup
        val alphaView = vg.findViewWithTag<View?>("TAG_ALPHA") ?: return
        alphaView.visibility = View.GONE
    }

    //status_color_view tag: TAG_COLOR
    private fun showColorView(window: Window) {
        val vg = window.decorView as ViewGroup
        val colorView = vg.findViewWithTag<View>("TAG_COLOR") ?: return
        colorView.visibility = View.VISIBLE
    }

    //status_alpha_view tag: TAG_ALPHA
    private fun showAlphaView(window: Window) {
        val vg = window.decorView as ViewGroup
        val alphaView = vg.findViewWithTag<View?>("TAG_ALPHA") ?: return
        alphaView.visibility = View.VISIBLE
    }


    /**
     * 设置状态栏颜色
     */
    fun setFullscreenMode(activity: Activity, fullscreenMode: Boolean) {
        // Both branches lay content out under the status bar, and non-fullscreen mode adds
        // LIGHT_STATUS_BAR for dark icons. Assigning systemUiVisibility replaces every flag set
        // earlier.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (!fullscreenMode) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    //status_offset tag: TAG_OFFSET
    private fun addTopMarginToOffsetView(window: Window) {
        val offsetView = window.decorView.findViewWithTag<View>("TAG_OFFSET") ?: return
        addStatusBarTopMargin(offsetView)
    }

    //status_offset tag:TAG_OFFSET
    private fun removeTopMarginFromOffsetView(window: Window) {
        val offsetView = window.decorView.findViewWithTag<View>("TAG_OFFSET") ?: return
        removeStatusBarTopMargin(offsetView)
    }

    fun addStatusBarTopMargin(view: View) {
        // The plain tag lets setStatusBarVisible find this view again with findViewWithTag; it
        // overwrites any earlier plain tag.
        view.tag = "TAG_OFFSET"
        // Key -123 records whether the margin is already applied, so a second call adds nothing.
        // For example, topMargin 10 with a 24px bar becomes 34 once and stays 34.
        val added = view.getTag(-123) as Boolean?
        if (added != null && added) return
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
        view.setTag(-123, true)
    }

    fun removeStatusBarTopMargin(view: View) {
        // Does nothing unless addStatusBarTopMargin applied the margin. It subtracts the current
        // bar height, which matches the added amount only while that height is unchanged.
        val added = view.getTag(-123) as Boolean?
        if (added == null || !added) return
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(lp.leftMargin, lp.topMargin - getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
        view.setTag(-123, false)
    }
}
