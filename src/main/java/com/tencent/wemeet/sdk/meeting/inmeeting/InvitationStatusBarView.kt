/*
 * Shows an invitation status bar driven by its view model. The view model pushes initial data,
 * subtitle text and visibility through the VMProperty methods. A tap on the bar is sent back to
 * the view model as an action.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.InvitationStatusBarBinding

/**
 * 显示邀请状态的信息栏
 */
@WemeetModule(name = "app")
class InvitationStatusBarView(ctx: Context, attrs: AttributeSet) :
    ConstraintLayout(ctx, attrs), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 215

    /**
     * Inflates the layout and attaches it to this view.
     */
    private val binding = InvitationStatusBarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The click listener is installed again on each attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener {
            viewModel.handle(262294)
        }
    }

    @VMProperty(name = 371378)
    fun onInitUi(uiData: Variant.Map) {
        // The title is set whether or not the bar is visible.
        binding.title.text =
            uiData.getString("InvitationStatusBarDataFields_kStringTitle")

        // When hidden, the subtitle keeps its previous text.
        if (uiData.getBoolean("InvitationStatusBarDataFields_kBooleanVisible")) {
            binding.subTitle.text =
                uiData.getString("InvitationStatusBarDataFields_kStringSubTitle")
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
    }

    @VMProperty(name = 365383)
    fun onSubTitleUpdate(title: String) {
        binding.subTitle.text = title
    }

    @VMProperty(name = 848972)
    fun onVisible(visible: Boolean) {
        // GONE removes the bar from layout instead of leaving empty space.
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
