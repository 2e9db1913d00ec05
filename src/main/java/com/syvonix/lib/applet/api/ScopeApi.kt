/*
 * Shows a scope-permission dialog over the current applet's home activity and, when the dialog
 * closes, stores the scope statuses that were chosen. appId is read lazily from the applet-process
 * client or the main client, depending on which process runs the code. The activity and the scope
 * manager are both built from that id on first use. checkScope must run before dismiss, because
 * dismiss acts only while the dialog that checkScope created is showing.
 */
package com.syvonix.lib.applet.api

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.finContext
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.ui.AppletScopeCustomDialog
import com.syvonix.lib.applet.modules.log.FLog

abstract class ScopeApi(context: Context) : BaseApi(context) {

    companion object {
        private const val TAG = "ScopeApi"
    }

    /**
     * Resolved once on first access, and falls back to an empty id when no applet is current.
     */
    private val appId: String by lazy {
        if (FinAppClient.isFinAppProcess(context)) {
            FinAppProcessClient.appletProcessApiManager.currentAppletId ?: ""
        } else {
            FinAppClient.appletApiManager.currentAppletId ?: ""
        }
    }

    /**
     * Null when the activity registered for appId is missing or is not a FinAppHomeActivity;
     * checkScope then only logs and returns.
     */
    private val activity by lazy {
        FinAppEnv.getAppletActivity(appId) as? FinAppHomeActivity
    }

    val finAppInfo: FinAppInfo? by lazy {
        FinAppEnv.finContext?.finAppInfo
    }

    private val scopeManager by lazy {
        AppletScopeManager(context, appId)
    }

    private var dialog: AppletScopeCustomDialog? = null

    fun checkScope(buttons: View) {
        val hostActivity = activity
        if (hostActivity == null) {
            FLog.w(TAG, "activity is null")
            return
        }

        // Any earlier dialog is closed first, so the field holds only the one now shown.
        dialog?.dismiss()
        dialog = AppletScopeCustomDialog(hostActivity, buttons).apply {
            show()
        }
    }

    fun dismiss(beans: List<AppletScopeBean>) {
        // Covers both cases, no dialog at all and a dialog already closed; no bean is stored in
        // either.
        if (dialog?.isShowing != true) {
            FLog.w(TAG, "dismiss when dialog is not showing")
            return
        }

        for (bean in beans) {
            FLog.i(TAG, "update ${bean.scope}, status: ${bean.status}")
            // Scopes listed in INTERNAL_SCOPE_LIST are logged but never passed to the scope
            // manager.
            val newBean = AppletScopeBean.INTERNAL_SCOPE_LIST.contains(bean.scope)
            if (!newBean) {
                scopeManager.updateAppletScope(bean)
            }
        }

        dialog?.dismiss()
    }

}
