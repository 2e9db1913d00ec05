/*
 * Pay-guide panel that shows text and up to three images pushed from its view model and sends
 * button taps back to it. The layout binding is created at construction with this view as parent.
 * The view model feeds the title, content, button text and image paths through the annotated
 * property method. Click listeners are attached only after a view model is attached, deferred by
 * one post, so taps cannot reach getViewModel before attachment. Host data goes in through
 * sendToViewModel, which drops it while no view model is attached.
 */
package com.tencent.wemeet.module.aravatar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.aravatar.binding.AvatarGuideToPayBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "ar_avatar")
class AvatarGuideToPayFragmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style), MVVMView<StatefulViewModel> {

    private val binding = AvatarGuideToPayBinding.inflate(LayoutInflater.from(context), this)
    override val viewModelType: Int get() = 1174109971

    @VMProperty(name = 520623)
    fun onReceiveUiDate(date: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui date: $date", null, "unknown_file", "unknown_method", 0)
        val leftIconPath = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataLeftIconPath")
        val rightIconPath = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataRightIconPath")
        val bgPath = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataBgPath")
        binding.tvUpgrade.text = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataBtnText")
        binding.tvContent.text = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataContent")
        binding.tvTitle.text = date.getString("ArAvatarPayGuideUIDataFields_kStringUIDataTitle")

        // Empty paths are skipped, so whatever image the view already shows stays in place; run
        // binds the path as this for load.
        leftIconPath.takeIf { it.isNotEmpty() }?.run {
            ImageLoader2.with(context).load(this).into(binding.avatarLeftImg)
        }
        // The right icon path loads into avatarRightImg.
        rightIconPath.takeIf { it.isNotEmpty() }?.run {
            ImageLoader2.with(context).load(this).into(binding.avatarRightImg)
        }
        bgPath.takeIf { it.isNotEmpty() }?.run {
            ImageLoader2.with(context)
                .load(this)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DimenUtils.dpToPxByAppContext(20))))
                .into(binding.bgImg)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // The listeners are bound on a later main-loop pass after attach, not synchronously inside
        // this callback.
        post {
            bindClickListeners()
        }
    }

    private fun bindClickListeners() {
        binding.tvUpgrade.setOnClickListener(this::onPrimaryButtonClick)
        binding.ivClose.setOnClickListener(this::onSecondaryButtonClick)
    }

    private fun onPrimaryButtonClick(view: View) {
        getViewModel().handle(948253)
    }

    private fun onSecondaryButtonClick(view: View) {
        getViewModel().handle(638722)
    }

    fun sendToViewModel(map: Variant.Map) {
        // Without an attached view model, the map is discarded, not queued.
        if (getViewModel().attached) {
            getViewModel().handle(293707, map)
        }
    }
}
