package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.databinding.MeetingSubjectDetailBinding
import com.tencent.wemeet.sdk.util.SystemBarHelper

class MeetingSubjectDetailActivity(
  private val layoutId: Int = R.layout.wm_activity_meeting_subject_detail
) : BaseActivity() {

    private var hasTitleBar = true
    private lateinit var binding: MeetingSubjectDetailBinding

    override fun initWindow(bundle: Bundle?) {
        super.initWindow(bundle)
        window.decorView.setBackgroundResource(R.color.wm_white)
        // The status bar is hidden and the background set on the decor view, so the full-screen
        // subject view has no gap around it.
        SystemBarHelper.setStatusBarVisibleForActivity(this, false)
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override val isTitleBarEnabled: Boolean get() {
        return hasTitleBar
    }

    override val isSwipeBackEnabled: Boolean get() {
        return false
    }

    override val isFullScreen: Boolean get() {
        return true
    }

    override val isPortraitOnly: Boolean get() {
        return true
    }

    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        binding.tvSubject.apply {
            // Multi-line subjects are left-aligned and single-line ones centred; this is rechecked
            // on every layout because the line count is only known after layout.
            gravity = if (this.lineCount > 1) {
                Gravity.LEFT
            } else {
                Gravity.CENTER
            }
        }
    }

    override fun initContentView() {
        super.initContentView()
        binding = MeetingSubjectDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onInitView() {
        super.onInitView()
        // A missing extra turns into the text "null", because toString is called on a nullable
        // value.
        binding.tvSubject.text = intent.extras?.get("meeting_subject").toString()
        binding.tvSubject.addOnLayoutChangeListener(layoutChangeListener)
        binding.subjectContainer.setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()
        // The listener is dropped on finish so it no longer fires against the text view during the
        // closing animation.
        binding.tvSubject.removeOnLayoutChangeListener(layoutChangeListener)
        // A fade replaces the default transition; this must follow super.finish() to take effect
        // for this exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
