package com.syvonix.lib.applet.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import com.syvonix.lib.applet.modules.ext.StringExt

/**
 * Colors as the applet's configs and pages write them (#rgb, #rrggbb, #rrggbbaa, color names).
 */
object ColorUtil {

    /** A color given as #rgb, #rrggbb, #aarrggbb or a color name; black when it can't be read. */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String?): Int = StringExt.parseColor(color)

    /** A color written the CSS way, alpha last (#rrggbbaa); black when it can't be read. */
    @JvmStatic
    @ColorInt
    fun parseRGBA(color: String?): Int = parseRGBA(color, Color.BLACK)

    /** A color written the CSS way, alpha last (#rrggbbaa); [defaultColor] when it can't be read. */
    @JvmStatic
    @ColorInt
    fun parseRGBA(color: String?, @ColorInt defaultColor: Int): Int {
        var text = color?.trim().orEmpty()
        if (text.isEmpty()) return defaultColor
        if (text.startsWith("#") && (text.length == 4 || text.length == 5)) {
            text = "#" + text.substring(1).map { "$it$it" }.joinToString("")
        }
        if (text.startsWith("#") && text.length == 9) {
            text = "#" + text.substring(7) + text.substring(1, 7)
        }
        return try {
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /** [color] drawn over the opaque [background]: the opaque color the eye sees. */
    @JvmStatic
    @ColorInt
    fun composeColor(@ColorInt color: Int, @ColorInt background: Int): Int {
        val alpha = Color.alpha(color) / 255f
        val mix = { front: Int, back: Int -> (front * alpha + back * (1 - alpha)).toInt() }
        return Color.rgb(
            mix(Color.red(color), Color.red(background)),
            mix(Color.green(color), Color.green(background)),
            mix(Color.blue(color), Color.blue(background))
        )
    }

    /** Whether the color is light enough that dark text or icons are read on it. */
    @JvmStatic
    fun isLightColor(@ColorInt color: Int): Boolean {
        val luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
        return luminance >= 192
    }
}
