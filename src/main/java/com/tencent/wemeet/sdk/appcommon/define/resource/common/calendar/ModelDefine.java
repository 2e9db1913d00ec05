/*
 * Holds the integer codes for calendar messages: a result-code set, synchronous call functions,
 * events and asynchronous call functions. Each group is bound by one source-retained IntDef
 * annotation that only lint reads. Every group numbers from 0, so values collide across groups,
 * and the annotation on a parameter or field is what ties an int to its group. The WriteCal events
 * and the async call functions run in the same order, which keeps a fixed offset between them.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.calendar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Success is 0, and Repeat (1) and Failed (2) are the two non-success results.
     */
    public final static int CalendarMessage_kErrorCodeSucc = 0;
    public final static int CalendarMessage_kErrorCodeRepeat = 1;
    public final static int CalendarMessage_kErrorCodeFailed = 2;
    public final static int CalendarMessage_kCallFuncUploadCalendarURLs = 0;
    public final static int CalendarMessage_kCallFuncCollectMeetingItems = 1;
    public final static int CalendarMessage_kCallFuncCompletedCollectMeetingItems = 2;
    /**
     * AsyncTaskResult (3) has no event of its own, so from here on call-function codes no longer
     * match same-named event codes; SetCalendarId, for instance, is call function 4 but event 7.
     */
    public final static int CalendarMessage_kCallFuncAsyncTaskResult = 3;
    public final static int CalendarMessage_kCallFuncWriteCalSetCalendarId = 4;
    public final static int CalendarMessage_kCallFuncWriteCalDeleteAllHistoryEvents = 5;
    public final static int CalendarMessage_kCallFuncWriteCalNotifySyncGrantedChose = 6;
    public final static int CalendarMessage_kCallFuncWriteGenerateEventDetailExt = 7;
    public final static int CalendarMessage_kEventUploadCalendarUrls = 0;
    public final static int CalendarMessage_kEventCollectMeetingItems = 1;
    public final static int CalendarMessage_kEventCompletedCollectMeetingItems = 2;
    /**
     * The four WriteCal sync events here (3 to 6) follow the same order as async call functions 0
     * to 3, so each event equals its async call function plus 3; for example AllDataSync is async
     * 1 and event 4.
     */
    public final static int CalendarMessage_kEventWriteCalGetWriteCalendars = 3;
    public final static int CalendarMessage_kEventWriteCalAllDataSync = 4;
    public final static int CalendarMessage_kEventWriteCalSingleDataSync = 5;
    public final static int CalendarMessage_kEventWriteCalNotRepeatSingleDataSync = 6;
    public final static int CalendarMessage_kEventWriteCalSetCalendarId = 7;
    public final static int CalendarMessage_kEventWriteCalDeleteAllHistoryEvents = 8;
    public final static int CalendarMessage_kEventOnSyncPermissionGrantedChose = 9;
    public final static int CalendarMessage_kEventWriteGenerateEventDetailExt = 10;
    /**
     * Async codes form their own space from 0, so async 0 and synchronous call function 0
     * (UploadCalendarURLs) share a value, and only the annotation separates them.
     */
    public final static int CalendarMessage_kAsyncCallFuncWriteCalGetWriteCalendars = 0;
    public final static int CalendarMessage_kAsyncCallFuncWriteCalAllDataSync = 1;
    public final static int CalendarMessage_kAsyncCallFuncWriteCalSingleDataSync = 2;
    public final static int CalendarMessage_kAsyncCallFuncWriteCalNotRepeatSingleDataSync = 3;
    @IntDef({CalendarMessage_kErrorCodeSucc, CalendarMessage_kErrorCodeRepeat, CalendarMessage_kErrorCodeFailed})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCalendarMessageWriteMeetingToCalendarErrorCode {}

    @IntDef({CalendarMessage_kEventUploadCalendarUrls, CalendarMessage_kEventCollectMeetingItems, CalendarMessage_kEventCompletedCollectMeetingItems, CalendarMessage_kEventWriteCalGetWriteCalendars, CalendarMessage_kEventWriteCalAllDataSync, CalendarMessage_kEventWriteCalSingleDataSync, CalendarMessage_kEventWriteCalNotRepeatSingleDataSync, CalendarMessage_kEventWriteCalSetCalendarId, CalendarMessage_kEventWriteCalDeleteAllHistoryEvents, CalendarMessage_kEventOnSyncPermissionGrantedChose, CalendarMessage_kEventWriteGenerateEventDetailExt})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCalendarMessageCalendarMessageEvent {}

    @IntDef({CalendarMessage_kAsyncCallFuncWriteCalGetWriteCalendars, CalendarMessage_kAsyncCallFuncWriteCalAllDataSync, CalendarMessage_kAsyncCallFuncWriteCalSingleDataSync, CalendarMessage_kAsyncCallFuncWriteCalNotRepeatSingleDataSync})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCalendarMessageCalendarMessageCallAsyncFunc {}

    @IntDef({CalendarMessage_kCallFuncUploadCalendarURLs, CalendarMessage_kCallFuncCollectMeetingItems, CalendarMessage_kCallFuncCompletedCollectMeetingItems, CalendarMessage_kCallFuncAsyncTaskResult, CalendarMessage_kCallFuncWriteCalSetCalendarId, CalendarMessage_kCallFuncWriteCalDeleteAllHistoryEvents, CalendarMessage_kCallFuncWriteCalNotifySyncGrantedChose, CalendarMessage_kCallFuncWriteGenerateEventDetailExt})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCalendarMessageCalendarMessageCallFunc {}

}
