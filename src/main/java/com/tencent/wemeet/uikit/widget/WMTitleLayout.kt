/*
 * Base for a vertical two-line title whose subclasses supply the top and bottom TextViews. Four
 * delegated properties read and write those views' text and visibility through lambdas that look
 * the views up on each access. Construction registers for theme changes, lets the subclass build
 * its views, then applies the XML attributes. onAttach runs the base handling first and then has
 * the subclass bind its theme.
 */
package com.tencent.wemeet.uikit.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.ToggleBooleanProperty
import com.tencent.wemeet.uikit.theme.BundleCallback
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager

abstract class WMTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), BundleCallback {

    private val topTitleTextDelegate = TextViewDelegate { topTitleView }

    var topTitleText by topTitleTextDelegate

    private val bottomTitleTextDelegate = TextViewDelegate { bottomTitleView }

    var bottomTitleText by bottomTitleTextDelegate

    private val showTopTitleDelegate = ToggleBooleanProperty { topTitleView }

    var showTopTitle by showTopTitleDelegate

    private val showBottomTitleDelegate = ToggleBooleanProperty { bottomTitleView }

    var showBottomTitle by showBottomTitleDelegate

    override var currentTheme : Theme = ThemeManager.instance.currentTheme

    init {
        registerTheme()
        // initViews must run before applyAttributes, because the property setters reach
        // topTitleView and bottomTitleView.
        initViews()
        orientation = VERTICAL
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WMTitleLayout)
        topTitleText = ta.getString(R.styleable.WMTitleLayout_top_title_text) ?: ""
        bottomTitleText = ta.getString(R.styleable.WMTitleLayout_bottom_title_text) ?: ""
        // Without an explicit show attribute, a title is shown only if its text is non-empty:
        // top_title_text "Hi" gives true, while a missing text becomes "" and gives false.
        showTopTitle = ta.getBoolean(R.styleable.WMTitleLayout_show_top_title, !TextUtils.isEmpty(topTitleText))
        showBottomTitle = ta.getBoolean(R.styleable.WMTitleLayout_show_bottom_title, !TextUtils.isEmpty(bottomTitleText))
        // Hands the TypedArray back for reuse, so every read has to come before this.
        ta.recycle()
    }

    abstract val topTitleView: TextView

    abstract val bottomTitleView: TextView

    abstract fun initViews()

    abstract fun bindTheme()

    override fun onAttach() {
        super.onAttach()
        bindTheme()
    }
}
