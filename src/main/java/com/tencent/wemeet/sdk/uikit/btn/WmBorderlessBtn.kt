/*
 * Lays out a borderless button from a generated view binding and exposes whether its top and
 * bottom dividers show as two Boolean properties. Each property forwards to a delegate that
 * PropertyFactory.bindProperty builds from a styleable attribute index and a lambda that returns
 * that divider's root view.
 */
package com.tencent.wemeet.sdk.uikit.btn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.ViewAttrProvider
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.BorderlessBtnBinding

class WmBorderlessBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    /**
     * Declared before the delegates because property initializers run in declaration order and the
     * delegates' lambdas read binding.
     */
    private val binding = BorderlessBtnBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The boxed Boolean class is passed as the value type here.
     */
    private val topDividerDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_top_divider,
        ViewAttrProvider { binding.topDivider.root },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN
    )
    var topDividerVisibility: Boolean by topDividerDelegate

    private val bottomDividerDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_bottom_divider,
        ViewAttrProvider { binding.bottomDivider.root },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN
    )

    var bottomDividerVisibility: Boolean by bottomDividerDelegate
}
