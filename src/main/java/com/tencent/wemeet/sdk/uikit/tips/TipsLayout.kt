/*
 * A tip banner that inflates its child views from a generated binding and exposes their text,
 * color, icon, line limit, visibility and click listeners as Kotlin properties. Most properties
 * use PropertyFactory.bindProperty, which pairs a WMTipsLayout styleable index with a binding that
 * targets one child view. The rest use DelegateFactory.create, which takes no attribute index.
 * Kotlin runs property initializers in declaration order before init, so every delegate exists by
 * the time init calls bindAttributes.
 */
package com.tencent.wemeet.sdk.uikit.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.DrawableBinding
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.MaxLinesBinding
import com.tencent.wemeet.sdk.uikit.util.MovementMethodBinding
import com.tencent.wemeet.sdk.uikit.util.TextColorBinding
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.ClickListenerLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.DelegateFactory
import com.tencent.wemeet.sdk.uikit.util.ViewAttrProvider
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.LayoutTipsBinding

/**
 * Styleable is implemented by delegation to the instance returned by Styleable.create().
 */
class TipsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {

    /**
     * Inflated against this layout as parent. Declared first, so it is assigned before any later
     * initializer or the init block reads it.
     */
    private val binding = LayoutTipsBinding.inflate(LayoutInflater.from(context), this)

    // 内容信息
    var content by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_content, TextLazyInitializer { binding.tvContent },
        CharSequence::class.java, StyleableType.UNKNOWN
    )

    /**
     * javaObjectType passes the boxed Integer class instead of the primitive int class, and the
     * same holds for the other Int and Boolean properties.
     */
    var contentColor by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_content_color, TextColorBinding { binding.tvContent },
        Int::class.javaObjectType, StyleableType.COLOR
    )

    var iconResource by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_icon_resource, DrawableBinding { binding.imgIcon },
        Int::class.javaObjectType, StyleableType.REF
    )

    var checkBoxText by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_checkbox_text, TextLazyInitializer { binding.checkBox },
        CharSequence::class.java, StyleableType.UNKNOWN
    )

    var showCheckbox by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_show_checkbox, ViewAttrProvider { binding.checkBox },
        Boolean::class.javaObjectType, StyleableType.UNKNOWN
    )

    var actionButtonText by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_action_button_text, TextLazyInitializer { binding.tvAction },
        CharSequence::class.java, StyleableType.UNKNOWN
    )

    var showActionButton by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_show_action_button, ViewAttrProvider { binding.tvAction },
        Boolean::class.javaObjectType, StyleableType.UNKNOWN
    )

    var showCloseButton by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_show_close_button, ViewAttrProvider { binding.imgClose },
        Boolean::class.javaObjectType, StyleableType.UNKNOWN
    )

    var contentMaxLines by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_content_max_lines, MaxLinesBinding { binding.tvContent },
        Int::class.javaObjectType, StyleableType.INTEGER
    )

    /**
     * Targets this layout itself rather than a child view. The default close listener writes false
     * here to hide the whole tip.
     */
    var visible by DelegateFactory.create(
        ViewAttrProvider { this }
    )

    var tvMovementMethod by DelegateFactory.create(
        MovementMethodBinding { binding.tvContent }
    )

    var actionButtonOnClickListener by DelegateFactory.create(
        ClickListenerLazyInitializer { binding.tvAction }
    )

    var iconOnClickListener by DelegateFactory.create(
        ClickListenerLazyInitializer { binding.imgIcon }
    )

    var tipsRightButtonResource by PropertyFactory.bindProperty(
        this, R.styleable.WMTipsLayout_tips_right_button_resource, DrawableBinding { binding.imgClose },
        Int::class.javaObjectType, StyleableType.REF
    )

    // 关闭按钮默认会隐藏提示, 只提供默认实现 可自定义覆盖
    var closeButtonOnClickListener: View.OnClickListener? = View.OnClickListener {
        // Default behaviour: tapping the close icon hides the entire tip layout.
        this.visible = false
    }
        set(value) {
            field = value
            binding.imgClose.setOnClickListener(value)
            // setOnClickListener(null) does not clear the clickable flag, so it is set explicitly
            // from whether a listener exists.
            binding.imgClose.isClickable = value != null
        }

    /**
     * Reassigning this only changes the reference; the property delegates still target the
     * inflated view.
     */
    var actionButton: TextView = binding.tvAction

    var contentTextView: TextView = binding.tvContent

    init {
        // Runs only after every delegate field is initialized.
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMTipsLayout)

        // 约束辅助视图引用关闭按钮和操作按钮
        binding.buttonsHelper.referencedIds = intArrayOf(R.id.imgClose, R.id.tvAction)
        // A property initializer writes the backing field without calling the custom setter, so
        // the default listener is attached here.
        binding.imgClose.setOnClickListener(closeButtonOnClickListener)
    }
}
