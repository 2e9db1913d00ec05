/*
 * Hides its fake search view when a ShowNormalSearchViewEvent is posted on the default EventBus.
 * It subscribes only while attached: it registers in onAttachedToWindow and unregisters in
 * onDetachedFromWindow, so the bus drops the view after detach. The handler runs on the main
 * thread, so the visibility change happens on the UI thread.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.binding.FakedSearchInputBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.event.ShowNormalSearchViewEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "member")
class FakedSearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = FakedSearchInputBinding.inflate(LayoutInflater.from(context), this, true)

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showNormalSearchVIewEvent(event: ShowNormalSearchViewEvent) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "showNormalSearchVIewEvent: $event", null, "unknown_file", "unknown_method", 0)
        // GONE also removes the view from layout, and nothing in this class makes it visible
        // again.
        binding.fakedSearchView.visibility = View.GONE
    }

}
