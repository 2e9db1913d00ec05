/*
 * Shows the WeChat unbind page. When the view model attaches, the hosting activity's intent extras
 * are converted to a Variant and sent to it. The view model then pushes one UI data map, whose
 * strings fill the header, title, body and button. A click on the unbind button sends an action
 * code back. A state change carrying state 1 closes the activity.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.UnbindWechatBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant

@WemeetModule(name = "account")
class ProfileUnbindWeChatView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {
    /**
     * Passing true attaches the inflated children directly to this ConstraintLayout.
     */
    val binding = UnbindWechatBinding.inflate(LayoutInflater.from(context), this, true)

    override val viewModelType: Int
        get() = 295517198

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.unbindButton.setOnClickListener(this)
    }

    @VMProperty(name = 295093807)
    fun onUIDataChanged(menuInfo: Variant.Map) {
        onBindHeaderTitle(menuInfo.getString("header_title"))
        setWechatTitle(menuInfo.getString("wechat_title"))
        setBodyText(menuInfo.getString("text"))
        setUnbindButtonText(menuInfo.getString("header_title"))
    }

    fun onBindHeaderTitle(headerStr: String) {
        binding.headerTitleText.text = headerStr
    }

    fun setWechatTitle(s: String) {
        binding.wechatTitleText.text = s
    }

    fun setBodyText(s: String) {
        binding.tipText.text = s
    }

    fun setUnbindButtonText(s: String) {
        binding.unbindButton.text = s
    }

    /**
     * If the intent has no extras, the chain stops at the null and no action is sent to the view
     * model.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        activity.intent.extras?.let { it.toVariant() }?.also {
            viewModel.handle(453697285, it)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only this id is handled; clicks from any other view are ignored.
            R.id.btnUnbindWechat -> {
                viewModel.handle(123303414)
            }
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // A state of 1 finishes the hosting activity. Any other value is left to the superclass
        // handling called above.
        val state = value.getInt("state")
        when (state) {
            1 -> {
                activity.finish()
            }
        }
    }

    companion object
}
