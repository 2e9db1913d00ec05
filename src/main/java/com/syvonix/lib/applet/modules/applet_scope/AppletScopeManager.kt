package com.syvonix.lib.applet.modules.applet_scope

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean.Status
import com.syvonix.lib.applet.modules.applet_scope.chain.IScopeRequestChainCallback
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainProcessor
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.applet_scope.chain.node.AbsScopeChainNode
import com.syvonix.lib.applet.modules.applet_scope.chain.node.ScopeCheckAutoAuthorizeChainNode
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The permission scopes of one applet: the answers the user gave (kept per applet in the app's
 * preferences), and asking the user for the scopes an API call needs.
 */
class AppletScopeManager(context: Context, private val appId: String) {

    /** Told when the answer for one of the applet's scopes changes. */
    interface AppletScopeListener {
        fun onScopeChanged(bean: AppletScopeBean)
    }

    private val appContext: Context = context.applicationContext
    private val prefs by lazy { appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }
    private var dialog: Dialog? = null

    /**
     * The applet's scopes with an answer; with [includeUnset] the runtime's other scopes follow as
     * not asked yet.
     */
    @Synchronized
    fun getAppletScopeList(includeUnset: Boolean): List<AppletScopeBean> {
        val stored = readStored()
        val list = stored.keys().asSequence().map { scope ->
            AppletScopeBean(scope, statusOf(stored.optString(scope)))
        }.toMutableList()
        if (includeUnset) {
            AppletScopeBean.INTERNAL_SCOPE_LIST
                .filter { scope -> list.none { it.scope == scope } }
                .forEach { list.add(AppletScopeBean(it)) }
        }
        return list
    }

    /** Keeps the bean's answer and tells the applet's listeners. */
    @Synchronized
    fun updateAppletScope(bean: AppletScopeBean) {
        val stored = readStored()
        if (bean.status == Status.UNSET) stored.remove(bean.scope) else stored.put(bean.scope, bean.status.name)
        prefs.edit().putString(appId, stored.toString()).apply()
        listeners.filter { it.appId == appId }.forEach { it.listener.onScopeChanged(AppletScopeBean(bean.scope, bean.status)) }
    }

    /** Keeps the final outcome of a request for [scope]: allowed, or refused (also when the system refused). */
    fun authResultCallback(scope: String, granted: Boolean) {
        val current = getAppletScopeList(false).firstOrNull { it.scope == scope }?.status
        val status = when {
            !granted -> Status.DISALLOW
            current?.isAtLeastAllowWhenUsing == true -> current
            else -> Status.ALLOW
        }
        updateAppletScope(AppletScopeBean(scope, status))
    }

    /**
     * The applet's own check before the system is asked for [permissions]: [callback] gets false
     * when the applet keeps a refusal for one of them, else true.
     */
    fun preRequestAuth(permissions: Array<String>, callback: (Boolean) -> Unit) {
        val stored = getAppletScopeList(false)
        callback(permissions.none { permission -> stored.firstOrNull { it.scope == permission }?.status == Status.DISALLOW })
    }

    /** Whether the user allowed the bean's scope. */
    fun isAllowed(bean: AppletScopeBean): Boolean =
        getAppletScopeList(false).firstOrNull { it.scope == bean.scope }?.isAllow == true

    /** The bean for a scope name the runtime knows, or null for any other name. */
    fun isScopeValid(scope: String): AppletScopeBean? = AppletScopeBean.getBean(scope)

    fun registerScopeChange(listener: AppletScopeListener) {
        listeners.add(Registration(appId, this, listener))
    }

    /** Drops every listener this manager registered. */
    fun unregisterScopeChange() {
        listeners.removeAll { it.owner === this }
    }

    /** Closes an open question and drops this manager's listeners. */
    fun release() {
        dialog?.dismiss()
        dialog = null
        unregisterScopeChange()
    }

    fun requestScope(host: Host, request: ScopeRequest, callback: (Boolean) -> Unit) {
        requestScope(host.activity, host.finAppInfo, host.finAppConfig, request, callback)
    }

