/*
 * Custom layout for the external authorization screen, driven by a StatefulViewModel whose type id
 * is 242. After inflation it binds its child views. The view model then pushes values into the
 * VMProperty-tagged methods, which set the texts and the visibility of the other-account button.
 * Once the view model is attached, clicks flow back to it. The other-account and confirm buttons
 * send action ids through handle, and confirm and cancel close the host activity.
 */
package com.tencent.wemeet.sdk.account.external_auth.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.databinding.ExternalAuthBinding
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "app")
class ExternalAuthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(
    context,
    attrs
),
    MVVMView<StatefulViewModel> {

    lateinit var binding: ExternalAuthBinding

    override val viewModelType: Int get() {
        return 242
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so any access before this assignment throws.
        binding = ExternalAuthBinding.bind(this)

    }

    @VMProperty(name = 932207)
    fun onReceiveOtherLoginButtonVisible(isVisible: Boolean) {
        binding.tvUseOtherAccountLogin.setVisible(isVisible)
    }

    @VMProperty(name = 288329)
    fun onReceiveUiData(uiData: Variant.Map) {
        binding.headerView.apply {
            setMiddleText(uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringTitle"))
            setRightImageShown(false)
            setLeftImageVisible(false)
            setRightTextImage(0)
        }
        binding.apply {
            tvTips.text = uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringTips")
            tvWelcome.text = uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringSubTips")
            tvNickname.text = uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringNickname")
            // The header's right text serves as the cancel control that onViewModelAttached wires
            // up.
            headerView.setRightText(uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringCancelTitle"))
            btnConfirmLogin.text = uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringButtonConfirmText")
            tvUseOtherAccountLogin.text = uiData.getString("ExternalAuthExternalAuthUIDataFields_kStringButtonSelectText")
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Listeners are attached only here, so taps cannot reach the view model before one is
        // attached.
        binding.tvUseOtherAccountLogin.setOnClickListener(this::onOtherLoginButtonClick)

        binding.btnConfirmLogin.setOnClickListener(this::onConfirmClick)

        binding.headerView.setRightTextClickLister(this::onCancelClick)
    }

    private fun onOtherLoginButtonClick(view: View) {
        getViewModel<StatefulViewModel>().handle(232589)
    }


    private fun onConfirmClick(view: View) {
        getViewModel<StatefulViewModel>().handle(161116)
        getActivity().finish()
    }

    /**
     * Cancel closes the activity without sending any action, unlike confirm, which notifies the
     * view model first.
     */
    private fun onCancelClick(view: View) {
        getActivity().finish()
    }


}
