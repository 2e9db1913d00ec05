/*
 * Measures the capsule's menu button and turns its pixel size and position into a JSON rectangle
 * in dp. Both rect methods read the view's size and on-screen x and take the top from the
 * enclosing CapsuleView. They add the status bar height when it applies, then divide by density,
 * truncating each value. The orientation argument decides whether the left edge is used as is or
 * mirrored, and getMenuButtonRect bundles both variants.
 */
package com.syvonix.lib.applet.api.menu

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getStatusBarHeightInPixel
import com.syvonix.lib.applet.modules.ext.isTablet
import com.syvonix.lib.applet.modules.ext.getHostHeight
import com.syvonix.lib.applet.modules.ext.screenOrientation
import com.syvonix.lib.applet.modules.ext.getHostWidth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.CapsuleView
import org.json.JSONObject

internal class MenuHandler(private val host: Host) {
    companion object {
        private const val TAG = "MenuHandler"
    }

    private val activity: FragmentActivity = host.activity
    private val resources: Resources by lazy { activity.resources }

    /**
     * Checks parents one level at a time and returns the nearest ancestor that is a CapsuleView;
     * the view must sit inside one, because reaching a parentless view makes the cast fail.
     */
    fun findCapsuleView(view: View): View {
        return if (view.parent is CapsuleView) {
            view.parent as View
        } else {
            findCapsuleView(view.parent as View)
        }
    }

    /**
     * Both variants are computed for the same current orientation; if either throws, the keys
     * already added are kept and logged.
     */
    fun getMenuButtonRect(target: View): JSONObject {
        val orientation = activity.screenOrientation()
        return JSONObject().apply {
            try {
                put("horizontal", getLandscapeRect(target, orientation))
                put("vertical", getPortraitRect(target, orientation))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            FLog.d(
                TAG,
                "getMenuButtonBoundingClientRect:$this"
            )
        }
    }

    fun getPortraitRect(
        target: View,
        orientation: Int
    ): JSONObject {
        val density = resources.displayMetrics.density
        val width = target.width
        val height = target.height
        // For example, 174 px at density 2.75 gives 63.27, which truncates to 63 dp.
        val menuButtonWidth = (width / density).toInt()
        val menuButtonHeight = (height / density).toInt()
        val array = IntArray(2)
        target.getLocationOnScreen(array)

        // Screen x minus the root layout's left padding; top, by contrast, is the capsule's offset
        // inside its own parent.
        val left = array[0] - host.getRootLayout().paddingLeft
        var top = findCapsuleView(target).top
        return JSONObject().apply {
            // In the other orientation, keep the button's distance from the right edge
            val menuButtonLeft = ((if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With hostWidth 2400, hostHeight 1080, left 2200 and width 174, the gap to the
                // right edge is 26, so left becomes 1080 - 26 - 174 = 880 px, or 320 dp at density
                // 2.75.
                getHostHeight(host) - (getHostWidth(host) - (left + width)) - width
            } else {
                left
            }).toFloat() / density).toInt()

            // Only a tablet whose page orientation is configured as landscape skips the status bar
            // offset; phones always add it.
            val menuButtonTop = if (activity.isTablet) {
                if (host.appConfig.getPageOrientation(null) == "landscape") {
                    top
                } else {
                    top + activity.getStatusBarHeightInPixel()
                }
            } else {
                top + activity.getStatusBarHeightInPixel()
            }
            val menuButtonTopDp = (menuButtonTop / density).toInt()

            try {
                put("width", menuButtonWidth)
                put("height", menuButtonHeight)
                put("left", menuButtonLeft)
                put("top", menuButtonTopDp)
                // Right and bottom are sums of already truncated dp values, so they can be one off
                // from converting the pixel edge directly.
                put("right", (menuButtonLeft + menuButtonWidth).toInt())
                put("bottom", menuButtonTopDp + menuButtonHeight)
                FLog.d(TAG, "getMenuButtonBoundingClientRect(portrait):$this")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    fun getLandscapeRect(
        target: View,
        orientation: Int
    ): JSONObject {
        val density = resources.displayMetrics.density
        val width = target.width
        val height = target.height
        val menuButtonWidth = (width / density).toInt()
        val menuButtonHeight = (height / density).toInt()
        val array = IntArray(2)
        target.getLocationOnScreen(array)

        val left = array[0] - host.getRootLayout().paddingLeft
        val top = findCapsuleView(target).top
        return JSONObject().apply {
            // In the other orientation, keep the button's distance from the right edge
            val menuButtonLeft = ((if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                left
            } else {
                getHostHeight(host) - (getHostWidth(host) - (left + width)) - width
            }).toFloat() / density).toInt()

            // Here the status bar is skipped only when the UI config hides it in landscape, and
            // the sum is converted to dp in one step.
            val menuButtonTop = ((if (host.finAppConfig.uiConfig.isHideLandscapeStatusBar) {
                top
            } else {
                top + activity.getStatusBarHeightInPixel()
            }) / density).toInt()
            try {
                put("width", menuButtonWidth)
                put("height", menuButtonHeight)
                put("left", menuButtonLeft)
                put("top", menuButtonTop)
                put("right", menuButtonLeft + menuButtonWidth)
                put("bottom", menuButtonTop + menuButtonHeight)
                FLog.d(TAG, "getMenuButtonBoundingClientRect(landscape):$this")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

}
