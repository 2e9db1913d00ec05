/*
 * Shows the result of a WeChat verification. A single UI data map from the view model sets the
 * header, title, subtitle and button text, and picks a success or failure icon. The header text
 * size and the button's click handler are set up once in onFinishInflate. A press on the action
 * button sends one fixed action code through viewModel.handle.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.VerifyWechatResultBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

@WemeetModule(name = "account")
class ProfileVerifyWechatResultView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {
    val binding = VerifyWechatResultBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int
        get() = 263025914

    @VMProperty(name = 103616)
    fun onUIDataChanged(value: Variant.Map) {
        // The same title key feeds both the header and the large title text, so the two always
        // show the same string.
        binding.headerView.setMiddleText(value.getString("VerifyWechatResultUIDataFields_kStringTitle"))
        binding.titleText.text = value.getString("VerifyWechatResultUIDataFields_kStringTitle")
        binding.subTitleText.text = value.getString("VerifyWechatResultUIDataFields_kStringSubtitle")
        binding.actionButton.text = value.getString("VerifyWechatResultUIDataFields_kStringButtonTitle")

        // The success flag picks the icon: true shows wm_vector_success and false shows
        // wm_vector_fail.
        val success = value.getBoolean("VerifyWechatResultUIDataFields_kBooleanSuccess")
        binding.iconImage.setImageResource(if (success) {
            R.drawable.wm_vector_success
        } else {
            R.drawable.wm_vector_fail
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set once at inflation, because later updates change only the header text, not its size.
        binding.headerView.setMiddleTextSize(resources.getDimension(R.dimen.wm_core_text_size_16))
        binding.actionButton.setOnThrottleClickListener {
            viewModel.handle(259039)
        }
    }
}
