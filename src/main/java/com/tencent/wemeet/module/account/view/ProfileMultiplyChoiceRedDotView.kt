/*
 * Builds one tappable profile row from a single inflated binding. The row has a title, an
 * arrow-style description text, a plain description text and two red-dot indicators. The title can
 * come from XML through the WMWmView styleable attributes. The chained setters return the view so
 * calls can be strung together. The red dots change only through the paths passed to the two path
 * setters.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.components.reddot.CommonRedDotView
import com.tencent.wemeet.components.reddot.RedDotView
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.account.binding.RedDotItemBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R

@WemeetModule(name = "account")
class ProfileMultiplyChoiceRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {

    /**
     * Declared before init, so the layout is inflated before bindAttributes runs, and the title
     * text view already exists when attributes are applied.
     */
    private val binding = RedDotItemBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    val commonRedDotView: CommonRedDotView
        get() = binding.redDotIcon

    val redDotView: RedDotView
        get() = binding.redDot

    val titleView: TextView
        get() = binding.titleText


    /**
     * Reads and writes go through PropertyFactory, which reaches the title text lazily through the
     * initializer lambda and links the property to the wm_title attribute.
     */
    var title: CharSequence by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer({ binding.titleText }),
        CharSequence::class.java,
        StyleableType.UNKNOWN,
    )


    init {
        val dpHorizontal = DensityUtil.dp2px(16.0F)
        val dpVertical = DensityUtil.dp2px(10.0F)
        // Padding is 16dp on the left and 10dp on the top, right and bottom.
        setPadding(dpHorizontal, dpVertical, dpVertical, dpVertical)
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }


    fun setRightDrawable(@DrawableRes resId: Int): ProfileMultiplyChoiceRedDotView {
        binding.arrowDesText.setRightCompoundDrawablesWithIntrinsicBounds(resId)
        return this
    }

    /**
     * Despite the parameter name, the value goes straight to setTextColor, so it must be a color
     * int, not a resource id.
     */
    fun setDescTextColor(@ColorInt resId: Int): ProfileMultiplyChoiceRedDotView {
        binding.arrowDesText.setTextColor(resId)
        return this
    }

    fun setTitleText(text: CharSequence): ProfileMultiplyChoiceRedDotView {
        binding.titleText.text = text
        return this
    }

    fun setDescText(text: CharSequence): ProfileMultiplyChoiceRedDotView {
        binding.arrowDesText.text = text
        return this
    }

    fun setTitleBold(): ProfileMultiplyChoiceRedDotView {
        binding.titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        return this
    }

    fun setArrowDescClickListener(onClick: (() -> Unit)) {
        // Each call wraps the lambda in a new listener, replacing any earlier listener on the
        // arrow description.
        binding.arrowDesText.setOnClickListener { onClick() }
    }

    fun setArrowDescClickListener(listener: OnClickListener) {
        binding.arrowDesText.setOnClickListener(listener)
    }

    /**
     * Attaches to desText, not to arrowDesText, which the other description setters target.
     */
    fun setDescTextClickListener(listener: OnClickListener) {
        binding.desText.setOnClickListener(listener)
    }

    fun setRedDotIconPath(path: String) {
        binding.redDotIcon.setRedDotPath(path)
    }

    fun setRedDotPath(path: String) {
        binding.redDot.setRedDotPath(path)
    }

}