    /**
     * Answers at once from the stored answers where every scope was answered before; else asks
     * the user (or allows all when the host set automatic authorization) and keeps the answers.
     * [callback] gets true only when every requested scope is allowed.
     */
    fun requestScope(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        finAppConfig: FinAppConfig,
        request: ScopeRequest,
        callback: (Boolean) -> Unit
    ) {
        val param = ScopeRequestChainParam(activity, finAppInfo, finAppConfig, this, request)
        val stored = getAppletScopeList(false)
        val iterator = request.requestScopeList.listIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val answered = stored.firstOrNull { it.scope == item.scope } ?: continue
            if (request.alwaysRequest || ScopeRequest.defaultAlwaysRequestScopeNames.contains(item.scope)) continue
            param.allow = param.allow && answered.isAllow
            iterator.remove()
        }
        if (request.requestScopeList.isEmpty()) {
            callback(param.allow)
            return
        }
        param.chainCallback = object : IScopeRequestChainCallback {
            override fun onRequestDone(result: ScopeRequestChainResult) {
                callback(result.allow)
            }
        }
        val processor = ScopeRequestChainProcessor()
        processor.addNode(ScopeCheckAutoAuthorizeChainNode())
        processor.addNode(AskUserNode())
        processor.start(param)
    }

    /** The last step: asks the user for the scopes left in the request and keeps the answers. */
    private inner class AskUserNode : AbsScopeChainNode() {
        override fun process(param: ScopeRequestChainParam) {
            val activity = param.activity
            activity.runOnUiThread {
                if (activity.isFinishing) {
                    callbackOrNext(param, ScopeRequestChainResult())
                    return@runOnUiThread
                }
                val beans = param.scopeRequest.requestScopeList
                val message = beans.joinToString("\n") { "· " + activity.getString(labelOf(it.scope)) }
                val name = param.finAppInfo.appTitle.orEmpty()
                var answered = false
                fun answer(allow: Boolean) {
                    if (answered) return
                    answered = true
                    dialog = null
                    for (bean in beans) {
                        bean.status = if (allow) Status.ALLOW else Status.DISALLOW
                        updateAppletScope(bean)
                    }
                    val result = ScopeRequestChainResult()
                    result.allow = param.allow && allow
                    callbackOrNext(param, result)
                }
                dialog = AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.fin_applet_scope_request_title, name))
                    .setMessage(message)
                    .setPositiveButton(R.string.fin_applet_scope_allow) { _, _ -> answer(true) }
                    .setNegativeButton(R.string.fin_applet_scope_reject) { _, _ -> answer(false) }
                    .setOnCancelListener { answer(false) }
                    .show()
            }
        }
    }

    private fun readStored(): JSONObject =
        prefs.getString(appId, null)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()

    private class Registration(val appId: String, val owner: AppletScopeManager, val listener: AppletScopeListener)

    companion object {
        private const val PREFS_NAME = "fin_applet_scope"

        private val listeners = CopyOnWriteArrayList<Registration>()

        private fun statusOf(name: String): Status =
            Status.values().firstOrNull { it.name == name } ?: Status.UNSET

        private fun labelOf(scope: String): Int = when (scope) {
            "scope.userInfo" -> R.string.fin_applet_scope_user_info
            "scope.userLocation" -> R.string.fin_applet_scope_user_location
            "scope.userLocationBackground" -> R.string.fin_applet_scope_user_location_background
            "scope.record" -> R.string.fin_applet_scope_record
            "scope.writePhotosAlbum" -> R.string.fin_applet_scope_write_photos_album
            "scope.camera" -> R.string.fin_applet_scope_camera
            "scope.bluetooth" -> R.string.fin_applet_scope_bluetooth
            "scope.addPhoneContact" -> R.string.fin_applet_scope_add_phone_contact
            "scope.addPhoneCalendar" -> R.string.fin_applet_scope_add_phone_calendar
            else -> R.string.fin_applet_scope_get_phone_number
        }
    }
}
