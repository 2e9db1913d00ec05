/*
 * Builds a clickable settings row by inflating MultiplyChoiceBinding into itself and offering
 * chainable setters for its title, icon, description and arrow-description views. Kotlin runs
 * initializers in declaration order. So binding is inflated before titleDelegate, whose lazy
 * initializer reads titleText. The init block runs last: it applies padding, background and
 * clickability, then bindAttributes reads the WMWmView attributes. Styleable calls go to one
 * helper that keeps the binding list.
 */
package com.tencent.wemeet.sdk.uikit.multiply

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableBinding
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.MultiplyChoiceBinding
import com.tencent.wemeet.sdk.view.setMarginRight

/**
 * 多选项根布局
 */
class WmMultiplyChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable {
    private val styleableHelper = Styleable.create()
    /**
     * Passing this as the parent attaches the inflated views directly to this ConstraintLayout.
     */
    private val binding: MultiplyChoiceBinding = MultiplyChoiceBinding.inflate(LayoutInflater.from(context), this)
    private val titleDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.titleText },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )
    /**
     * Reads and writes go through titleDelegate, which is tied to the wm_title attribute and to
     * titleText.
     */
    var title: CharSequence by titleDelegate

    init {
        // 设置默认样式
        setPadding(
            DisplayUtil.dpToPx(16f),
            DisplayUtil.dpToPx(10f),
            DisplayUtil.dpToPx(10f),
            DisplayUtil.dpToPx(10f)
        )
        // 设置背景
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true

        // 设置样式属性
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }

    /**
     * Both Styleable members use styleableHelper, so the bindings added here are the ones
     * styleableBindings returns.
     */
    override fun addBinding(styleableBinding: StyleableBinding) {
        styleableHelper.addBinding(styleableBinding)
    }

    override val styleableBindings: MutableList<StyleableBinding> get() {
        return styleableHelper.styleableBindings
    }

    fun getTitleView(): TextView = binding.titleText

    /**
     * Writes titleText directly, bypassing the title property; like most setters here it returns
     * this for chaining.
     */
    fun setTitleText(title: CharSequence): WmMultiplyChoiceView {
        binding.titleText.text = title
        return this
    }

    fun setTitleBold(): WmMultiplyChoiceView {
        // Swaps in the default bold typeface, which drops any custom font set before.
        binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        return this
    }

    /**
     * Puts the drawable on the right side of descText and sets its right margin; marginRight is
     * passed on without any dp conversion here.
     */
    fun setDescIcon(@DrawableRes resId: Int, marginRight: Int): WmMultiplyChoiceView {
        binding.descText.setRightCompoundDrawablesWithIntrinsicBounds(resId)
        binding.descText.setMarginRight(marginRight)
        return this
    }

    fun setDescText(desc: CharSequence): WmMultiplyChoiceView {
        // Targets arrowDescText, not descText.
        binding.arrowDescText.text = desc
        return this
    }

    /**
     * Each call replaces the previous listener on arrowDescText. The View.OnClickListener overload
     * further down acts on the same view, and neither overload returns this.
     */
    fun setArrowDescClickListener(listener: () -> Unit) {
        binding.arrowDescText.setOnClickListener {
            listener()
        }
    }

    // 图标显隐控制
    fun setIconVisible(visible: Boolean): WmMultiplyChoiceView {
        // GONE removes the icon from layout, so ConstraintLayout collapses any constraints
        // attached to it.
        binding.icon.visibility = if (visible) VISIBLE else GONE
        return this
    }

    // 箭头图标设置
    fun setArrowIcon(@DrawableRes resId: Int): WmMultiplyChoiceView {
        binding.arrowDescText.setRightCompoundDrawablesWithIntrinsicBounds(resId)
        return this
    }

    // 描述颜色设置
    fun setDescTextColor(@ColorInt color: Int): WmMultiplyChoiceView {
        binding.arrowDescText.setTextColor(color)
        return this
    }

    // 图标设置
    fun setIconResource(@DrawableRes resId: Int): WmMultiplyChoiceView {
        binding.icon.setImageResource(resId)
        return this
    }

    fun setDescTextClickListener(listener: View.OnClickListener) {
        binding.descText.setOnClickListener(listener)
    }

    fun setArrowDescClickListener(listener: View.OnClickListener) {
        binding.arrowDescText.setOnClickListener(listener)
    }
}
