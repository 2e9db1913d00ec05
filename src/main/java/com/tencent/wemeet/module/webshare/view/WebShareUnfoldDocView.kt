/*
 * Toolbar button view that sends an action to its view model when tapped, and shows or hides a
 * balloon tip above itself when the view model asks. The view model pushes a map to
 * showSwitchDocTips. A true visible flag creates or reuses the one popup, sets its text and shows
 * it. A false flag dismisses the popup. Dismissing clears the popup reference, and a change of
 * orientation also dismisses it.
 */
package com.tencent.wemeet.module.webshare.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.webshare.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "web_share")
class WebShareUnfoldDocView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ToolbarButtonHost, MVVMStatefulView {

    /**
     * Holds the open tip popup, or null when none is shown; the dismiss listener resets it to
     * null.
     */
    private var tipsPopup: BalloonPopup? = null

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(127770739)

    override fun attachButton(button: ToolbarButtonHost.ButtonView) {
        button.setIconRes(R.drawable.wm_web_share_btn_switch_to_doc)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnThrottleClickListener {
            viewModel.handle(247417)
        }
    }

    @VMProperty(name = 425101)
    fun showSwitchDocTips(data: Variant.Map) {
        val visible =
            data.getBoolean("WebShareUnfoldExtensionViewModelWebDocSwitchTipsFields_kBooleanWebDocSwitchTipsDataTipsVisible")
        val txt =
            data.getString("WebShareUnfoldExtensionViewModelWebDocSwitchTipsFields_kStringWebDocSwitchTipsDataTipsText")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showSwitchDocTips visible = $visible txt = $txt", null, "unknown_file", "unknown_method", 0)
        if (visible) {
            // Reusing the existing popup means repeated visible updates change its text instead of
            // creating more popups.
            if (tipsPopup == null) {
                tipsPopup = BalloonPopup(context, Gravity.TOP, false)
            }
            tipsPopup?.apply {
                setText(txt)
                // Clearing the field on dismiss lets the next visible update build a fresh popup.
                setOnDismissListener {
                    tipsPopup = null
                }
                showAt(this@WebShareUnfoldDocView)
            }
        } else {
            // With no popup showing, a hide request does nothing.
            tipsPopup?.dismiss()
        }
    }

    /**
     * Starts as undefined, so the first configuration change that reports a defined orientation
     * counts as a change and dismisses any tip.
     */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            tipsPopup?.dismiss()
        }
    }
}
