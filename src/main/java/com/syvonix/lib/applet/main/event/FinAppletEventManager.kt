package com.syvonix.lib.applet.main.event

import com.syvonix.lib.applet.modules.log.FLog

/** Keeps an applet's load events in the order they came, each with the time it happened and any extra data. */
class FinAppletEventManager {
    class Record(val appId: String, val extraData: String?, val event: String, val time: Long)

    val records = java.util.concurrent.CopyOnWriteArrayList<Record>()

    fun record(appId: String, event: String, time: Long) = record(appId, null, event, time)

    fun record(appId: String, extraData: String?, event: String, time: Long) {
        records.add(Record(appId, extraData, event, time))
        FLog.d("FinAppletEventManager", "$appId $event $time ${extraData.orEmpty()}")
    }
}
