/*
 * Persists applets as one file per id and keeps them apart by applet type: release applets sit
 * directly under /applet while other types go into a subfolder named after the type value, and
 * access is synchronized on the store.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

internal class AppletStore(context: Context, useCache: Boolean) : CachedStore<FinApplet>(context, useCache) {

    override fun getBasePath() = "/applet"
    override fun getId(obj: FinApplet): String {
        return obj.id
    }

    override fun getSubKey(obj: FinApplet): String? {
        val type = obj.appletType
        return if (type.isNullOrEmpty()) {
            null
        } else {
            getTypeValue(FinAppletType.parse(type))
        }
    }

    /**
     * RELEASE maps to no subKey, so a release applet with id x is the file /applet/x while another
     * type's applet is /applet/<type value>/x.
     */
    fun getTypeValue(type: FinAppletType): String? {
        return if (type === FinAppletType.RELEASE) null else type.value
    }

    @Deprecated("", ReplaceWith("load(id, appType)"))
    @Synchronized
    override fun get(key: String): FinApplet? {
        return super.get(key)
    }

    override fun parse(json: String): FinApplet? {
        return gson.fromJson(json, FinApplet::class.java)
    }

    fun saveWithTimestamp(obj: FinApplet) {
        // Stamps timeLastUsed with the current epoch milliseconds before writing.
        obj.timeLastUsed = System.currentTimeMillis()
        super.save(obj)
    }

    @Synchronized
    override fun getAll(): List<FinApplet>? {
        return super.getAll()
    }

    @Synchronized
    fun fetchByType(id: String, appType: FinAppletType, invalidateCache: Boolean): FinApplet? {
        return super.fetch(id, getTypeValue(appType), invalidateCache)
    }

    @Synchronized
    override fun remove(key: String) {
        super.remove(key)
    }

    @Synchronized
    fun load(id: String, appType: FinAppletType): FinApplet? {
        return super.loadWithSubKey(id, getTypeValue(appType))
    }

    @Synchronized
    override fun clear() {
        super.clear()
    }
}
