/*
 * Declares the storage contract for report events: reading and saving a batch per applet, one
 * record method per event kind, and a generic saveRecord for ReportRecord types. Every record
 * method starts with the same seven applet-identifying parameters, appId through apiServer, and
 * ends with eventCount. The methods differ only in the event-specific values between those two
 * ends, such as timestamp, duration, delay, eventName, eventData and extraData.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.db.entity.ReportEvent

interface ReportEventStore {

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    fun queryEvents(appId: String, limit: Int): List<ReportEvent>?

    fun saveEvents(appId: String, events: List<ReportEvent>)

    /**
     * Here timestamp comes before eventName, while recordAppletStartFailEvent and
     * recordSandboxCrashEvent take eventName first; the types differ, so a swapped call fails to
     * compile.
     */
    fun recordCustomDataEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventName: String,
        eventCount: Int
    )

    fun recordAppletShareEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventCount: Int
    )

    /**
     * eventCount defaults to 0, which makes this the only record method where it may be omitted.
     */
    fun recordAppletLaunchEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventCount: Int = 0
    )

    fun recordElementClickEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventCount: Int
    )

    fun recordAppletShowEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventCount: Int
    )

    /**
     * eventName and eventData are both Strings, so passing them in the wrong order still compiles.
     */
    fun recordPageShowEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        eventData: String,
        timestamp: Long,
        eventCount: Int
    )

    fun recordAccessExceptionEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        eventData: String,
        timestamp: Long,
        eventCount: Int
    )

    /**
     * Differs from recordPageShowEvent only by the duration parameter placed after timestamp.
     */
    fun recordPageHideEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        eventData: String,
        timestamp: Long,
        duration: Long,
        eventCount: Int
    )

    /**
     * Takes the same parameters in the same order as recordPageHideEvent.
     */
    fun recordPageLoadEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        eventData: String,
        timestamp: Long,
        duration: Long,
        eventCount: Int
    )

    /**
     * Carries both duration and delay, two adjacent Longs, so the compiler does not check their
     * order at call sites.
     */
    fun recordAppletCloseEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        duration: Long,
        delay: Long,
        eventData: String,
        eventCount: Int
    )

    fun recordAppletHideEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        duration: Long,
        eventData: String,
        eventCount: Int
    )

    /**
     * Has the most parameters; eventData and extraData are adjacent Strings whose order the
     * compiler cannot check.
     */
    fun recordAppletStartEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        eventName: String,
        duration: Long,
        eventData: String,
        extraData: String,
        eventCount: Int
    )

    fun recordAppletStartFailEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        timestamp: Long,
        eventCount: Int
    )

    /**
     * extraData comes after timestamp here, but after eventData in recordAppletStartEvent.
     */
    fun recordApmMonitorEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        eventData: String,
        timestamp: Long,
        extraData: String,
        eventCount: Int
    )

    fun recordSandboxCrashEvent(
        appId: String,
        appVersion: String,
        sequence: Int,
        isGrayVersion: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        eventName: String,
        timestamp: Long,
        eventCount: Int
    )

    /**
     * Accepts any type marked with ReportRecord; that bound is the only check, since ReportRecord
     * declares no members.
     */
    fun <T : ReportRecord> saveRecord(reportRecord: T)

    /**
     * An empty marker interface that lets a type be passed to saveRecord.
     */
    interface ReportRecord
}
