/*
 * Builds a clickable two-text row by inflating DoubleTextBinding into itself and binding its title
 * to the wm_title attribute through a delegate. It also offers a setter for the title colour.
 * Initializers run in declaration order, so binding exists before the initializer of titleDelegate
 * reads titleText. The init block sets padding, background and clickability before bindAttributes
 * reads the WMWmView attributes.
 */
package com.tencent.wemeet.sdk.uikit.readonly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableBinding
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.DoubleTextBinding

/**
 * 双文本组合视图
 */
class WmDoubleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable {
    private val styleableHelper = Styleable.create()
    private val binding: DoubleTextBinding = DoubleTextBinding.inflate(LayoutInflater.from(context), this)

    private val titleDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.titleText },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )
    var title: CharSequence by titleDelegate

    init {
        // Left and right padding are 16dp and top and bottom 10dp, each converted to pixels.
        setPadding(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(10f))
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }

    /**
     * Both Styleable members share styleableHelper as their single store.
     */
    override fun addBinding(styleableBinding: StyleableBinding) = styleableHelper.addBinding(styleableBinding)

    override val styleableBindings: MutableList<StyleableBinding> get() = styleableHelper.styleableBindings

    /**
     * apply returns this view, so the call can be chained with other setters.
     */
    fun setTitleColor(@ColorInt color: Int): WmDoubleTextView = apply {
        binding.titleText.setTextColor(color)
    }

    companion object
}
