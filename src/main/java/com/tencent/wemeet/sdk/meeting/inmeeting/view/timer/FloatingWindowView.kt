package com.tencent.wemeet.sdk.meeting.inmeeting.view.timer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.Logger2
import kotlin.math.abs

/**
 * The small window the in-meeting service floats over other apps while the meeting goes on in the
 * background: it tells that the meeting runs, whether it is being recorded and whether shared
 * audio is on. It can be dragged; a tap expands it to show its labels, and [TimeoutTimer]
 * collapses it again after three seconds.
 */
class FloatingWindowView(context: Context) : LinearLayout(context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val windowParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    ).also { it.gravity = Gravity.TOP or Gravity.START }
    private val titleView = TextView(context).also { it.setText(R.string.wm_in_meeting_notification_context_title) }
    private val recordView = TextView(context).also { it.setText(R.string.wm_record_setting_title) }
    private val shareAudioView = TextView(context).also { it.setText(R.string.wm_inmeeting_share_audio_toast) }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Counts down to the collapse after the window is expanded; null while collapsed. */
    var timer: TimeoutTimer? = null
    var isDragging = false
    var expanded = false
    private var added = false
    private var recording = false
    private var shareAudioOn = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0
    private var downY = 0

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(recordView)
        addView(shareAudioView)
        refresh()
    }

    /** Sets both states and shows the window if it is not shown yet. */
    fun update(recording: Boolean, shareAudioOn: Boolean) {
        this.recording = recording
        this.shareAudioOn = shareAudioOn
        refresh()
        if (!added) {
            try {
                windowManager.addView(this, windowParams)
                added = true
            } catch (e: RuntimeException) {
                // Without the overlay permission the window can't be shown; the meeting goes on
                // without it.
                Logger2.logError(e, "floating window not shown")
            }
        }
    }

    fun updateRecordState(recording: Boolean) {
        this.recording = recording
        refresh()
    }

    fun updateShareAudioState(params: Variant.Map) {
        shareAudioOn = params.getBoolean("share_audio_visible")
        refresh()
    }

    fun expand() {
        expanded = true
        refresh()
        timer?.cancel()
        timer = TimeoutTimer(this).also { it.start() }
    }

    fun collapse() {
        timer?.cancel()
        timer = null
        refresh()
    }

    /** Takes the window off the screen; the view is not used again after. */
    fun close() {
        timer?.cancel()
        timer = null
        if (added) {
            windowManager.removeView(this)
            added = false
        }
    }

    private fun refresh() {
        titleView.visibility = if (expanded) VISIBLE else GONE
        recordView.visibility = if (recording) VISIBLE else GONE
        shareAudioView.visibility = if (expanded && shareAudioOn) VISIBLE else GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = windowParams.x
                downY = windowParams.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (isDragging || abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    isDragging = true
                    windowParams.x = downX + dx.toInt()
                    windowParams.y = downY + dy.toInt()
                    if (added) windowManager.updateViewLayout(this, windowParams)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isDragging && event.actionMasked == MotionEvent.ACTION_UP) {
                    if (expanded) {
                        expanded = false
                        collapse()
                    } else {
                        expand()
                    }
                }
                isDragging = false
            }
        }
        return true
    }
}
