/*
 * Shows a text that can be cut to one line and opened again, with an expand action and a fold
 * action. After each layout and each text change, the container reads the TextView's layout to
 * learn whether the text overflows. It stores the result in hasEllipsis, tells the listener when
 * that result flips, and then shows at most one of the two actions. The actions switch the
 * TextView between multi-line mode and single-line ellipsized mode, and report the new state. XML
 * attributes set the first text, the colors, the action labels and whether the actions are shown.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.ExpandableContainerBinding

/**
 * 展开收起容器
 */
class ExpandableTextContainer constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with this container as the parent, so tvText, tvExpandAction and tvFoldAction live
     * inside it.
     */
    private val binding = ExpandableContainerBinding.inflate(LayoutInflater.from(context), this)

    private var isActionButtonEnable = false

    /**
     * Set only by updateEllipsisState, from isTextEllipsized; expand and collapse do nothing while
     * it is false.
     */
    private var hasEllipsis = false  //这里的ellipsis，是指最多显示一行后文字溢出

    /**
     * True after expand and false after collapse; together with hasEllipsis it picks which action
     * is visible.
     */
    private var isExpanded = false

    var onExpandStateChangedListener: ExpandStateListener? = null

    private fun updateEllipsisState() {
        // Returns false while tvText has no layout yet, so before the first layout the text counts
        // as fitting.
        val newEllipsis = isTextEllipsized(binding.tvText)
        // Only a change is reported, so the repeated onLayout calls neither call the listener nor
        // touch the buttons again.
        if (newEllipsis != hasEllipsis) {
            hasEllipsis = newEllipsis
            onExpandStateChangedListener?.onEllipsisStateChanged(newEllipsis)
            updateActionButtons()
        }
    }

    private fun updateActionButtons() {
        // Expand shows while collapsed, fold shows while expanded, and neither shows when actions
        // are disabled or the text fits.
        binding.tvExpandAction.isVisible = isActionButtonEnable && hasEllipsis && !isExpanded
        binding.tvFoldAction.isVisible = isActionButtonEnable && hasEllipsis && isExpanded
    }

    init {
        // Without XML attributes nothing here runs, so text, colors and labels keep what the
        // inflated layout gives them, and the actions stay disabled.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.WMwemeet_expandableTextContainer)
            val isEnable = typedArray.getBoolean(
                R.styleable.WMwemeet_expandableTextContainer_wm_actionButtonEnable,
                false
            )
            // Called before any text is set, so hasEllipsis is still false and both actions stay
            // hidden until the first overflow check.
            setActionButtonEnable(isEnable)
            val expandText = typedArray.getStringAttr(
                context, R.styleable.WMwemeet_expandableTextContainer_wm_expandText, R.string.wm_schedule_text_expand
            )
            val foldText = typedArray.getStringAttr(
                context, R.styleable.WMwemeet_expandableTextContainer_wm_foldText, R.string.wm_schedule_text_fold
            )
            setActionButtonText(expandText, foldText)
            val text = typedArray.getString(R.styleable.WMwemeet_expandableTextContainer_wm_text)
            // A missing wm_text attribute becomes an empty string rather than null.
            setText(text ?: "")
            val textColor = typedArray.getColorAttr(
                context, R.styleable.WMwemeet_expandableTextContainer_wm_textColor, R.color.wm_common_text_color
            )
            setTextColor(textColor)
            val actionTextColor = typedArray.getColorAttr(
                context, R.styleable.WMwemeet_expandableTextContainer_wm_actionTextColor, R.color.wm_b3
            )
            setActionButtonTextColor(actionTextColor)
            typedArray.recycle()
        }
        binding.tvFoldAction.setOnClickListener {
            this@ExpandableTextContainer.collapse()
        }
        binding.tvExpandAction.setOnClickListener {
            this@ExpandableTextContainer.expand()
        }
    }

    fun expand() {
        // Does nothing when the text fits or is already expanded, so the listener only hears real
        // changes.
        if (!hasEllipsis || isExpanded) {
            return
        }
        binding.tvText.apply {
            // After the relayout the text spans several lines, and isTextEllipsized reports true
            // for any line count above one, so hasEllipsis stays true and the fold action remains.
            isSingleLine = false
            ellipsize = null
        }
        isExpanded = true
        updateActionButtons()
        onExpandStateChangedListener?.onExpandStateChanged(isExpanded = true)
    }

    fun collapse() {
        if (!hasEllipsis || !isExpanded) {
            return
        }
        binding.tvText.apply {
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        }
        isExpanded = false
        updateActionButtons()
        onExpandStateChangedListener?.onExpandStateChanged(isExpanded = false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The TextView's layout matches the current width and text only after layout, so the
        // overflow check is repeated here.
        updateEllipsisState()
    }

    fun setActionButtonEnable(enable: Boolean) {
        isActionButtonEnable = enable
        updateActionButtons()
    }

    fun setActionButtonText(expandText: String, foldText: String) {
        binding.tvExpandAction.text = expandText
        binding.tvFoldAction.text = foldText
    }

    /**
     * Takes a resolved color value, as init passes from getColorAttr, not a resource id.
     */
    fun setActionButtonTextColor(colorRes: Int) {
        binding.tvExpandAction.setTextColor(colorRes)
        binding.tvFoldAction.setTextColor(colorRes)
    }

    companion object {
        private fun isTextEllipsized(textView: TextView): Boolean {
            // Example: three lines in multi-line mode give lastLine 2, so true. One cut line gives
            // lastLine 0 with an ellipsis count above zero, so true. One full line gives false.
            val layout = textView.layout ?: return false
            val lines = layout.lineCount
            val lastLine = lines - 1
            return lastLine >= 1 || (lastLine >= 0 && layout.getEllipsisCount(lastLine) > 0)
        }

        private fun TypedArray.getStringAttr(context: Context, index: Int, defaultRes: Int): String {
            return getString(index) ?: context.resources.getString(defaultRes)
        }

        private fun TypedArray.getColorAttr(context: Context, index: Int, defaultRes: Int): Int {
            // hasValue is checked so the 0 default of getColor is never used; an absent attribute
            // takes the color resource instead.
            return if (hasValue(index)) {
                getColor(index, 0)
            } else {
                ContextCompat.getColor(context, defaultRes)
            }
        }
    }

    interface ExpandStateListener {
        fun onExpandStateChanged(isExpanded: Boolean)

        fun onEllipsisStateChanged(hasEllipsis: Boolean)
    }

    fun setMethod() {
        // Needed so that clickable spans in text set through setSpannableText react to taps.
        binding.tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setSpannableText(text: SpannableStringBuilder) {
        binding.tvText.text = text
        // Checked at once, and again in the next onLayout, since the layout may not yet match the
        // new text.
        updateEllipsisState()
    }

    fun setText(text: String) {
        binding.tvText.text = text
        updateEllipsisState()
    }

    fun setTextColor(colorRes: Int) {
        binding.tvText.setTextColor(colorRes)
    }

    fun setTextColor(colors: ColorStateList?) {
        binding.tvText.setTextColor(colors)
    }

    fun setActionButtonTextColor(colors: ColorStateList?) {
        binding.tvExpandAction.setTextColor(colors)
        binding.tvFoldAction.setTextColor(colors)
    }
}
