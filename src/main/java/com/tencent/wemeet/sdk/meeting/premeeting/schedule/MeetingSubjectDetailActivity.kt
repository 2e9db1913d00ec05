/*
 * Shows the meeting subject passed in the "meeting_subject" extra on a full-screen, portrait page
 * that closes with a fade when its container is tapped. onEarlyCreate locks the orientation, sets
 * a white background and hides the status bar. onLayoutCreated inflates the binding and then wires
 * the text view. A layout-change listener centres a one-line subject and left-aligns a wrapped
 * one.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.pm.ActivityInfo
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

    /**
     * Nothing here changes it, so isTitleBarEnabled is always true.
     */
    private var hasTitleBar = true
    private lateinit var binding: MeetingSubjectDetailBinding

    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        super.onEarlyCreate(savedInstanceState)
        // isPortraitOnly is always true, so the orientation is always locked to portrait.
        if (isPortraitOnly) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        window.decorView.setBackgroundResource(R.color.wm_white)
        SystemBarHelper.setStatusBarVisibleForActivity(this, false)
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    val isTitleBarEnabled: Boolean get() {
        return hasTitleBar
    }

    val isSwipeBackEnabled: Boolean get() {
        return false
    }

    val isFullScreen: Boolean get() {
        return true
    }

    val isPortraitOnly: Boolean get() {
        return true
    }

    /**
     * Runs after each layout pass, when lineCount is known. For example, a subject that wraps to 2
     * lines is set to LEFT, and a one-line subject is set to CENTER.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        binding.tvSubjectDetail.apply {
            gravity = if (this.lineCount > 1) {
                Gravity.LEFT
            } else {
                Gravity.CENTER
            }
        }
    }

    // A full-screen page keeps the status bar hidden in onEarlyCreate; the base window setup
    // would show it again.
    override fun shouldSkipWindowSetup(): Boolean = isFullScreen

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        initContentView()
        onInitView()
    }

    private fun initContentView() {
        // The binding must exist before onInitView, which reads its views.
        binding = MeetingSubjectDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun onInitView() {
        // If the extra is missing, Any?.toString() produces the text "null".
        binding.tvSubjectDetail.text = intent.extras?.get("meeting_subject").toString()
        binding.tvSubjectDetail.addOnLayoutChangeListener(layoutChangeListener)
        binding.container.setOnClickListener { finish() }
    }

    override fun finish() {
        super.finish()
        // Detached when finishing so the listener stops running on later layout passes. The fade
        // pair replaces the default exit animation.
        binding.tvSubjectDetail.removeOnLayoutChangeListener(layoutChangeListener)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
