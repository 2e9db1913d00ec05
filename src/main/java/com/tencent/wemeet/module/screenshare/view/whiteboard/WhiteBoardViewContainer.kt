/*
 * Frame layout that hosts the whiteboard view and tears it down when its view model signals
 * destroy.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.screenshare.databinding.WhiteBoardContainerBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "screen_share")
class WhiteBoardViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int = 4262801

    /**
     * Inflated in the property initializer with attachToParent true, so the whiteboard child
     * exists as soon as the constructor returns, whether the container is built in code or from
     * XML.
     */
    val binding: WhiteBoardContainerBinding =
        WhiteBoardContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Invoked through the view-model property binding. It logs at level 6, hides the container,
     * then clears all content from the hosted whiteboard.
     */
    @VMProperty(name = 410015)
    fun onDestroy() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "tmboardKP:InmeetingWhiteBoardView destroy", null,
            "unknown_file", "unknown_method", 0
        )
        // GONE also takes the container out of layout, not just out of sight.
        visibility = View.GONE
        binding.whiteBoardView.clearAll()
    }
}
