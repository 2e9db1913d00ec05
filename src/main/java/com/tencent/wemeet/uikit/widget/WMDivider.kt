/*
 * A plain View that paints its background with a theme color token. The token comes from the
 * divider_color_token XML attribute, or "color-border-2-1" if it is absent, and is stored through
 * BorderColorProperty. onInit resolves the token with ColorResolver and applies it.
 */
package com.tencent.wemeet.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.BorderColorProperty
import com.tencent.wemeet.uikit.theme.ColorResolver
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver

/**
 * 自定义 WMDivider，一个简单的分割线 View
 */
class WMDivider @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), ThemeObserver {
    /**
     * 持有当前的 Theme 实例，初始化时取 ThemeManager 的当前主题
     */
    override var currentTheme: Theme = ThemeManager.currentTheme
    var colorToken: String by BorderColorProperty { this }
    init {
        // 注册主题监听
        registerTheme()
        // The context may be null. In that case no attributes are read and the default token is
        // used.
        val typedArray = if (null == context) null else context.obtainStyledAttributes(attrs,R.styleable.WMDivider)
        val colorToken = typedArray?.getString(R.styleable.WMDivider_divider_color_token) ?: "color-border-2-1"
        this.colorToken = colorToken
        // Recycled only after the token string has been copied out.
        typedArray?.recycle()
        onInit()
    }

    override fun onInit() {
        super.onInit()
            // The token is resolved again on each onInit call, so a changed colorToken takes
            // effect the next time onInit runs.
            setBackgroundColor(ColorResolver.resolveThemeResId(colorToken))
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
