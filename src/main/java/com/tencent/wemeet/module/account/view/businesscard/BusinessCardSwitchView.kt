/*
 * Shows a single business card switch page and binds it to a ViewModel. onFinishInflate draws the
 * switch checked but disabled. onSwitchEnable later sets the real state and enables it. onInitData
 * sets the texts and installs the click listener that sends is_switch as 1 or 2; no such listener
 * exists before it runs. When the ViewModel pushes closeSwitch, the view reports the close to
 * BusinessCardSwitchDialog through the hosting activity.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.BusinessCardSwitchBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "account")
class BusinessCardSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    /**
     * Inflated and attached to this layout at construction, so the child views already exist when
     * onFinishInflate runs.
     */
    private val viewBinding: BusinessCardSwitchBinding = BusinessCardSwitchBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )


    override val viewModelType: Int
        get() = 78479111

    fun getBinding(): BusinessCardSwitchBinding {
        return viewBinding
    }


    @VMProperty(name = 241784)
    fun onInitData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data=$data", null, "unknown_file", "unknown_method", 0)
        viewBinding.pageTitle.text = data.getString("BusinessCardSwitchDataFields_kStringTitle")
        viewBinding.tips.text = data.getString("BusinessCardSwitchDataFields_kStringTip")
        viewBinding.switchView.title = data.getString("BusinessCardSwitchDataFields_kStringContent")
        with(viewBinding.switchView) {
            // The listener is set here rather than in onFinishInflate, so it is set again on each
            // onInitData call.
            setCheckBoxClickListener {
                getViewModel().handle(
                    880601, Variant.ofMap(
                        "is_switch" to toSwitchValue(getBinding().switchView.isChecked())
                    )
                )
            }
        }
    }

    /**
     * Uses the same encoding as BusinessCardListView: checked gives 1, unchecked gives 2.
     */
    private fun toSwitchValue(checked: Boolean): Int {
        return if (checked) {
            1
        } else {
            2
        }
    }

    @VMProperty(name = 106160)
    fun onSwitchEnable(enable: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enable=$enable", null, "unknown_file", "unknown_method", 0)
        // The Variant is turned into a Boolean for the checked state. The switch is then enabled,
        // which undoes the disabled state set in onFinishInflate.
        viewBinding.switchView.setChecked(enable.asBoolean())
        with(viewBinding.switchView) {
            setSwitchEnabled(true)
        }
    }


    @VMProperty(name = 639288)
    fun closeSwitch(value: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: close business card switch, value = $value", null, "unknown_file", "unknown_method", 0)
        // The pushed value is only logged; any push closes the page.
        closeActivity()
    }


    private fun closeActivity() {
        // The cast throws if the activity is not a BottomSheetHost. That exception is caught and
        // only logged, and nothing else happens.
        try {
            BusinessCardSwitchDialog.reportClose(getActivity() as BaseBottomSheetFragment.BottomSheetHost)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[business_card]: close business card switch, e=$e", null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(viewBinding.switchView) {
            setBackgroundResource(R.color.wm_k0)
            // Checked but disabled until onSwitchEnable delivers the real state.
            setSwitchEnabled(false)
            setChecked(true)
        }
        // The back icon only notifies the ViewModel; the view does not close itself here.
        viewBinding.backIcon.setOnThrottleClickListener {
            getViewModel().handle(975560)
        }
    }
}
