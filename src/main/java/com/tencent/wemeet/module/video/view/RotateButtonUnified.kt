/*
 * Rotate button for unified mode whose visibility is set entirely by the view model, and which
 * reports the current video layout code to the view model. onVideoItemScrolled turns a
 * VideoViewType into that code and sends it only when it differs from the last one sent.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.launch

/**
 * 用于融合模式的大小窗切换控制，Android侧只需要单纯控制一个按钮，额外设置一下当前按钮型号
 */
@WemeetModule(name = "video")
class RotateButtonUnified @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : RotateButtonBase(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    private var layoutType = 0
    /**
     * BigSmall maps to 1, SecondBigSmall to 2, and every other type to 3, so scrolling between two
     * other types sends nothing. The starting value 0 matches no code, so the first call always
     * sends.
     */
    fun onVideoItemScrolled(type: VideoViewType) {
        val layout = when (type) {
            VideoViewType.BigSmall -> 1
            VideoViewType.SecondBigSmall -> 2
            else -> 3
        }
        if (layoutType != layout) {
            layoutType = layout
            viewModelScope.launch {
                getViewModel().handle(157636, Variant.ofInt(layout))
            }
        }
    }

    @VMProperty(name = 676864)
    fun onButtonInfoChanged(visible: Boolean) {
        setVisible(visible)
    }

    override val viewModelType: Int get() {
        return 319699331
    }
}
