package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.db.entity.ReportEvent

/**
 * Storage for report events, scoped by app, version, sequence, gray flag, framework version, group
 * and API server.
 */
interface ReportEventStore {

    /**
     * Returns at most limit events for the app; a null return is allowed.
     */
    fun queryEvents(appId: String, limit: Int): List<ReportEvent>?

    fun saveEvents(appId: String, events: List<ReportEvent>)

    /**
     * The overloads differ only in which optional fields they carry: event name, data, duration,
     * delay or extra data.
     */
    fun insertEvent(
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

    /**
     * Carries no event name, only the identifying fields, timestamp and count.
     */
    fun insertEvent(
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

    fun updateEvent(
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

    fun deleteEvent(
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

    fun markEventUploaded(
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
     * This overload is called from ReportWithSequenceLambda, with eventData placed after
     * eventName.
     */
    fun insertEvent(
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

    fun updateEvent(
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
     * This updateEvent form with duration is the one ReportWithExtrasLambda calls.
     */
    fun insertEvent(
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

    fun updateEvent(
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
     * Both duration and delay are taken here, with eventData after them rather than after
     * eventName.
     */
    fun insertEvent(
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

    fun insertEvent(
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
     * The timestamp comes before eventName here, unlike the overloads that put eventName first.
     */
    fun insertEvent(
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

    /**
     * Same types as the earlier name-only overload but a different parameter order, so callers
     * must pass arguments in this order.
     */
    fun insertEvent(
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

    fun insertEvent(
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

    /**
     * This updateEvent form is the one ReportWithTimestampLambda calls.
     */
    fun updateEvent(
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
     * Accepts any ReportRecord type; ReportRecord declares no members of its own.
     */
    fun <T : ReportRecord> saveRecord(reportRecord: T)

    interface ReportRecord
}
