/*
 * Acts as a toolbar button host that shows a balloon tip anchored to itself and forwards clicks to
 * its view model. The MVVM layer pushes tip data into onUpdatePopTips, which shows or hides the
 * shared popup, and a click hides the tip before handling action 346166 on the view model.
 * Orientation changes also dismiss the popup.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.appbox.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "appbox")
class InMeetingFloatingSwitchToToolBoxAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    style: Int = 0
) : View(
    context, attrs, style
), ToolbarButtonHost, ToolbarButtonHost.Toggleable, MVVMStatefulView {
    @VMProperty(name = 686854)
    fun onUpdatePopTips(data: Variant.Map) {
        // Text and dismiss delay are applied before the visibility check, so the popup receives
        // them whether it is then shown or dismissed.
        val txt =
            data.getString("SwitchToToolbarAppDataViewModelSwitchToToolbarAppDataFields_kStringSwitchToToolbarAppDataTipsText")
        val dismissDelayTs =
            data.getInteger("SwitchToToolbarAppDataViewModelSwitchToToolbarAppDataFields_kIntegerSwitchToToolbarAppDataTipsDismissDelayTs")
        val visible =
            data.getBoolean("SwitchToToolbarAppDataViewModelSwitchToToolbarAppDataFields_kBooleanSwitchToToolbarAppDataVisible")
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "showSwitchDocTips txt = $txt dismissDelayTs = $dismissDelayTs visible = $visible",
            null, "unknown_file", "unknown_method", 0
        )
        val popup = popup
        popup.setText(txt)
        popup.setDismissDelay(dismissDelayTs)
        if (visible) {
            popup.showAt(this)
        } else {
            popup.dismiss()
        }
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(657749898)

    /**
     * Starts at 0, which is neither the portrait nor the landscape orientation value, so the first
     * change to either one is recorded and dismisses the tip.
     */
    private var lastOrientation: Int = 0
    override fun attachButton(button: ToolbarButtonHost.ButtonView) {
        button.setIconRes(R.drawable.wm_tool_box_app_switch_toolbox_icon)
    }


    /**
     * A single popup, created with this view's context, that every handler below shows, dismisses
     * or updates.
     */
    private val popup: BalloonPopup = BalloonPopup(
        context, 48, false
    )

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation != lastOrientation) {
            lastOrientation = newConfig.orientation
            popup.dismiss()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The tip is dismissed before the click is forwarded, so it does not stay on screen.
        // Because the listener is throttled, rapid repeat taps are not all forwarded.
        setOnThrottleClickListener {
            popup.dismiss()
            getViewModel().handle(346166)
        }
    }

    override fun setActive(active: Boolean) {
        // The active flag is not read. The popup is updated only while it is showing.
        if (popup.isShowing) popup.update()
    }

}
