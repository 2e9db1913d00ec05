/*
 * Toolbar microphone widget that inflates its binding into this FrameLayout and drives the
 * micAnimatorView inside it from view-model state. onStateChange reads an int "state" and an
 * optional "data" map, then picks the audio state from the int. It redraws the icon only when the
 * map has connect_type. setUser passes a user map straight to the animator. The init block copies
 * a styled drawable and marks the animator as toolbar type; the other overrides only call their
 * super methods.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.AudioToolbarMicBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView.Companion.AudioReferenceType
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView.Companion.AudioState
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AudioToolbarMicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 30

    /**
     * Inflating with this as the parent attaches the layout to the FrameLayout. The property is
     * declared above the init block, so Kotlin creates it before init uses micAnimatorView.
     */
    private val binding: AudioToolbarMicBinding =
        AudioToolbarMicBinding.inflate(LayoutInflater.from(context), this)

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val state = value.getInt("state")
        val data = value.getMap("data")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "state: ${state}", null, "unknown_file", "unknown_method", 0)
        // Only state 1 counts as "none speaking". For example, state 0 or 2 gives AudioStateNone.
        val audioState = if (state == 1) AudioState.AudioStateNoneSpeaking else AudioState.AudioStateNone
        data?.let { map ->
            if (map.has("connect_type")) {
                val connectType = map.getInt("connect_type")
                binding.micAnimatorView.updateMicIcon(connectType, audioState)
            }
        }
    }

    fun setUser(user: Variant.Map) {
        binding.micAnimatorView.setUser(user)
    }

    override fun onStateChange(data: StatefulData) {
        super<MVVMView>.onStateChange(data)
    }

    override fun onStatelessInit(map: Variant.Map) {
        super.onStatelessInit(map)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super.onViewModelAttached(model)
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    override val viewParams: Variant get() {
        return super.viewParams
    }

    init {
        // The block runs only when XML attributes are supplied. A view built in code never gets
        // the drawable or the toolbar reference type.
        attrs?.let {
            val a =
                context.obtainStyledAttributes(it, R.styleable.WMAudioToolbarMicView)
            binding.micAnimatorView.setImageDrawable(a.getDrawable(R.styleable.AppCompatImageView_android_src))
            binding.micAnimatorView.mAudioReferenceType = AudioReferenceType.AudioReferenceTypeToolbar
            // A TypedArray must be recycled once it has been read.
            a.recycle()
        }
    }
}
