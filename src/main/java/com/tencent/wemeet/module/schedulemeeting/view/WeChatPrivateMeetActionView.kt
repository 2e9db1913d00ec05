/*
 * A ConstraintLayout that shows an action icon and label from an inflated binding. Its two
 * delegated properties tie the styleable actionText and svgSrcCompat attributes to the label and
 * image. bindAttributes applies attributes from the layout XML in the init block. setActionText
 * writes text straight to the label.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.WeChatPrivateMeetActionViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.uikit.util.DrawableBinding
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer

@WemeetModule(name = "schedule_meeting")
@SuppressLint("NonConstantResourceId")
internal class WeChatPrivateMeetActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    /**
     * Inflated before the init block and the delegated properties, so tvAction and ivAction exist
     * when they are first read.
     */
    var binding: WeChatPrivateMeetActionViewBinding =
        WeChatPrivateMeetActionViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The lambda fetches binding.tvAction only when the initializer needs it.
     */
    var actionTextViewText: CharSequence by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWeChatPrivateMeetActionView_actionText,
        TextLazyInitializer{binding.tvAction},
        CharSequence::class.java, StyleableType.UNKNOWN
    )

    /**
     * Uses the boxed Integer class and REF type because the attribute holds a drawable resource
     * reference.
     */
    var actionImageViewSrc: Int by PropertyFactory.bindProperty(
        this,
        R.styleable.WMWeChatPrivateMeetActionView_svgSrcCompat,
        DrawableBinding{binding.ivAction},
        Int::class.javaObjectType, StyleableType.REF
    )

    private var actionTextView: TextView
    private var actionImageView: AppCompatImageView

    init {
        // Runs after the binding is inflated, so any attribute value applied here can reach the
        // views.
        bindAttributes(
            this,
            attrs,
            defStyleAttr,
            R.styleable.WMWeChatPrivateMeetActionView
        )
        actionTextView = binding.tvAction
        actionImageView = binding.ivAction
    }

    fun setActionText(msg: String) {
        // Writes the label directly, bypassing the actionTextViewText delegate.
        actionTextView.text = msg
    }
}
