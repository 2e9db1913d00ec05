/*
 * Shows a notice panel with a fixed "finish" title and a close icon. After inflation, initView
 * sets the title and wires the icon to dismiss. Dismiss hides only contentLayout, so this
 * FrameLayout itself stays in the hierarchy.
 */
package com.tencent.wemeet.module.breakoutroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.tencent.wemeet.module.breakoutroom.binding.BreakoutRoomNotifyBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView

@WemeetModule(name = "breakout_room")
class BreakoutRoomNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 1082000338

    private val binding = BreakoutRoomNotifyBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initView() {
        binding.titleText.text = "finish"
        binding.closeIcon.setOnClickListener(::dismiss)
    }

    private fun dismiss(view: View) {
        // GONE also removes the panel's space from layout. Nothing in this class makes it visible
        // again.
        binding.contentLayout.visibility = GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }
}
