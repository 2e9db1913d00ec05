/*
 * Forwards each switch toggle to the water mark view's model as the same boolean, sent to two
 * handlers in a fixed order.
 */
package com.tencent.wemeet.module.screenshare.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

class ScreenshotSwitchChangedListener(private val waterMarkView: ScreenShareWaterMarkView) : WMSwitch.OnCheckedChangedListener {
    override fun onSwitchOnChanged(isOn: Boolean) {
        waterMarkView.getViewModel().handle(855780, Variant.CREATOR.ofBoolean(isOn))
        waterMarkView.getViewModel().handle(1036905, Variant.CREATOR.ofBoolean(isOn))
    }
}
