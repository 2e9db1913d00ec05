/*
 * Makes a bottom sheet dialog's window span the full width, wrap its content height, drop its
 * background and decor padding, and sit at the bottom edge; if the dialog has no window, every
 * step is skipped.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetWindowHelper {
    
    private fun applyWindowLayout(dialog: BottomSheetDialog) {
        val window = dialog.window
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.horizontalMargin = 0f

        // Assigning the params back makes the window apply the edited layout.
        window?.attributes = lp
        
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.decorView?.setPadding(0, 0, 0, 0)
        
        window?.setGravity(Gravity.BOTTOM)
    }
    
    fun apply(dialog: BottomSheetDialog) {
        applyWindowLayout(dialog)
    }
}
