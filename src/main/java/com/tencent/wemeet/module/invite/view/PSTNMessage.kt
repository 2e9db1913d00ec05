/*
 * Adapts the generic WMMessage banner for phone-call notices by inflating its own layout and then
 * setting the message text size and the close icon. initViews must run before onInit, because
 * onInit reads the lateinit binding and would throw if it were unset.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import com.tencent.wemeet.module.invite.pstndial.PSTNMessageBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.widget.message.WMMessage

@WemeetModule(name = "invite")
class PSTNMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    inflaterSuper: Boolean = false
) : WMMessage(context, attrs, defStyleAttr, inflaterSuper) {

    private lateinit var binding: PSTNMessageBinding

    override fun initViews() {
        super.initViews()
        binding = PSTNMessageBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onInit() {
        super.onInit()
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wm_uikit_text_size_14))
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wm_uikit_text_size_14))
        // The module's R is written out in full because the imported R is the uikit one.
        binding.closeButton.setImageResource(com.tencent.wemeet.module.invite.R.drawable.wm_pstn_banner_close)
    }
}
