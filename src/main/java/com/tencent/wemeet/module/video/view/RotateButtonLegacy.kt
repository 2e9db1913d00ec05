/*
 * Rotate button whose visibility combines two independent flags: it shows only when a show was
 * requested and immersive mode is off. Each setter stores its own flag and recomputes from both,
 * so the order of calls does not matter.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 用于传统模式的旋转转向按钮
 */
@WemeetModule(name = "video")
class RotateButtonLegacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : RotateButtonBase(context, attrs, defStyle) {

    private var immersiveState = false
    private var requestToShow = false

    fun setImmersiveState(enter: Boolean) {
        immersiveState = enter
        setVisible(requestToShow && !immersiveState)
    }

    fun setRequestToShow(show: Boolean) {
        requestToShow = show
        setVisible(requestToShow && !immersiveState)
    }
}
