/*
 * Shows a title and a content text that switches between one ellipsized line and full multi-line
 * text when the expand view is tapped. The private mode field holds the current state. The click
 * handler reads it to choose a branch, then updates the content view and swaps the expand label
 * between the collapse and expand strings. The title is bound to wm_title through a delegate, and
 * bindAttributes runs last once binding and the delegate exist.
 */
package com.tencent.wemeet.sdk.uikit.readonly

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.StyleableBinding
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.TripleTextEditBinding

/**
 * 可展开/收起的文本视图
 */
class WmTripleTextEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable {

    private val styleableHelper = Styleable.create()
    private val binding: TripleTextEditBinding = TripleTextEditBinding.inflate(LayoutInflater.from(context), this)
    private val titleDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer { binding.titleText },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )
    var title: CharSequence by titleDelegate

    /**
     * Starts as Collapsed, so the first tap takes the opening branch.
     */
    private var mode = WmTripleTextEditView.Companion.Mode.Collapsed
    /**
     * The setter stores the flag only and leaves the views unchanged. For example, setting Open
     * while the content shows one line makes the next tap take the else branch, so the content
     * stays on one line.
     */
    var mMode: WmTripleTextEditView.Companion.Mode
        get() = mode
        set(value) {
            mode = value
        }

    /**
     * Read-only view of whatever text contentText holds at the moment it is read.
     */
    val content: CharSequence
        get() = binding.contentText.text

    init {
        setPadding(DisplayUtil.dpToPx(16f), DisplayUtil.dpToPx(10f), DisplayUtil.dpToPx(16f), 0)
        setBackgroundResource(R.drawable.wm_selector_bg)
        binding.expandText.setOnClickListener {
            if (mode == Companion.Mode.Collapsed) {
                mode = Companion.Mode.Open
                binding.contentText.setSingleLine(false)
                // With single-line off, clearing ellipsize lets the full text wrap instead of
                // ending in an ellipsis.
                binding.contentText.setEllipsize(null)
                binding.expandText.setText(R.string.wm_uikit_collpse)
            } else {
                mode = Companion.Mode.Collapsed
                binding.contentText.setSingleLine(true)
                binding.contentText.setEllipsize(TextUtils.TruncateAt.END)
                binding.expandText.setText(R.string.wm_uikit_expand)
            }
        }
        isClickable = true
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
    }

    override fun addBinding(styleableBinding: StyleableBinding) = styleableHelper.addBinding(styleableBinding)

    override val styleableBindings: MutableList<StyleableBinding> get() = styleableHelper.styleableBindings

    companion object {
        /**
         * Nested in the companion object, so it is referenced as
         * WmTripleTextEditView.Companion.Mode.
         */
        enum class Mode { Collapsed, Open }
    }
}
