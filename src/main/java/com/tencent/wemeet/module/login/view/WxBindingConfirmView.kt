/*
 * Binding-confirmation screen backed by a StatefulViewModel. onFinishInflate copies area, phone,
 * code, auth_code and wechat_nickname from the activity's intent extras and wires the header and
 * confirm button. On attach, area, phone and nickname go to the view model, which pushes the
 * button state and the title, info and tips texts back through the VMProperty methods. A confirm
 * click sends area, phone, code and auth_code.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.WxBindingConfirmBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant

@WemeetModule(
    name = "login"
)
class WxBindingConfirmView : ConstraintLayout, View.OnClickListener,
    MVVMView<StatefulViewModel> {

    val binding = WxBindingConfirmBinding.inflate(LayoutInflater.from(context))
    /**
     * These fields start empty and stay empty when the intent has no extras, so the view model
     * then receives empty strings.
     */
    private var area: String = ""
    private var phone: String = ""
    private var code: String = ""
    private var authCode: String = ""
    private var wechatNickname: String = ""

    override val viewModelType: Int get() = 814125866

    /**
     * Depends on onFinishInflate having filled the fields first, which holds for a view inflated
     * from XML before it is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getViewModel().handle(
            450984779,
            Variant.ofMap(
                "area" to area,
                "phone" to phone,
                "wechat_nickname" to wechatNickname
            )
        )
    }

    @VMProperty(name = 261135207)
    fun onBindBtnConfirmEnable(enable: Boolean) {
        binding.confirmButton.isEnabled = enable
    }

    @VMProperty(name = 733959530)
    fun onBindBtnConfirmInProgress(progress: Boolean) {
        binding.confirmButton.setProgressEnable(progress)
    }

    @VMProperty(name = 547758547)
    fun onBindBtnConfirmText(text: String) {
        binding.confirmButton.setText(text)
    }

    @VMProperty(name = 193471470)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 178526294)
    fun onBindTextInfo(info: String) {
        binding.tvInfo.text = info
    }

    @VMProperty(name = 177758603)
    fun onBindTextTips(tips: String) {
        binding.tvTips.text = tips
    }

    /**
     * The listener is set only on binding.confirmButton, so a click reaches the view model only if
     * that button's id is R.id.btnConfirm.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConfirm -> {
                getViewModel().handle(
                    703461949,
                    Variant.ofMap(
                        "area" to area,
                        "phone" to phone,
                        "code" to code,
                        "auth_code" to authCode
                    )
                )
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        val intent = getActivity().intent
        // If the intent or its extras are null, the let block is skipped and all five fields keep
        // their defaults.
        val args = intent?.extras?.toVariant()
        args?.let {
            area = it.getString("area")
            phone = it.getString("phone")
            code = it.getString("code")
            authCode = it.getString("auth_code")
            wechatNickname = it.getString("wechat_nickname")
        }
        binding.headerView.setDefaultAction(getActivity())
        binding.confirmButton.setOnClickListener(this)
    }
}
