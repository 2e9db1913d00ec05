/*
 * Caption entry button: after inflation it binds its child views and makes the whole view a
 * throttled click target that sends one event to the view model. View-model properties set the
 * button label from a UI data map and log the limit-free flag.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.caption.binding.CaptionWholeBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 字幕入口按钮
 */
@WemeetModule(name = "caption")
class CaptionWholeIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    /**
     * Assigned in onFinishInflate; reading it before inflation has finished throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CaptionWholeBinding

    override val viewModelType: Int get() = 541134611

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CaptionWholeBinding.bind(this)

        // The whole layout is the click target, with 1500 passed as the throttle interval.
        setOnThrottleClickListener(1500) {
            viewModel.handle(753915)
        }
    }

    @VMProperty(name = 1059177)
    fun showLimitFreeIcon(shown: Boolean) {
        // Only logs the flag; no view is changed here.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show limit free icon:$shown", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * 接收UI数据
     */
    @VMProperty(name = 881153)
    fun onReceiveUiDate(uiData: Variant.Map) {
        // Label text is read from this single key and set on the button's text view.
        val captionWholeIconText = uiData.getString("CaptionWholeButtonUiDataFields_kStringText")
        binding.showWholeText.text = captionWholeIconText
    }
}
