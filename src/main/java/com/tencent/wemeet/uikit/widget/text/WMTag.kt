/*
 * A centered TextView tag whose text color, fill and border come from the shared tag UI data,
 * chosen by its TagType. During construction it reads the type from the tag_type layout attribute,
 * falling back to NEW. onInit then applies text size, style and line spacing and calls
 * applyTagStyle. applyTagStyle picks the color pair for the current type and builds a rounded
 * gradient background. The stroke of that background is 0.5dp wide and uses the text color. The
 * theme callbacks only call the ThemeObserver defaults.
 */
package com.tencent.wemeet.uikit.widget.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TagTypeDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.text.TagUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver

class WMTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    TextView(context, attrs, defStyleAttr, defStyleRes), ThemeObserver {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()

    /**
     * Stored through TagTypeDelegate, which is given this view.
     */
    var type: TagType by TagTypeDelegate { this }

    init {
        registerTheme()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMTag)
        // The attribute value is an ordinal into TagType, so reordering the enum changes which
        // type a layout gets.
        typedArray.getInt(R.styleable.WMTag_tag_type, TagType.NEW.ordinal)
            .let { type = TagType.fromOrdinal(it) }
        typedArray.recycle()
        gravity = Gravity.CENTER
        onInit()
    }

    fun applyTagStyle() {
        val data = TagUiLoader.getTagUiData()
        // Each type maps to a (text color, fill color) pair, and the text color is also used as
        // the border color below.
        val (textColor, bgColor) = when (type) {
            TagType.ERROR -> {
                data.run { Pair(errorColor, errorSolidColor) }
            }

            TagType.DOING -> {
                data.run { Pair(doingColor, doingSolidColor) }
            }

            TagType.SPECIAL -> {
                data.run { Pair(specialColor, specialSolidColor) }
            }

            TagType.NEW -> {
                data.run { Pair(newColor, newSolidColor) }
            }

            TagType.FINISH -> {
                data.run { Pair(finishColor, finishSolidColor) }
            }
        }
        setTextColor(textColor)

        // Corner radius comes from the shared data, while the stroke width is converted from 0.5dp
        // to pixels on each call.
        background = DrawableFactory.loadGradientDrawable(
            backgroundColor = bgColor,
            cornerRadius = data.radius,
            strokeColor = textColor,
            strokeWidth = DensityConverter.dpToPx(0.5f)
        )
    }

    override fun onInit() {
        super.onInit()
        val data = TagUiLoader.getTagUiData()

        // The text color argument here is -1; applyTagStyle runs right after this call and sets
        // the real text color.
        TextViewUtils.applyTextStyle(this, data.textSizeSp, -1, null, data.textStyle, data.textLineSpacingMulti)
        applyTagStyle()
    }

    override fun onAttached() {
        super.onAttached()
    }

    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }
}
