/*
 * Defines integer codes for three meeting-control models: the docking window for IM and the member
 * list, the one-person overtime alert, and violation reporting. Each group splits into enumerated
 * sets such as tabs, window states, events and call functions, and each set is led by an empty
 * annotation that the compiler discards. Numbering restarts at 0 in every set.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.meeting_ctrl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDockWndTabType {
    }

    public static final int MeetingDockWnd_kTabMemberList = 0;
    public static final int MeetingDockWnd_kTabWaitingRoom = 1;
    public static final int MeetingDockWnd_kTabUnJoined = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDockWndDockWndEvent {
    }

    /**
     * Dock window events and call functions are numbered independently. ShowWnd is event 0 but
     * call function 1, PopDock is event 1 but call function 3, and SwitchTab is event 5 but call
     * function 9, so a code from one set cannot be used in the other.
     */
    public static final int MeetingDockWnd_kEventShowWnd = 0;
    public static final int MeetingDockWnd_kEventPopDock = 1;
    public static final int MeetingDockWnd_kEventIMStateChanged = 2;
    public static final int MeetingDockWnd_kEventMemberListStateChanged = 3;
    public static final int MeetingDockWnd_kEventCanDock = 4;
    public static final int MeetingDockWnd_kEventSwitchTab = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDockWndWindowState {
    }

    public static final int MeetingDockWnd_kWindowStateNone = 0;
    public static final int MeetingDockWnd_kWindowStateDocked = 1;
    public static final int MeetingDockWnd_kWindowStatePopped = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDockWndWindowType {
    }

    public static final int MeetingDockWnd_kWindowTypeIM = 0;
    public static final int MeetingDockWnd_kWindowTypeMemberList = 1;
    /**
     * End is 2, one past the last real window type. That equals the number of types before it (IM
     * and MemberList), so it can bound a loop or size an array indexed by window type.
     */
    public static final int MeetingDockWnd_kWindowTypeEnd = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingDockWndDockWndCallFunc {
    }

    public static final int MeetingDockWnd_kCallFuncGetWndState = 0;
    public static final int MeetingDockWnd_kCallFuncShowWnd = 1;
    public static final int MeetingDockWnd_kCallFuncDisposeWnd = 2;
    public static final int MeetingDockWnd_kCallFuncPopDock = 3;
    public static final int MeetingDockWnd_kCallFuncActivateWnd = 4;
    public static final int MeetingDockWnd_kCallFuncEnterFullScreen = 5;
    public static final int MeetingDockWnd_kCallFuncLeaveFullScreen = 6;
    public static final int MeetingDockWnd_kCallFuncLeaveMeeting = 7;
    public static final int MeetingDockWnd_kCallFuncGetCanDock = 8;
    public static final int MeetingDockWnd_kCallFuncSwitchTab = 9;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOnePersonOvertimeOnePersonOvertimeEvent {
    }

    public static final int OnePersonOvertime_kEventShowOnePersonOvertimeAlert = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOnePersonOvertimeOnePersonOvertimeCallFunc {
    }

    /**
     * ShowOnePersonOvertimeAlert is 0 in both the event set and this call-function set; the other
     * three call functions have no matching event.
     */
    public static final int OnePersonOvertime_kCallFuncShowOnePersonOvertimeAlert = 0;
    public static final int OnePersonOvertime_kCallFuncEndOvertimeCheck = 1;
    public static final int OnePersonOvertime_kCallFuncSetOvertimeCheckAbility = 2;
    public static final int OnePersonOvertime_kCallFuncStartOvertimeCheck = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetReportViolationReportViolationCallFunc {
    }

    public static final int ReportViolation_kCallFuncQueryReportViolationUrl = 0;
    public static final int ReportViolation_kCallFuncQueryInformUrl = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetReportViolationReportViolationEvent {
    }

    public static final int ReportViolation_kEventRefreshReportStatus = 0;

}
