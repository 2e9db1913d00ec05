/*
 * Process-wide source of permission wording and of the notify-enabled flag. Both are pushed in by
 * the service event handlers; the main process answers from this local state, while the web
 * process asks for it through blocking calls to suspend queries. registerCallback must run first
 * to start the privacy service and expose queryPermissionRes through ServiceServer.
 */
package com.tencent.wemeet.sdk.privacy

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.remote.ServiceServer
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.runBlocking

object PrivacyPermissionManager : ServiceServer.PermissionResourceCallback {

    /**
     * Built on first use, which reads string resources through the application context.
     */
    private val wordingLazy = lazy { PermissionWordingHolder() }
    private val wordingHolder: PermissionWordingHolder by wordingLazy

    private val privacyServiceLazy = lazy { PrivacyPersonalServiceFactory.createPersonalService() }
    private val privacyService: Service by privacyServiceLazy

    /**
     * Stays false until an enable event arrives.
     */
    private var permissionNotifyEnabled = false

    private fun initService() {
        privacyService.call(0, null, null)
    }

    /**
     * Applies the wording to the passed instance; the wording event handler passes this object
     * itself.
     */
    internal fun updateWording(control: PrivacyPermissionManager, arguments: Variant.Map) {
        control.applyWording(arguments)
    }

    internal fun setPermissionNotifyEnabled(enabled: Boolean) {
        permissionNotifyEnabled = enabled
    }

    private fun applyWording(arguments: Variant.Map) {
        // Replaces the whole table, so permissions missing from the event lose their default
        // wording.
        wordingHolder.wordingMap = arguments.copy()
    }

    val isPermissionNotifyEnabled: Boolean
        get() = if (ProcessUtil.isWebProcess(AppContextHolder.application)) {
            // runBlocking holds the calling thread until the query returns.
            runBlocking { queryPermissionNotifyEnable() }
        } else {
            permissionNotifyEnabled
        }

    fun registerCallback() {
        initService()
        ServiceServer.permissionResourceCallback = this
    }

    fun getPermissionWording(permission: String): Pair<String, String> {
        if (ProcessUtil.isWebProcess(AppContextHolder.application)) {
            return runBlocking { queryPermissionWording(permission) }
        } else {
            // The first key found inside the permission, ignoring case, wins; for example
            // "android.permission.CALL_PHONE" contains "call_phone".
            wordingHolder.wordingMap.keys().forEach {
                if (permission.contains(it.asString(), true)) {
                    wordingHolder.wordingMap.getMap(it.asString())?.let { item ->
                        return Pair(item.getString("title"), item.getString("content"))
                    }
                }
            }
        }
        // Only a main-process miss reaches here; callers then get an empty title and content.
        LoggerHolder.log(
            1, LogTag.DEFAULT.name,
            "not found wording $permission, $wordingHolder", null, "unknown_file", "unknown_method", 0
        )
        return Pair("", "")
    }

    override fun queryPermissionRes(
        permission: String
    ): MutableMap<Any, Any> {
        // The "enable" key returns the flag with the literal strings "title" and "content" in
        // place of looked-up wording.
        if (permission == "enable") {
            return mutableMapOf(
                "enable" to isPermissionNotifyEnabled,
                "title" to "title",
                "content" to "content"
            )
        }
        val wording = getPermissionWording(permission)
        return mutableMapOf(
            "title" to wording.first, "content" to wording.second, "enable" to isPermissionNotifyEnabled
        )
    }
}
