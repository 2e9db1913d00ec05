/*
 * Clickable history card that inflates its layout into this ConstraintLayout and exposes number,
 * title, time and owner as text properties backed by the binding's views. Unlike the other card,
 * it sets no padding or background in code.
 */
package com.tencent.wemeet.sdk.uikit.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.CommunicateCtrlHelper
import kotlin.jvm.JvmOverloads

class WmHistoryCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    /**
     * Public, so callers can reach the card's child views directly in addition to the four text
     * properties.
     */
    val binding: CommunicateCtrlHelper =
        CommunicateCtrlHelper.create(LayoutInflater.from(context), this)
    /**
     * The only property fed from XML: the wm_title attribute of the WMWmView styleable fills
     * number when bindAttributes runs.
     */
    var number: CharSequence by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.number },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )
    var title: CharSequence by DelegateFactory.create(TextLazyInitializer { binding.title })
    var time: CharSequence by DelegateFactory.create(TextLazyInitializer { binding.time })
    var owner: CharSequence by DelegateFactory.create(TextLazyInitializer { binding.owner })

    init {
        isClickable = true
        // Called after the delegates above are initialized in declaration order, so the XML value
        // can be stored through the delegate of number.
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }
}
