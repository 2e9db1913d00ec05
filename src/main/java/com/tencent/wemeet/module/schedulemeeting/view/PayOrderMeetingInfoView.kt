/*
 * Shows a payment row, taking its title from the init config and its pay text from a view-model
 * property, and forwards taps on the row to the view model. The binding is created in
 * onFinishInflate, and both update methods rely on it already existing.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.databinding.PayOrderInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant.Map
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "schedule_meeting")
class PayOrderMeetingInfoView @JvmOverloads constructor(
    context: Context, attr: AttributeSet, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr), MVVMStatefulView {
	
	/**
	 * Set in onFinishInflate; onStatelessInit and onSetPayInfoText throw if they run before that.
	 */
	private lateinit var binding: PayOrderInfoBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PayOrderInfoBinding.bind(this)
        // Throttled so that rapid taps send fewer repeated actions; the action carries no data.
        binding.payInfoLayout.setOnThrottleClickListener() {
            getViewModel().handle(574100470)
        }
    }

    @VMProperty(name = 1000800985)
    fun onSetPayInfoText(value: Map) {
        // When the key is missing the text is cleared to "" instead of keeping the previous value.
        binding.tvPayInfo.text = if(value.has("pay_info_text")) value.getString("pay_info_text") else ""
    }

    override fun onStatelessInit(initCfg: Map) {
        super.onStatelessInit(initCfg)
        // Uses the same fallback: a missing title key leaves the title empty.
        binding.tvOrderInfoTitle.text = if(initCfg.has("meeting_order_info_title")) initCfg.getString("meeting_order_info_title") else ""
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(694794286)
    }

}
