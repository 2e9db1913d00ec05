package com.tencent.wemeet.module.siminterpret.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.module.siminterpret.binding.SimultaneousInterpretBinding
import com.tencent.wemeet.module.siminterpret.activity.SimultaneousChannelActivity
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "sim_interpret")
class InMeetingSimultaneousButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    val binding = SimultaneousInterpretBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(198437593)
    }


    @VMProperty(name = 580222458)
    fun inMeetingSimultaneousBtnVisibility(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "si data from : $value", null, "unknown_file", "unknown_method", 0)
        // The map must carry a "visible" boolean; true shows the button and false removes it from
        // layout with GONE.
        if (value.getBoolean("visible")) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
        // Runs after the visibility branch, so the title text is refreshed whether or not the
        // button is shown.
        binding.channelName.setText(value.getString("title"))
    }

    init {
        // Registered in init, so every constructor overload gets the click handler.
        setOnClickListener { openSimultaneousChannel(context, it) }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingSimultaneousButtonView init", null, "unknown_file", "unknown_method", 0)
    }

    private fun openSimultaneousChannel(context: Context, view: View) {
        // The activity is started before the context is resolved to an activity, so a non-activity
        // context still launches it, just without the slide transition.
        ContextCompat.startActivity(context, Intent(context, SimultaneousChannelActivity::class.java), null)
        val activity = context.asActivity() ?: return
        // Must follow startActivity; an override applied before the launch would not affect this
        // transition.
        activity.overridePendingTransition(R.anim.wm_slide_enter_left, R.anim.wm_hold)
    }
}
