/*
 * Displays an after-meeting award card whose content comes entirely from a view model attached
 * through MVVMView. The view model pushes data into the methods tagged with VMProperty. The view
 * sends user actions back as numeric codes through handle. Text, text colours and two remote
 * images are all filled from a single map.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.AfterMeetingPictureBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class AfterMeetingPictureView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel> {

    /**
     * Passing this as the parent inflates the layout directly into this ConstraintLayout.
     */
    private val binding = AfterMeetingPictureBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 431789)
    fun onPreLoadDataByStyle() {
        // Only forwards the request to the view model; the data arrives later through
        // onReceiveData.
        getViewModel().handle(622549)
    }

    @VMProperty(name = 547155)
    fun onReceiveData(data: Variant.Map) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "on receive after meeting picture data:$data", null, "unknown_file", "unknown_method", 0)
        binding.titleText.text = data.getString("AfterMeetingAwardDataFields_kStringTitle")
        // Color.parseColor throws IllegalArgumentException if the map holds a colour string it
        // cannot parse, so the data must carry valid colour text.
        binding.titleText.setTextColor(Color.parseColor(data.getString("AfterMeetingAwardDataFields_kStringTitleColor")))
        binding.contentText.text = data.getString("AfterMeetingAwardDataFields_kStringContent")
        binding.contentText.setTextColor(Color.parseColor(data.getString("AfterMeetingAwardDataFields_kStringContentColor")))
        // Glide loads both URLs asynchronously. The card background goes into cardBgImage, and the
        // button-text background goes into mainImage.
        Glide.with(context).load(data.getString("AfterMeetingAwardDataFields_kStringBackgroundUrl"))
            .into(binding.cardBgImage)
        Glide.with(context).load(data.getString("AfterMeetingAwardDataFields_kStringBtnTextBackgroundUrl"))
            .into(binding.mainImage)
    }

    override val viewModelType: Int get() {
        return 160
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Click handlers are set only once a view model is attached, so getViewModel is never
        // called from a click before then.
        binding.mainImage.setOnClickListener {
            getViewModel().handle(728343)
        }
        binding.closeButton.setOnClickListener {
            getViewModel().handle(721329)
        }
    }
}
