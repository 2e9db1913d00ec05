/*
 * Reads and writes a per-applet debug flag kept in the extended-info records of StoreManager,
 * keyed by the app id given to the constructor.
 */
package com.syvonix.lib.applet.debug

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.db.entity.FinAppletExtInfo
import com.syvonix.lib.applet.cache.AppletExtInfoStore
import com.syvonix.lib.applet.cache.StoreManager

class AppletDebugStore(
    context: Context,
    private val appId: String
) {

    private val database = StoreManager.getInstance(context.applicationContext as Application)

    /**
     * Fetches the store from the database on every access.
     */
    private val dao: AppletExtInfoStore
        get() = database.appletExtInfoStore

    /**
     * Creates a record when none exists, and saves an existing one only when the flag actually
     * changes.
     */
    fun setDebugEnabled(enabled: Boolean) {
        val appletExtInfo = dao.get(appId)
        if (appletExtInfo == null) {
            val cache = FinAppletExtInfo(appId, enabled)
            dao.save(cache)
        } else if (appletExtInfo.enableDebug != enabled) {
            appletExtInfo.enableDebug = enabled
            dao.save(appletExtInfo)
        }
    }

    /**
     * 获取调试开关时主键不一定存在，对应的记录也不一定存在
     */
    fun isDebugEnabled(): Boolean {
        // A missing record reads as false.
        return dao.get(appId)?.enableDebug ?: false
    }
}
