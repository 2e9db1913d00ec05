/*
 * Keeps an inflated item view in step with a view model: each app info map pushed into
 * onAppInfoChanged sets the item's title, description, icon flags and a partly clickable info
 * text, while item taps, link clicks and popover openings go back as numeric handle calls. binding
 * is assigned in onFinishInflate, so inflation must finish before onAppInfoChanged or
 * onStatelessInit runs, or the lateinit read throws.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.appbox.binding.MeetingInfoViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil

@WemeetModule(name = "appbox")
class AppBoxMeetingInfoView : LinearLayout, MVVMStatefulView {

    /**
     * Assigned once in onFinishInflate; all other members reach the item through it.
     */
    private lateinit var binding: MeetingInfoViewBinding

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each read calls ViewModelMetadata.of with the same fixed id.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1160990175)
    }

    @VMProperty(name = 1092158)
    fun onAppInfoChanged(map: Variant.Map) {
        binding.item.apply {
            tableTitleText = map.getString("AppboxMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoTitle")
            descText = map.getString("AppboxMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoDesc")
            showInfoButton = map.getBoolean("AppboxMeetingInfoViewModelAppInfoChangedFields_kBooleanAppDataInfoShowInfoIcon")
            showLeftIcon = map.getBoolean("AppboxMeetingInfoViewModelAppInfoChangedFields_kBooleanAppDataInfoShowLeftIcon")
            // Text, click range and handler are rebuilt on every update, so the span follows the
            // latest start and end from the map; the handler sends its event and then dismisses
            // the popover.
            val spannedText = TextSpanUtil.createSpannable(
                context = this@AppBoxMeetingInfoView.context,
                sequence = map.getString("AppboxMeetingInfoViewModelAppInfoChangedFields_kStringAppDataInfoInfoIconDesc"),
                start = map.getInt("AppboxMeetingInfoViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickStart"),
                end = map.getInt("AppboxMeetingInfoViewModelAppInfoChangedFields_kIntegerAppDataInfoInfoDescClickEnd"),
                function = {
                    this@AppBoxMeetingInfoView.getViewModel().handle(996881)
                    this@AppBoxMeetingInfoView.binding.item.infoButton.popover.dismiss()
                },
            )
            infoButton.infoText = spannedText
            // LinkMovementMethod is what lets a TextView pass taps on to clickable spans.
            infoButton.infoMovemethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MeetingInfoViewBinding.bind(this)
        // Item clicks are throttled with an argument of 1000, so rapid repeated taps do not each
        // send the event.
        binding.item.setOnThrottleClickListener(1000) {
            getViewModel().handle(424309)
        }
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        binding.item.setRedDotPath(value.getString("red_dot_path"))
        // Only the opening of the popover sends an event; closing it is ignored.
        binding.item.infoButton.onWMPopoversShownChangedListener = { isOpen ->
            if (isOpen) {
                getViewModel().handle(181375)
            }
        }
    }
}
