/*
 * Shows the transcription button's label and red dot, and sends its clicks to a view model. The
 * binding is created in onFinishInflate, and clicks pass through a throttle before being handled.
 * Data arriving through the property callback fills both child views.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.caption.binding.TranscriptionControlIconBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

/**
 * 字幕-转写按钮文本及红点显示
 */
@WemeetModule(name = "caption")
class TranscriptionControlIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle:
    Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {
    /**
     * A fixed type id given to the MVVM framework.
     */
    override val viewModelType: Int get() = 453051574
    /**
     * Set only in onFinishInflate. Reading it earlier, for example if onReceiveUiDate runs first,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TranscriptionControlIconBinding

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TranscriptionControlIconBinding.bind(this)
        // Clicks go through the throttle listener with 1500 as its interval, then send action
        // 239570 to the view model.
        setOnThrottleClickListener(1500) {
            viewModel.handle(239570)
        }
    }

    /**
     * Bound to property 853104. It reads the button text and the red-dot path from two string keys
     * of the map and applies each to its child view.
     */
    @VMProperty(name = 853104)
    fun onReceiveUiDate(data: Variant.Map) {
        binding.transcriptionText.setText(data.getString("CaptionTranscriptionButtonUiDataFields_kStringText"))
        binding.transcriptionRedDot.setRedDotPath(data.getString("CaptionTranscriptionButtonUiDataFields_kStringRedDotPath"))
    }
}
