/*
 * Shows a spinner over a message on a translucent dark panel, in a dialog the user cannot cancel,
 * so the code that shows it must also dismiss it.
 */
package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.syvonix.lib.applet.config.AppConfig

/**
 * A modal spinner with a message, shown while the runtime's own screens wait for work to finish.
 */
class LoadingDialog(context: Context, appConfig: AppConfig) : Dialog(context) {

    private val messageView = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        // The back key and outside touches do not close it; only dismiss does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 16 dp converted to pixels; at density 3.0 this gives 48 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            // ARGB black with alpha 0xCC, about 80% opaque.
            setBackgroundColor(0xCC000000.toInt())
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    /**
     * Returns the dialog itself so that calls can be chained before show.
     */
    fun setMessage(@StringRes resId: Int): LoadingDialog {
        messageView.setText(resId)
        return this
    }
}
