/*
 * Finish-guide screen content bound to a view model. The view model pushes a UI map to
 * onReceiveUiData, which fills the upper, main and detail labels, the button text and a background
 * image. The detail label is shown only when the map says so. The two buttons are wired after
 * attachment, and each click sends a fixed action code back through viewModel.handle.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.databinding.FinishGuideViewBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name="app")
class FinishGuideView : ConstraintLayout, MVVMView<StatefulViewModel> {

    val binding: com.tencent.wemeet.sdk.databinding.FinishGuideViewBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = FinishGuideViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override val viewModelType: Int get() {
        return 159
    }

    @VMProperty(name = 198784)
    fun onReceiveUiData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui data:${data}", null,
                "unknown_file", "unknown_method", 0)
        // The detail label is only ever made visible here, never hidden, so its starting
        // visibility comes from the layout and a false value leaves it as it was.
        if (data.getBoolean("AfterMeetingGuideUiDataFields_kBooleanHasDetailLabel")) {
            binding.contentText.visibility = View.VISIBLE
        }
        binding.topTitleText.text =
                data.getString("AfterMeetingGuideUiDataFields_kStringUpperLabelText")
        binding.titleText.text =
                data.getString("AfterMeetingGuideUiDataFields_kStringMainLabelText")
        binding.contentText.text =
                data.getString("AfterMeetingGuideUiDataFields_kStringDetailLabelText")
        binding.jumpDetailButton.text =
                data.getString("AfterMeetingGuideUiDataFields_kStringMainButtonText")
        // The bundled guide drawable shows while the image loads, and the fallback shows it when
        // the URL is null.
        Glide.with(context)
                .load(data.getString("AfterMeetingGuideUiDataFields_kStringImageUrl"))
                .placeholder(R.drawable.wm_bg_guide)
                .fallback(R.drawable.wm_bg_guide)
                .into(binding.backgroundImage)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Set after attachment because both clicks go through viewModel.
        binding.jumpDetailButton.setOnClickListener {
            viewModel.handle(
                    735927
            )
        }
        binding.closeButton.setOnClickListener {
            viewModel.handle(
                    481345
            )
        }
    }
}
