/*
 * Shows a button that swaps its title for a loading view while loading is true, and offers three
 * styles that set the background drawable and the title color. The title forwards to a delegate
 * that PropertyFactory.bindProperty builds around the binding's title view. Init then sets
 * defaults and passes the XML attributes to bindAttributes.
 */
package com.tencent.wemeet.sdk.uikit.btn

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.LoadingButtonBinding

class WmLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    companion object {
        enum class Style {
            Blue,
            White,
            Red,
        }
    }

    private val binding = LoadingButtonBinding.inflate(LayoutInflater.from(context), this)

    private val titleDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.titleText },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )

    var title: CharSequence by titleDelegate
    /**
     * The initial false never runs this setter, so both views first show as the inflated layout
     * sets them. Setting true hides the title with GONE, so the title takes no space.
     */
    var loading: Boolean = false
        set(value) {
            when (value) {
                true -> {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                }
                false -> {
                    binding.loadingView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                }
            }
            field = value
        }
    /**
     * The initial White skips this setter. Init applies the same background as the White branch
     * but leaves the title color as the layout sets it.
     */
    var style: Style = Style.White
        set(value) {
            when (value) {
                Style.White -> {
                    setBackgroundResource(R.drawable.wm_selector_bg)
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.wm_selector_blue_text))
                }
                Style.Blue -> {
                    setBackgroundResource(R.drawable.wm_selector_blue_btn)
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.wm_selector_white_text))
                }
                Style.Red -> {
                    setBackgroundResource(R.drawable.wm_selector_red_btn)
                    binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.wm_selector_white_text))
                }
            }

            field = value
        }

    init {
        setBackgroundResource(R.drawable.wm_selector_bg)
        setMinimumHeight(context.resources.getDimensionPixelSize(R.dimen.wm_button_height))
        // Runs after every delegate above exists, because init follows the property initializers
        // declared before it.
        bindAttributes(
            this,
            attrs,
            defStyleAttr,
            R.styleable.WMWmView,
        )
        // Set after LinearLayout's constructor has read the XML attributes, so this replaces any
        // android:gravity given there.
        gravity = Gravity.CENTER
    }
}
