/*
 * Stores report events for one API address in a JSON list keyed by event id, keeping a count that
 * tracks the list size when it is known.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.log.FLog

// Event Report
internal class ApiEventStore(context: Context, val apiUrl: String) : JsonListStore<ReportEvent>(context) {
    override fun getBasePath() = "/reportevent/$apiUrl"

    override fun keyOf(event: ReportEvent): String {
        return event.id
    }

    override fun parseItem(str: String): ReportEvent? {
        // A line that fails to parse is logged with its raw text and yields null instead of
        // throwing.
        return try {
            gson.fromJson(str, ReportEvent::class.java)
        } catch (e: Exception) {
            FLog.e("ReportEventStore", "convert2SingleModel error\n$str", e)
            e.printStackTrace()
            null
        }
    }

    /**
     * Null means unknown: add increments only a known count, removal resets it to null, and
     * writeAll or readFile set it to the list size.
     */
    var count: Int? = null

    @Synchronized
    fun add(event: ReportEvent) {
        count = count?.plus(1)
        super.appendItem(event)
    }

    @Synchronized
    override fun removeByKey(key: String) {
        count = null
        super.removeByKey(key)
    }

    @Synchronized
    override fun writeAll(list: List<ReportEvent>) {
        count = list.size
        super.writeAll(list)
    }

    @Synchronized
    override fun readFile(key: String): List<ReportEvent>? {
        val list = super.readFile(key)
        count = list?.size
        return list
    }
}
