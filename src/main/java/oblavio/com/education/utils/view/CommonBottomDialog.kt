/*
 * Shows the given view in a dialog docked to the bottom of the window, stretched to full width
 * with equal margins on all four sides sized through Dev.dp2px.
 */
package oblavio.com.education.utils.view

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import mlxy.utils.Dev
import oblavio.com.education.R

class CommonBottomDialog(contentView: View,height:Float=0f) : Dialog(contentView.context, R.style.bottom_dialog) {
    init {
        var params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        val margin = Dev.dp2px(context, 10f)
        params.setMargins(margin, margin, margin, margin)
        setContentView(contentView, params)
        val window = window
        val lp = window?.attributes
        lp?.width = FrameLayout.LayoutParams.MATCH_PARENT
        // A height of exactly 0 means wrap content, so a zero-height window cannot be requested
        // this way.
        lp?.height = if (height != 0f) Dev.dp2px(context, height) else FrameLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)
    }

}
