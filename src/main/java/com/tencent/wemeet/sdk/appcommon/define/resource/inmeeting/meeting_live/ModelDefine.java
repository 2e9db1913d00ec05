/*
 * Defines the integer codes for a meeting's live-streaming features in two parallel sets: event
 * codes and call-function codes. Each set has an IntDef annotation with source retention, so
 * Android lint can flag an annotated int that is not one of the listed constants. The compiler
 * drops the annotation, so nothing checks these values at run time. The two sets use the same
 * suffixes and the same values from 0 to 11, but their last entries differ.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.meeting_live;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * The list exists only for lint at build time. A parameter or field carrying this annotation
     * can still receive any int at run time, including codes from the call-function set below.
     */
    @IntDef({MeetingLive_kEventLiveStreamIsOn,
            MeetingLive_kEventQueryLiveStatus,
            MeetingLive_kEventDeleteLiveRecord,
            MeetingLive_kEventGetCustomLivePushInfo,
            MeetingLive_kEventGetCustomLiveCheckIsOn,
            MeetingLive_kEventStartingLive,
            MeetingLive_kEventStoppingLive,
            MeetingLive_kEventStartLiveComplete,
            MeetingLive_kEventStopLiveComplete,
            MeetingLive_kEventLiveInfoChange,
            MeetingLive_kEventLivePermissionChange,
            MeetingLive_kEventDeleteLiveRecordComplete,
            MeetingLive_kEventPremeetingScheduleInternalStateChanged})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingLiveMeetingLiveEvent {
    }

    /**
     * Event codes run from 0 to 11 without gaps. Each one has the same value as the call-function
     * constant with the same suffix.
     */
    public static final int MeetingLive_kEventLiveStreamIsOn = 0;
    public static final int MeetingLive_kEventQueryLiveStatus = 1;
    public static final int MeetingLive_kEventDeleteLiveRecord = 2;
    public static final int MeetingLive_kEventGetCustomLivePushInfo = 3;
    public static final int MeetingLive_kEventGetCustomLiveCheckIsOn = 4;
    public static final int MeetingLive_kEventStartingLive = 5;
    public static final int MeetingLive_kEventStoppingLive = 6;
    public static final int MeetingLive_kEventStartLiveComplete = 7;
    public static final int MeetingLive_kEventStopLiveComplete = 8;
    public static final int MeetingLive_kEventLiveInfoChange = 9;
    public static final int MeetingLive_kEventLivePermissionChange = 10;
    public static final int MeetingLive_kEventDeleteLiveRecordComplete = 11;
    /**
     * This entry jumps from 11 to 18, so 12 to 17 name no event. Its call-function counterpart is
     * 17, so the two codes for this suffix cannot be converted by equal value.
     */
    public static final int MeetingLive_kEventPremeetingScheduleInternalStateChanged = 18;


    /**
     * Lists the same thirteen suffixes as the event annotation, in the same order, but it is
     * checked separately: lint rejects an event constant where this annotation is required.
     */
    @IntDef({MeetingLive_kCallFuncLiveStreamIsOn,
            MeetingLive_kCallFuncQueryLiveStatus,
            MeetingLive_kCallFuncDeleteLiveRecord,
            MeetingLive_kCallFuncGetCustomLivePushInfo,
            MeetingLive_kCallFuncGetCustomLiveCheckIsOn,
            MeetingLive_kCallFuncStartingLive,
            MeetingLive_kCallFuncStoppingLive,
            MeetingLive_kCallFuncStartLiveComplete,
            MeetingLive_kCallFuncStopLiveComplete,
            MeetingLive_kCallFuncLiveInfoChange,
            MeetingLive_kCallFuncLivePermissionChange,
            MeetingLive_kCallFuncDeleteLiveRecordComplete,
            MeetingLive_kCallFuncPremeetingScheduleInternalStateChanged})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingLiveMeetingLiveCallFunc {
    }

    public static final int MeetingLive_kCallFuncLiveStreamIsOn = 0;
    public static final int MeetingLive_kCallFuncQueryLiveStatus = 1;
    public static final int MeetingLive_kCallFuncDeleteLiveRecord = 2;
    public static final int MeetingLive_kCallFuncGetCustomLivePushInfo = 3;
    public static final int MeetingLive_kCallFuncGetCustomLiveCheckIsOn = 4;
    public static final int MeetingLive_kCallFuncStartingLive = 5;
    public static final int MeetingLive_kCallFuncStoppingLive = 6;
    public static final int MeetingLive_kCallFuncStartLiveComplete = 7;
    public static final int MeetingLive_kCallFuncStopLiveComplete = 8;
    public static final int MeetingLive_kCallFuncLiveInfoChange = 9;
    public static final int MeetingLive_kCallFuncLivePermissionChange = 10;
    public static final int MeetingLive_kCallFuncDeleteLiveRecordComplete = 11;
    /**
     * This is the only call-function value that differs from its event twin (17 against 18).
     * Mapping a call function to an event by number therefore finds no event for 17.
     */
    public static final int MeetingLive_kCallFuncPremeetingScheduleInternalStateChanged = 17;

}
