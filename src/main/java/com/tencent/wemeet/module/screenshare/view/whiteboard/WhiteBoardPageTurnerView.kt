/*
 * Page-turner bar for the whiteboard, bound to a view model in both directions. The view model
 * pushes the page text and the enabled states of the two buttons through a property callback. Taps
 * on the previous and next buttons send page-turn commands back. The layout is inflated only in
 * onFinishInflate, so the bar is built through XML inflation. Property updates must therefore
 * arrive after inflation finishes.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.WhiteBoardPageTurnerBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "screen_share")
class WhiteBoardPageTurnerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Set in onFinishInflate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WhiteBoardPageTurnerBinding

    override val viewModelType: Int
        get() = 777510755

    /**
     * Applies one UI update map: the page-info string becomes the title, and two booleans enable
     * or disable the previous and next buttons.
     */
    @VMProperty(name = 1008779)
    fun handleHostScreenShareFlag(data: Variant.Map) {
        binding.titleText.text =
            data.getString("WhiteboardPageTurnerUpdateUiFields_kStringPageInfo")
        binding.btnPrevious.isEnabled =
            data.getBoolean("WhiteboardPageTurnerUpdateUiFields_kBooleanLeftEnable")
        binding.btnNext.isEnabled =
            data.getBoolean("WhiteboardPageTurnerUpdateUiFields_kBooleanRightEnable")
    }

    /**
     * One listener serves both buttons and dispatches on view id. A click from a view with any
     * other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnWhiteBoardPagePrevious -> {
                getViewModel().handle(750435)
            }
            R.id.btnWhiteBoardPageNext -> {
                getViewModel().handle(125046)
            }
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // attachToParent is true, so the inflated views become children of this ConstraintLayout.
        // This must happen before the click listeners below are attached.
        binding = WhiteBoardPageTurnerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.btnPrevious.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }
}
