/*
 * Shows an outgoing phone call with a status line, a dial pad button and an invite-others button.
 * Their texts and colours are pushed in as a Variant.Map through onCallingUiDataChanged. Taps go
 * to the optional callback, so nothing happens until the owner sets one.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.invite.pstndial.PSTNCallingViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "invite")
class PSTNCallingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    interface Callback {
        fun onDialPadClick()
        fun onInviteOtherClick()
    }

    /**
     * The layout is inflated straight into this ConstraintLayout, so the binding's views become
     * its children.
     */
    private val binding = PSTNCallingViewBinding.inflate(LayoutInflater.from(context), this)
    var callback: Callback? = null

    fun onCallingUiDataChanged(uiData: Variant.Map) {
        binding.callingText.text = uiData.getString("text")
        binding.callingText.setTextColor(uiData.getString("text_color").toColorOrDefault())
        binding.openKeyboardText.text = uiData.getString("dial_pad_btn_text")
        binding.openKeyboardText.setTextColor(uiData.getString("dial_pad_btn_text_color").toColorOrDefault())
        binding.callOthersText.text = uiData.getString("invite_other_btn_text")
        binding.callOthersText.setTextColor(uiData.getString("invite_other_btn_text_color").toColorOrDefault())
    }

    /**
     * This runs only when the view is inflated from XML, so listeners exist only in that case.
     * Being clickable stops taps on empty areas from reaching views underneath. The dial pad
     * listener covers its whole layout, while the invite listener covers only the text.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        isClickable = true
        binding.openKeyboardLayout.setOnClickListener {
            callback?.onDialPadClick()
        }
        binding.callOthersText.setOnClickListener {
            callback?.onInviteOtherClick()
        }
    }
}
