/*
 * Keeps an activity's content near a 16:9 shape by padding its root view, except in adaptive mode
 * or float mode. onCreate, onOrientationChanged and onSizeChanged each wait for the next global
 * layout before calling applyLayout, so the sizes it reads are measured ones. enable and disable
 * flip the adaptive flag and reapply at once. applyLayout branches on an orientation mode string.
 * For FinAppHomeActivity that string is stored through setOrientationMode; for other activities it
 * is read from PageStack.
 */
package com.syvonix.lib.applet.hook

import android.content.res.Configuration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.PageStack
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.getContentHeight
import com.syvonix.lib.applet.modules.ext.getContentWidth

open class ActivityHandlerBase(activity: BaseActivity) : ActivityLifecycleHook(activity) {

    private var adaptive = false

    /**
     * Content whose deviceRatio reaches 1.5 is treated as elongated, and padding along its long
     * axis is dropped in the branches that check it.
     */
    private val ratioThreshold = 1.5f
    private val referenceRatio = 16f / 9f
    /**
     * Only "landscape" and "auto" have their own branch in applyLayout. Any other value takes the
     * fallback path at its end.
     */
    private var orientationMode = "auto"

    fun setOrientationMode(mode: String) {
        orientationMode = mode
    }

    override fun register() {
        super.register()
        // Float-mode windows skip the background. Full-screen content gets this color, which shows
        // in the padded area around the padded view.
        if (isFloatMode) return
        activity.findViewById<ViewGroup>(android.R.id.content)
            .setBackgroundColor(ContextCompat.getColor(activity, R.color.fin_color_adaptive_resizeable_bg_auto))
    }

    fun enable() {
        adaptive = true
        applyLayout()
    }

    fun disable() {
        adaptive = false
        applyLayout()
    }

    // Pads the content towards the reference aspect ratio; no padding while adaptive.
    fun applyLayout() {
        // Pads the app host's root layout for FinAppHomeActivity and the content view otherwise.
        // The skip check compares right against l and bottom against t, which matches because
        // every call below passes l == r and t == b.
        fun applyPadding(l: Int, t: Int, r: Int, b: Int) {
            if (activity is FinAppHomeActivity) {
                val v = activity.getAppHost().getRootLayout()
                if (v.paddingLeft == l && v.paddingRight == l
                    && v.paddingTop == t && v.paddingBottom == t
                ) return else v.setPadding(l, t, r, b)
            } else {
                val v = activity.findViewById<ViewGroup>(android.R.id.content)
                if (v.paddingLeft == l && v.paddingRight == l
                    && v.paddingTop == t && v.paddingBottom == t
                ) return else v.setPadding(l, t, r, b)
            }
        }

        if (adaptive) {
            applyPadding(0, 0, 0, 0)
            return
        }
        val sw = getContentWidth(activity)
        val sh = getContentHeight(activity)
        // Long side over short side when the orientation flag matches the content's shape.
        val deviceRatio = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sw.toFloat() / sh.toFloat()
        } else {
            sh.toFloat() / sw.toFloat()
        }
        // Example: for landscape content of 2000x1600, deviceRatio is 1.25. horizontal is (2000 -
        // 900) / 2 = 550 and vertical is (1600 - 1125) / 2 = 237, truncated from 237.5. Padding
        // 237 at top and bottom leaves 2000x1126, which is close to 16:9.
        val horizontal = ((sw - sh / referenceRatio) / 2).toInt()
        var vertical = ((sh - sw / referenceRatio) / 2).toInt()
        // FinAppHomeActivity uses the mode set through setOrientationMode; other activities use
        // PageStack.currentOrientation.
        val mode = if (activity is FinAppHomeActivity) orientationMode else PageStack.currentOrientation
        when (mode) {
            "landscape" -> {
                // In "landscape" mode vertical padding is applied in every case except landscape
                // content at or above the threshold, and that includes portrait content.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE && deviceRatio >= ratioThreshold) {
                    vertical = 0
                }
                applyPadding(0, vertical, 0, vertical)
                return
            }
            "auto" -> {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (deviceRatio >= ratioThreshold) {
                        vertical = 0
                    }
                    applyPadding(0, vertical, 0, vertical)
                } else if (deviceRatio >= ratioThreshold) {
                    applyPadding(0, 0, 0, 0)
                } else {
                    applyPadding(horizontal, 0, horizontal, 0)
                }
                return
            }
        }
        // Fallback: only elongated portrait content goes unpadded; everything else gets side
        // padding.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && deviceRatio >= ratioThreshold) {
            applyPadding(0, 0, 0, 0)
        } else {
            applyPadding(horizontal, 0, horizontal, 0)
        }
    }

    /**
     * Reuses the orientation path so that the first padding pass runs after the initial layout.
     */
    override fun onCreate() {
        onOrientationChanged(orientation)
    }

    override fun onOrientationChanged(orientation: Int) {
        if (isFloatMode) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The listener removes itself on its first call, so applyLayout runs once per change and
        // not on every later layout pass.
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyLayout()
            }
        })
    }

    override fun onSizeChanged(width: Int, height: Int) {
        if (isFloatMode) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Same one-shot wait, so the new size has been laid out before the padding is recomputed.
        content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                applyLayout()
            }
        })
    }
}
