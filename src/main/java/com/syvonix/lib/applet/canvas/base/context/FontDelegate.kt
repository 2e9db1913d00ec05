/*
 * Holds the parts of a CSS-style font shorthand and turns them into Android drawing values. The
 * companion's parse splits a string such as "italic bold 16px Arial" on spaces and sorts each word
 * by pattern. When size or family is missing, it falls back to a shared default. getFont combines
 * getTypeface and getTextSize: the first picks a Typeface from family, style and weight, and the
 * second converts the size string to pixels through the context's display metrics.
 */
package com.syvonix.lib.applet.canvas.base.context

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import com.syvonix.lib.applet.modules.ext.isNumber
import com.syvonix.lib.applet.modules.log.FLog

data class FontDelegate(
    val style: String?,
    val variant: String?,
    val weight: String?,
    val stretch: String?,
    val size: String,
    val lineHeight: String?,
    val family: String,
) {
    fun getTextSize(context: Context): Float {
        return try {
            // Takes the first run of digits, with an optional decimal part, as the number; a size
            // with no digits uses 10. For "12.5px" this gives "12.5".
            val fontSizeValue = Regex("\\d+(\\.\\d+)?").find(size)?.value ?: "10"
            val fontSize = fontSizeValue.toFloat()
            // Whatever is left once the number is removed is the unit. "12.5px" leaves "px" and is
            // taken as raw pixels, while "1.5em", "50%" or a bare number fall to scaled pixels
            // with the same numeric value.
            val fontSizeStr = size.replace(fontSizeValue, "")
            val unit = when (fontSizeStr) {
                "px" -> TypedValue.COMPLEX_UNIT_PX
                else -> TypedValue.COMPLEX_UNIT_SP
            }
            TypedValue.applyDimension(unit, fontSize, context.resources.displayMetrics)
        } catch (e: NumberFormatException) {
            FLog.d(TAG, "getTextSize(0) size=$size")
            0f
        }
    }

    fun getFont(context: Context): PaintState.Font {
        return PaintState.Font(
            typeface = getTypeface(context),
            textSize = getTextSize(context)
        )
    }

    fun getTypeface(context: Context): Typeface {
        return when {
            // Font files are loaded from the assets fonts folder by file name, and style and
            // weight are ignored; being first, this branch wins over every style and weight
            // branch.
            family.endsWith(".ttf") || family.endsWith(".otf") -> {
                Typeface.createFromAsset(context.assets, "fonts/$family")
            }
            style == "italic" && weight != null && weight.isNumber() -> {
                // A numeric weight such as "700" goes through the weight overload of
                // Typeface.create, with italic on.
                createWeighted(weight.toInt(), true)
            }
            style == "italic" && weight == "bold" -> {
                Typeface.create(family, Typeface.BOLD_ITALIC)
            }
            style == "italic" && weight == "normal" -> {
                Typeface.create(family, Typeface.ITALIC)
            }
            style == "italic" && weight == null -> {
                Typeface.create(family, Typeface.ITALIC)
            }
            style == "normal" && weight != null && weight.isNumber() -> {
                createWeighted(weight.toInt(), false)
            }
            style == "normal" && weight == "bold" -> {
                Typeface.create(family, Typeface.BOLD)
            }
            style == "normal" && weight == "normal" -> {
                Typeface.create(family, Typeface.NORMAL)
            }
            style == "normal" && weight == null -> {
                Typeface.create(family, Typeface.NORMAL)
            }
            style == null && weight != null && weight.isNumber() -> {
                createWeighted(weight.toInt(), false)
            }
            style == null && weight == "bold" -> {
                Typeface.create(family, Typeface.BOLD)
            }
            style == null && weight == "normal" -> {
                Typeface.create(family, Typeface.NORMAL)
            }
            style == null && weight == null -> {
                Typeface.create(family, Typeface.NORMAL)
            }
            // Every oblique style ends here whatever its weight: a numeric weight is used as is,
            // "bold" maps to 700, and anything else, null included, maps to 400.
            style == "oblique" -> {
                // Oblique is drawn as italic.
                val obliqueWeight = when {
                    weight != null && weight.isNumber() -> weight.toInt()
                    weight == "bold" -> 700
                    else -> 400
                }
                createWeighted(obliqueWeight, true)
            }
            else -> {
                Typeface.DEFAULT
            }
        }
    }

    // The weight overload of Typeface.create exists from API 28; before that only bold (600 and
    // up) or normal can be told apart.
    private fun createWeighted(weight: Int, italic: Boolean): Typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The exact weight is applied to the family's normal face, so a value such as 300 can
            // give a lighter face, which the older path below cannot express.
            Typeface.create(Typeface.create(family, Typeface.NORMAL), weight, italic)
        } else {
            // Style flags are OR-ed together: weight 700 with italic gives BOLD or ITALIC, the
            // same value as BOLD_ITALIC, while 500 with italic gives plain ITALIC.
            Typeface.create(family, (if (weight >= 600) Typeface.BOLD else Typeface.NORMAL) or (if (italic) Typeface.ITALIC else 0))
        }

    companion object {

        private const val TAG = "FontDelegate"

        private val STYLE_PATTERN = "normal|italic|oblique".toRegex()
        private val VARIANT_PATTERN = "normal|small-caps".toRegex()
        private val WEIGHT_PATTERN = "normal|bold|100|200|300|400|500|600|700|800|900".toRegex()
        private val STRETCH_PATTERN =
            "normal|ultra-condensed|extra-condensed|condensed|semi-condensed|semi-expanded|expanded|extra-expanded|ultra-expanded".toRegex()
        private val SIZE_PATTERN = "\\d+(\\.\\d+)?(px|em|rem|%)".toRegex()
        private val SIZE_OR_NORMAL_PATTERN = "\\d+(\\.\\d+)?(px|em|rem|%)|normal".toRegex()
        private val ANY_PATTERN = ".+".toRegex()

        /**
         * One shared immutable instance, returned by getDefault and whenever parse lacks a size or
         * a family.
         */
        private val DEFAULT = FontDelegate(
            style = "normal",
            variant = "normal",
            weight = "normal",
            stretch = null,
            size = "10px",
            lineHeight = null,
            family = "sans-serif"
        )

        fun getDefault() = DEFAULT

        fun parse(str: String): FontDelegate {
            var style: String? = null
            var variant: String? = null
            var weight: String? = null
            var stretch: String? = null
            var size: String? = null
            var lineHeight: String? = null
            var family: String? = null
            // Patterns are tried in order and the first match wins, so "normal" always becomes the
            // style and a number such as "700" always the weight. A later word of the same kind
            // overwrites an earlier one, and empty words from repeated spaces match nothing.
            str.split(" ").forEach { word ->
                when {
                    word.matches(STYLE_PATTERN) -> style = word
                    word.matches(VARIANT_PATTERN) -> variant = word
                    word.matches(WEIGHT_PATTERN) -> weight = word
                    word.matches(STRETCH_PATTERN) -> stretch = word
                    word.matches(SIZE_PATTERN) -> size = word
                    word.matches(SIZE_OR_NORMAL_PATTERN) -> lineHeight = word
                    word.matches(ANY_PATTERN) -> family = word
                }
            }
            // Both size and family are required, so an empty string or "bold italic" returns the
            // default. For "italic bold 16px Arial" the result has style italic, weight bold, size
            // 16px and family Arial.
            if (size != null && family != null) {
                return FontDelegate(
                    style = style,
                    variant = variant,
                    weight = weight,
                    stretch = stretch,
                    size = size!!,
                    lineHeight = lineHeight,
                    family = family!!
                )
            }
            return getDefault()
        }
    }
}
