/*
 * Invite option row that inflates its binding into itself. It exposes setters for the left label,
 * the right count text, and the visibility of the help, add, new-tip and icon images. Each click
 * on the help icon flips its selected state, passes the stored help text to a
 * HelpIconClickListener, and registers a dismiss callback on that listener that flips the state
 * back.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.base.binding.InviteOptionBinding

open class InviteOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = InviteOptionBinding.inflate(LayoutInflater.from(context), this)

    interface HelpIconClickListener {
        fun onHelpClick(view: View, helpInfo: String)
        fun setDismissListener(listener: () -> Unit)
    }

    private var helpIconClickText: String? = null

    /**
     * The count text and its spacer are shown or hidden together.
     */
    fun setRightTextVisible(visible: Boolean) {
        binding.inviteCount.let { it.setVisible(visible) }
        binding.descSpace.let { it.setVisible(visible) }
    }

    fun setRightTextContent(str: CharSequence?, color: Int) {
        binding.inviteCount.apply {
            text = str
            setTextColor(color)
        }
    }

    fun setLeftTextContent(str: CharSequence?, color: Int) {
        binding.labelMember.apply {
            text = str
            setTextColor(color)
        }
    }

    fun setHelpIconVisible(visible: Boolean) {
        binding.helpIcon.let { it.setVisible(visible) }
    }

    fun setPlusIconVisible(visible: Boolean) {
        binding.addMemberButton.let { it.setVisible(visible) }
    }


    fun setNewTipVisible(visible: Boolean) {
        binding.newTipIcon.let { it.setVisible(visible) }
    }


    fun setHelpIconClickText(text: String) {
        helpIconClickText = text
    }

    fun setHelpIconClickListener(listener: HelpIconClickListener) {
        binding.helpIcon.setOnClickListener {
            binding.helpIcon.also { btn ->
                btn.isSelected = !btn.isSelected
            }
            // When no help text has been set, the listener is not called, but the icon still flips
            // and the dismiss callback is still registered.
            helpIconClickText?.also { text ->
                listener.onHelpClick(it, text)
            }
            setDismissClickListener(listener)
        }
    }

    private fun setDismissClickListener(listener: HelpIconClickListener) {
        listener.setDismissListener {
            // Flips the selected state again, undoing the flip made by the click that opened the
            // help.
            binding.helpIcon.let { btn ->
                btn.isSelected = !btn.isSelected
            }
        }
    }

    fun setIconVisible(visible:Boolean){
        binding.iconImage.let { it.setVisible(visible) }
    }
}
