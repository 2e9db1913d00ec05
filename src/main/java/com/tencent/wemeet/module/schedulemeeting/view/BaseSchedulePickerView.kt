/*
 * Base for the module's time pickers. It fixes the rounded top bar layout and turns off the
 * indicator and wheel looping, leaving only the title to subclasses. The two buttons are tagged
 * and send clicks to this view's own listener. A dismissed picker removes itself from its parent.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.wheel.view.TimePickerView

@WemeetModule(name = "schedule_meeting")
abstract class BaseSchedulePickerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : TimePickerView(context, attrs, defStyle) {

    override val layoutTopBarId: Int get() {
        return R.layout.wm_core_time_picker_topbar_round
    }

    override val isIndicatorEnabled: Boolean get() {
        return false
    }

    override val isLoopEnabled: Boolean get() {
        return false
    }

    /**
     * Shown in the top bar's tvTitle view.
     */
    abstract val title: String

    override fun onDismiss() {
        // Runs after the base dismissal. The as? cast yields null when the parent is not a
        // ViewGroup, and then nothing is removed.
        super.onDismiss()
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun initButtons(context: Context?) {
        // These ids come from the base module's R, which matches the top bar layout above. The
        // title id in initTitle comes from this module's R instead.
        val submitView = findViewById<ImageView>(R.id.btnSubmit)
        val cancelView = findViewById<ImageView>(R.id.btnCancel)
        // The tags let the shared click handler tell submit from cancel.
        submitView.tag = "submit"
        cancelView.tag = "cancel"
        submitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    override fun initTitle(context: Context?) {
        // Runs during init, so title must not depend on subclass fields that are set later.
        findViewById<TextView>(com.tencent.wemeet.module.schedulemeeting.R.id.tvTitle).text = title
    }
}
