/*
 * Renders the WeChat rebind page from values that a StatefulViewModel pushes through the
 * @VMProperty methods: the title, the nickname, the avatar URL and the button labels. User actions
 * go the other way. The two wired controls lead into onClick, which turns view ids into
 * viewModel.handle codes. When the view model pushes the verify-sheet property, this view opens
 * RebindWechatVerifyDialogFragment and passes itself as the ActionCallback. The dialog's result
 * then comes back through onResult to the same view model.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.activity.ProfileRebindWeChatActivity
import com.tencent.wemeet.module.account.binding.WechatRebindViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.log.Logger2

@WemeetModule(name = "account")
class ProfileRebindWechatView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, ActionCallback, MVVMView<StatefulViewModel> {
    /**
     * Inflated during construction with this layout as parent, so the child views exist before
     * onFinishInflate wires their listeners.
     */
    val binding = WechatRebindViewBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int
        get() = 1167943408

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click does nothing.
        when (v?.id) {
            R.id.btnGoBack -> {
                viewModel.handle(100075)
            }
            R.id.btnRebind -> {

                viewModel.handle(307269)
            }

        }
    }

    /**
     * Called by the verify dialog that onShowRebindVerifySheet opened with this view as its
     * callback. The requestCode and params go to the view model unchanged.
     */
    override fun onResult(requestCode: Int, params: Variant.Map) {
        viewModel.handle(requestCode, params)
    }

    @VMProperty(name = 337669)
    fun onPageTitleUpdate(value: Variant) {
        binding.headerView.setMiddleText(value.asString())
        // The text size is set again on every title update, not once at inflation.
        binding.headerView.setMiddleTextSize(resources.getDimension(R.dimen.wm_core_text_size_16))
    }

    @VMProperty(name = 144039)
    fun onWechatNickNameUpdate(value: Variant) {
        binding.nickNameText.text = value.asString()
    }

    @VMProperty(name = 333021)
    fun onWeChatIconUpdate(value: Variant) {
        Logger2.logDebug(value.toString())
        val icon = value.asString()
        // An empty URL skips the load, so the avatar keeps whatever image it already showed.
        if (icon.isNotEmpty()) {
            ImageLoader2.with(context)
                .load(icon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.avatarWechatImage)
        }
    }

    @VMProperty(name = 659274)
    fun onCancelButtonUpdate(value: Variant) {
        binding.goBackText.text = value.asString()
    }

    @VMProperty(name = 296441)
    fun onRebindButtonUpdate(value: Variant.Map) {
        value.getString("RebindWechatRebindButtonFields_kStringTitle").let {
            binding.buttonTitleText.text = it
        }
        // An empty subtitle hides the view with GONE, so it takes no layout space. For example, ""
        // gives GONE and "abc" is shown as VISIBLE. The title above is set even when it is empty.
        value.getString("RebindWechatRebindButtonFields_kStringSubtitle").let {
            if (it.isNotEmpty()) {
                binding.buttonSubtitleText.text = it
                binding.buttonSubtitleText.visibility = VISIBLE
            } else {
                binding.buttonSubtitleText.visibility = GONE
            }
        }
    }

    @VMProperty(name = 923147)
    fun onShowRebindVerifySheet(value: Variant.Map) {
        Logger2.logInfo(value.toString())
        // The cast requires the hosting activity to be a ProfileRebindWeChatActivity, otherwise it
        // throws ClassCastException. The dialog receives value.copy() rather than the incoming map
        // itself.
        RebindWechatVerifyDialogFragment.show(activity as ProfileRebindWeChatActivity, value.copy(), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Both controls use this view as their listener, so their clicks are told apart only by id
        // inside onClick.
        binding.rebindButton.setOnThrottleClickListener(this)
        binding.goBackText.setOnThrottleClickListener(this)
    }
}
