package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A small window floating over other apps (the picture-in-picture player): it holds [content] and is
 * added to the window manager by [show] at a size and place, and taken off by [dismiss].
 */
class FloatingView(context: Context, content: View) : FrameLayout(context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var added = false

    init {
        addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Shows the window [width] x [height] pixels with its top left corner at ([x], [y]). */
    fun show(width: Int, height: Int, x: Int, y: Int) {
        if (added) return
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(width, height, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply {
            gravity = Gravity.TOP or Gravity.START
            this.x = x
            this.y = y
        }
        windowManager.addView(this, params)
        added = true
    }

    fun dismiss() {
        if (!added) return
        windowManager.removeView(this)
        added = false
    }
}
