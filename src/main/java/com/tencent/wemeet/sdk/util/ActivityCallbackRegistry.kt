/*
 * Rescales an activity's display density for small screens, restores the system density, and
 * measures usable screen width. fitSmallScreen reads the real display height and, below 960 px,
 * calls applyDensity so the screen width spans 375 dp. syncDensityWithSystem copies the values
 * from Resources.getSystem() onto both the activity and the application metrics. Both write fields
 * of the DisplayMetrics objects held by those Resources, so later dp and sp conversions through
 * them use the new values.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag

object ActivityCallbackRegistry {

    private val navigationSettingKeys = listOf(
        "navigation_gesture_on", "manual_hide_navigationbar"
    )

    fun fitSmallScreen(activity: Activity){
        val dm = DisplayMetrics()
        val wm = activity.windowManager
        wm.defaultDisplay.getRealMetrics(dm)
        LogTag.DEFAULT.v { "" }
        // getRealMetrics counts the full display, system bars included, so a 720x960 screen is not
        // rescaled but 540x900 is.
        if (dm.heightPixels < 960) {
            applyDensity(activity)
        }
    }

    fun syncDensityWithSystem(activity: Activity) {
        val originMetrics = Resources.getSystem().displayMetrics
        val applicationMetrics = AppContextHolder.getApplication().resources.displayMetrics
        val targetMetrics = activity.resources.displayMetrics

        // System Resources hold the device's own density values, so copying them here reverses an
        // earlier applyDensity call on this activity.
        targetMetrics.density = originMetrics.density
        targetMetrics.scaledDensity = originMetrics.scaledDensity
        targetMetrics.densityDpi = originMetrics.densityDpi

        applicationMetrics.density = originMetrics.density
        applicationMetrics.scaledDensity = originMetrics.scaledDensity
        applicationMetrics.densityDpi = originMetrics.densityDpi
    }

    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            // Bar insets are subtracted even while the bars are hidden, so the result does not
            // change when the bars show or hide.
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }
    }

    /**
     * 调整屏幕dpi
     * @param designDp  设计图的dp
     * @param ifscaleByHeight 是否按高度dp进行缩放
     *
     */
    @Suppress("DEPRECATION")
    private fun applyDensity(activity: Activity, designDp: Int = 375, ifscaleByHeight: Boolean = false) {
        val originMetrics = Resources.getSystem().displayMetrics
        val targetMetrics = activity.resources.displayMetrics
        val dpi: Int
        // Width mode: 720 px / 375 = 1.92, so 375 dp fills the whole width.
        targetMetrics.density = if (ifscaleByHeight) {
            targetMetrics.heightPixels.toFloat() / designDp
        } else {
            targetMetrics.widthPixels.toFloat() / designDp
        }

        // Keeps the user's font scale: a system scaledDensity of 3.3 over density 3.0 gives 1.1,
        // so the new scaledDensity is 1.1 × 1.92 = 2.112.
        val scale = originMetrics.scaledDensity / originMetrics.density
        targetMetrics.scaledDensity = scale * targetMetrics.density

        // 160 × 1.92 = 307.2, truncated to 307 dpi.
        dpi = (160 * targetMetrics.density).toInt()
        targetMetrics.densityDpi = dpi
    }
}
