/*
 * Defines one call-function code and one event code for the PeriodMeetingMessage channel, and both
 * are 0. They are told apart by the group they belong to, not by value, and each annotation only
 * tags its group in source.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.period_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for works and their channels
///
/// PeriodMeetingMessage
public class ModelDefine {

    /// Enums for PeriodMeetingMessage
    public static final int PeriodMeetingMessage_kCallFuncSubPeriodCanceled = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPeriodMeetingMessagePeriodMeetingCallFunc {}
    public static final int PeriodMeetingMessage_kEventSubPeriodCanceled = 0;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPeriodMeetingMessageRecordEvent {}
}
