/*
 * Card view that inflates its own child layout into this ConstraintLayout and exposes title, state
 * and time as properties that write through to the bound TextViews. Only title can also come from
 * an XML attribute, which bindAttributes applies at the end of construction.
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
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.RemoteCommunicateCtrl
import kotlin.jvm.JvmOverloads

class WmCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    private val binding: RemoteCommunicateCtrl =
        RemoteCommunicateCtrl.create(LayoutInflater.from(context), this)
    /**
     * Linked to the wm_title styleable, so a value set in layout XML reaches this property when
     * bindAttributes runs.
     */
    var title: CharSequence by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.title },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )
    var state: CharSequence by DelegateFactory.create(TextLazyInitializer { binding.state })
    var time: CharSequence by DelegateFactory.create(TextLazyInitializer { binding.time })

    init {
        // The padding is fixed in dp and converted to pixels for the display. It is set after the
        // superclass constructor has read its attributes, so it replaces any padding given in XML.
        setPadding(
            DensityUtil.dpToPx(28f),
            DensityUtil.dpToPx(15f),
            DensityUtil.dpToPx(24f),
            DensityUtil.dpToPx(15f)
        )
        setBackgroundResource(R.drawable.wm_selector_bg)
        // Makes the card take touches even when no click listener is set.
        isClickable = true
        // Runs last, after the property delegates above were created in declaration order, so each
        // attribute value has a delegate to land in.
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }
}
