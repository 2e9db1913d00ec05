/*
 * Converts between sp, dp and pixels using system display metrics held in process-wide fields.
 * Each getter reloads every field from Resources.getSystem() while its own field is still zero, so
 * the first getter call fills them all. After that a nonzero field is never reloaded, so later
 * metric changes do not reach these getters. The methods that take a Context skip these fields and
 * query the window manager or the context on every call.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager

object DensityUtil2 {
    private var density: Float = 0.0f
    private var widthDpUnit: Float = 0.0f
    private var scaledDensity: Float = 0.0f
    private var device_dense = 0
    private var screenWidthPixels: Int = 0
    private var screenHeightPixels: Int = 0
    private var cachedFlag = -1

    @JvmStatic
    fun spToPx(spValue: Float): Int {
        // Adding 0.5 before truncating rounds non-negative results to the nearest pixel: 14 sp at
        // scaledDensity 2.75 gives 38.5 + 0.5 = 39.
        return (spValue * getScaledDensity() + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        if (screenWidthPixels == 0) {
            initDisplayMetrics()
        }
        return screenWidthPixels
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        if (screenHeightPixels == 0) {
            initDisplayMetrics()
        }
        return screenHeightPixels
    }

    @JvmStatic
    fun getWidthDpUnit(): Float {
        if (widthDpUnit <= 0) {
            initDisplayMetrics()
        }
        return widthDpUnit
    }

    @JvmStatic
    fun getScaledDensity(): Float {
        if (scaledDensity <= 0) {
            initDisplayMetrics()
        }
        return scaledDensity
    }

    @JvmStatic
    fun getDesity(): Float {
        if (density <= 0) {
            initDisplayMetrics()
        }
        return density
    }

    @JvmStatic
    private fun initDisplayMetrics() {
        // These are the system-wide metrics, not those of the app's own resources or window.
        val displayMetrics = Resources.getSystem().displayMetrics
        screenHeightPixels = displayMetrics.heightPixels
        screenWidthPixels = displayMetrics.widthPixels
        density = displayMetrics.density
        device_dense = displayMetrics.densityDpi
        scaledDensity = displayMetrics.scaledDensity
        // One width unit is a 360th of the screen width, so a 1080 px wide screen gives 3.0.
        widthDpUnit = (screenWidthPixels.toFloat()) / 360F
    }

    @JvmStatic
    fun pxToSp(pxValue: Float): Int {
        // The inverse of spToPx with the same rounding: 39 px at scaledDensity 2.75 gives 14.18 +
        // 0.5, truncated to 14.
        return (pxValue / getScaledDensity() + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxByDensity(dpValue: Float): Int {
        val scale = getDesity()
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPxByWidth(dpValue: Float): Int {
        // With a 3.0 width unit, 100 becomes 300 px whatever the screen density.
        return (dpValue * getWidthDpUnit() + 0.5f).toInt()
    }

    @JvmStatic
    fun spToPxWithContext(context: Context, dpValue: Float): Float {
        // The value is scaled as sp against the given context's metrics and returned as an
        // unrounded float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dpValue, context.resources.displayMetrics)
    }

    @SuppressLint("DeprecatedMethod")
    fun getUsableScreenWidth(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the width is the window bounds minus the left and right system-bar insets,
        // counted even while the bars are hidden; older releases return the default display's
        // width with nothing subtracted.
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            windowManager.currentWindowMetrics.apply {
                val insets =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                return bounds.width() - insets.left - insets.right
            }
        }
        val outDm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outDm)
        return outDm.widthPixels
    }

    // 获取不包含 navigation bar 的屏幕高度
    @SuppressLint("DeprecatedMethod")
    fun getUsableScreenHeight(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (VERSION.SDK_INT >= VERSION_CODES.R) {
            windowManager.currentWindowMetrics.apply {
                val insets =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                // Only the bottom inset is subtracted, so a top status bar still counts toward the
                // height.
                return bounds.height() - insets.bottom
            }
        }
        val outDm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outDm)
        return outDm.heightPixels
    }
}
