package com.tencent.wemeet.module.siminterpret.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "sim_interpret")
class InMeetingTranslatorSettingIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : View(
    context,
    attrs,
    style
), ToolbarButtonHost, MVVMStatefulView {
    private var tipsPopup: BalloonPopup? = null

    override fun attachButton(button: ToolbarButtonHost.ButtonView) {
        button.setIconRes(R.drawable.wm_sim_interpret_ic_translator)
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(1127682949)
    }

    /**
     * The click listener is set after inflation finishes, so a view built in code without
     * inflating gets no click handling here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            onIconClicked(it)
        }
    }

    private fun onIconClicked(it: View) {
        viewModel.handle(269148)
    }

    @VMProperty(name = 788293)
    fun onShowTips(params: Variant.Map) {
        // Both values are read by key from the map; the timeout is in milliseconds and is passed
        // unchanged to the popup.
        val tipsText =
            params["SimultaneousSpeakSettingIconshowTipsFields_kStringTipsContent"].asString()
        val timeMs =
            params["SimultaneousSpeakSettingIconshowTipsFields_kIntegerDismissTimeout"].asInt()

        LoggerHolder.log(6, LogTag.DEFAULT.name, "show sim tips txt = $tipsText", null, "unknown_file", "unknown_method", 0)
        // One popup is reused while it is still showing; each call replaces its content, timeout
        // and dismiss listener, then shows it again.
        if (tipsPopup == null) {
            tipsPopup = BalloonPopup(context, Gravity.TOP, false)
        }
        tipsPopup?.let {
            it.setText(tipsText)
            it.setDismissDelay(timeMs.toLong())
            // Clearing the reference on dismiss makes the next tip build a fresh popup instead of
            // reusing a dismissed one.
            it.setOnDismissListener { clearTipsPopup() }
            it.showAt(this)
        }
    }

    @VMProperty(name = 127432)
    fun onVisibilityUpdate(visible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update visibility: $visible", null, "unknown_file", "unknown_method", 0)
        // GONE rather than INVISIBLE, so a hidden icon takes up no layout space.
        visibility = if (visible) VISIBLE else GONE
    }

    private fun clearTipsPopup() {
        this.tipsPopup = null
    }

}
