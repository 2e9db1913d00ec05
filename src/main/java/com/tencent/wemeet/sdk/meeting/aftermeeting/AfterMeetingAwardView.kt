/*
 * Renders an after-meeting award card driven by a view model. The view model calls onReceiveData
 * with a map, and its title, content, button labels and background URL are copied into the bound
 * views. Each button tap goes back through viewModel.handle as its own numeric event. Click
 * handlers are set only in onViewModelAttached, so the buttons do nothing until a view model is
 * attached.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.AfterMeetingAwardBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class AfterMeetingAwardView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 160

    /**
     * Inflated with this view as the parent, so the card's views sit inside this ConstraintLayout
     * from construction on.
     */
    val binding: AfterMeetingAwardBinding = AfterMeetingAwardBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 431789)
    fun onPreLoadDataByStyle() {
        viewModel.handle(446384)
    }

    @VMProperty(name = 547155)
    fun onReceiveData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive after meeting award data:$data", null, "unknown_file", "unknown_method", 0)
        binding.titleText.text = data.getString("AfterMeetingAwardDataFields_kStringTitle")
        binding.contentText.text = data.getString("AfterMeetingAwardDataFields_kStringContent")
        binding.mainButton.text = data.getString("AfterMeetingAwardDataFields_kStringBtnText")
        val secondButtonText = data.getString("AfterMeetingAwardDataFields_kStringSecondBtnText")
        // A blank label hides the second button with GONE, which frees its space; for example " "
        // hides it while "Later" shows it.
        if (secondButtonText.isNotBlank()) {
            binding.secondButton.text = secondButtonText
            binding.secondButton.visibility = VISIBLE
        } else {
            binding.secondButton.visibility = GONE
        }
        // Glide loads the background asynchronously into cardBgImage, so the texts can appear
        // before the image does.
        Glide.with(context).load(data.getString("AfterMeetingAwardDataFields_kStringBackgroundUrl")).into(binding.cardBgImage)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.mainButton.setOnClickListener {
            viewModel.handle(728343)
        }
        binding.secondButton.setOnClickListener {
            viewModel.handle(184857)
        }
        binding.closeButton.setOnClickListener {
            viewModel.handle(721329)
        }
    }
}
