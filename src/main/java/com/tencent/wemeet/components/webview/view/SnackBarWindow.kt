/*
 * A popup window that shows the snack bar view at the bottom of an activity's decor view. It uses
 * a transparent background, cannot take focus or react to outside touches, and uses the snack bar
 * animation style.
 */
package com.tencent.wemeet.components.webview.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.PopupWindow
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.uikit.R

@SuppressLint("ClickableViewAccessibility")
class SnackBarWindow(internal val context: Context, internal val contentView: SnackProgressBarView) : PopupWindow(context) {

    init {
        // set default styles
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(contentView)
        isFocusable = false
        isOutsideTouchable = false
        animationStyle = R.style.WMUIKit_SnackBar
    }

    /**
     * offset is the y distance from the bottom edge, because showAtLocation is called with
     * Gravity.BOTTOM. A context that is not an Activity makes this call do nothing.
     */
    fun show(offset: Int) {
        if (context is Activity) {
            // the window is shown once the content view is ready
            contentView.postOnViewReady {
                showAtLocation((context as Activity).window.decorView, Gravity.BOTTOM, 0, offset)
            }
        }
    }

    /**
     * The window is not dismissed while the activity is finishing. An IllegalArgumentException
     * from PopupWindow.dismiss is printed and swallowed, so dismiss never throws it to callers.
     */
    override fun dismiss() {
        try {
            if (ActivityDialogHelper.isActivityFinishing(context)) {
                // can not dismiss now
                return
            }
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
