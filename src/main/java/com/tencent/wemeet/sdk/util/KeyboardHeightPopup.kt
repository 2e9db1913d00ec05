/*
 * Detects the soft keyboard's height by showing an unseen, full-height popup and measuring how
 * much of the screen its visible frame loses. Construction inflates the content view and hooks its
 * global-layout callback. start shows the popup over the activity's content view, and each layout
 * pass then reports a height to the listener. close drops the listener before dismissing.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 依照 PopupWindow 的关键字在输入法状态发生变化时进行通知
 * open ----> start
 * close ---> close
 */
@SuppressLint("InflateParams")
class KeyboardHeightPopup(private val activity: Activity) : PopupWindow(activity) {
    private var listener: KeyboardHeightListener? = null
    /**
     * Hold the last nonzero height per orientation; a zero reading leaves both unchanged.
     */
    private var portraitKeyboardHeight = 0
    private var landscapeKeyboardHeight = 0
    private var contentView: View?
    private var anchorView: View?
    private val orientation: Int
        get() = activity.resources.configuration.orientation

    private fun notifyKeyboardHeightChanged(height: Int, orientation: Int) {
        listener?.let {
            it.onKeyboardHeightChanged(height, orientation)
        }
    }

    /**
     * PopupWindow 显示之后，会触发 [ViewTreeObserver.OnGlobalLayoutListener]
     * 此时更新键盘高度
     */
    private fun updateKeyboardHeight() {
        val screenSize = Point().also {
            activity.windowManager.defaultDisplay.getSize(it)
        }
        val rect = Rect()
        contentView?.getWindowVisibleDisplayFrame(rect)

        val orientation = orientation
        // Screen height minus the visible frame's bottom, e.g. 2340 − 1500 = 840 while the
        // keyboard is up, and 0 when it is hidden.
        val keyboardHeight = screenSize.y - rect.bottom

        when {
            keyboardHeight == 0 -> {
                notifyKeyboardHeightChanged(0, orientation)
            }
            // Any orientation other than portrait, including undefined, is stored as landscape.
            orientation == Configuration.ORIENTATION_PORTRAIT -> {
                portraitKeyboardHeight = keyboardHeight
                notifyKeyboardHeightChanged(portraitKeyboardHeight, orientation)
            }
            else -> {
                landscapeKeyboardHeight = keyboardHeight
                notifyKeyboardHeightChanged(landscapeKeyboardHeight, orientation)
            }
        }
    }

    fun setListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    fun close() {
        this.listener = null
        dismiss()
    }

    fun start() {
        if (!isShowing) {
            // Showing needs the anchor to be attached to a window; otherwise start does nothing
            // and can be called again later.
            if (anchorView?.windowToken != null) {
                val background = ColorDrawable(0)
                setBackgroundDrawable(background)
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    init {
        val inflator = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflator.inflate(R.layout.wm_keyboard_height_oberver_popupwindow, null, false)
        setContentView(contentView)

        // keyboard mode
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED

        // anchor view
        anchorView = activity.findViewById(android.R.id.content)

        // Zero width and a transparent background keep the popup out of sight, while full height
        // with ADJUST_RESIZE lets its visible frame follow the keyboard.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener { contentView?.let { updateKeyboardHeight() } }
        }
    }
}
