/*
 * Base for pickers shown as bottom sheets. onCreate sets the layout returned by getLayoutId and
 * only then calls initViews, so subclasses can look up their views there. onStart stretches the
 * window to full width, wraps its height and pins it to the bottom. Subclasses register this
 * dialog with their OrientationListenLayout, and both orientation changes and regained focus
 * reapply status bar styling from the shared UI config.
 */
package com.syvonix.lib.applet.picker.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.widget.OrientationListenLayout

abstract class BasePickerDialog(
    context: Context
) : Dialog(context, R.style.FinCommonDialogTheme),
    OrientationListenLayout.OnOrientationChangedListener {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContentView()
        initViews()
    }

    /**
     * The orientation value is not used here; the status bar is simply restyled.
     */
    override fun onOrientationChanged(orientation: Int) {
        window?.updateStatusBar(context, FinAppEnv.finAppConfig.uiConfig, null, -1, false)
    }

    public override fun onStart() {
        super.onStart()
        window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    private fun inflateContentView() {
        setContentView(getLayoutId())
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()
}
