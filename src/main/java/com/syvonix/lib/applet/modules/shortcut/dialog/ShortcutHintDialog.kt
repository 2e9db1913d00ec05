/*
 * Shows a centered, full-width dialog after a desktop shortcut request, naming the host app and
 * offering a back button or a detail page. onCreate inflates the layout and wires the views, and
 * onStart sizes the window each time it is shown. Status bar styling is reapplied whenever the
 * root layout reports an orientation change and whenever the dialog gains focus.
 */
package com.syvonix.lib.applet.modules.shortcut.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.openWebView
import com.syvonix.lib.applet.modules.ext.updateStatusBar
import com.syvonix.lib.applet.widget.OrientationListenLayout

class ShortcutHintDialog(context: Context, private val appInfo: FinAppInfo) : Dialog(context, R.style.FinCommonDialogTheme), OrientationListenLayout.OnOrientationChangedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_shortcut_hint_dialog)
        initViews()
    }

    /**
     * The orientation value is not used; each call reapplies status bar styling from the global UI
     * config to this dialog's window.
     */
    override fun onOrientationChanged(orientation: Int) {
        window?.run {
            updateStatusBar(this@ShortcutHintDialog.context, FinAppEnv.finAppConfig.uiConfig, null, -1)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplying only on gaining focus means the styling is set once the window is attached
        // and again whenever focus returns to it.
        if (hasFocus) {
            onOrientationChanged(context.resources.configuration.orientation)
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun initViews() {
        findViewById<OrientationListenLayout>(R.id.root).setOnOrientationChangedListener(this)
        val packageManager = context.packageManager
        // If the host's own package cannot be looked up, the hint text falls back to the literal
        // label App.
        val applicationInfo: ApplicationInfo? = try {
            packageManager.getApplicationInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val applicationLabel = if (applicationInfo != null) {
            packageManager.getApplicationLabel(applicationInfo)
        } else {
            "App"
        }
        
        findViewById<TextView>(R.id.tvHintContent)
            .text = context.getString(R.string.fin_applet_add_to_desktop_hint_content, applicationLabel)
        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            cancel()
        }
        findViewById<TextView>(R.id.tvDetail).setOnClickListener {
            // The detail URL is the store apiServer plus a fixed help page path; the applet id and
            // TBS flag are passed to the web view, and the dialog closes after opening it.
            val url = appInfo.finStoreConfig?.apiServer + "/mop/scattered-page/#/save-desktop-error"
            context.openWebView(appInfo.appId, appInfo.isDisableTbs, url,
                context.getString(R.string.fin_applet_more_menu_desktop), "close")
            cancel()
        }
    }

}
