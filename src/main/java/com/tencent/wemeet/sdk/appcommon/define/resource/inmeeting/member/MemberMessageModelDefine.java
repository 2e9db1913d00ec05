/*
 * Declares integer codes for member-message events and call functions, each set with its own
 * lint-checked IntDef. The sets are not one-to-one: events run from 0 to 5 and call functions from
 * 0 to 4. From value 4 on, the names at the same number no longer correspond.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.member;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MemberMessageModelDefine {

    /**
     * Event value 4 (self attendee count) has no call-function counterpart. The company-contacts
     * query is 5 as an event but 4 as a call function.
     */
    public static final int MemberMsg_kEventCallMoveToWaitingRoom = 0;
    public static final int MemberMsg_kEventCallWebinarAttendeeTotalCountChanged = 1;
    public static final int MemberMsg_kEventGetMemberPanelistCount = 2;
    public static final int MemberMsg_kEventGetMemberAttendeeCount = 3;
    public static final int MemberMsg_kEventGetMemberSelfAttendeeCount = 4;
    public static final int MemberMsg_kEventQueryIsCompanyContactsShowing = 5;

    /**
     * Source-retained, so this is a build-time lint check only. The six event constants are its
     * whole accepted set.
     */
    @IntDef({
            MemberMsg_kEventCallMoveToWaitingRoom,
            MemberMsg_kEventCallWebinarAttendeeTotalCountChanged,
            MemberMsg_kEventGetMemberPanelistCount,
            MemberMsg_kEventGetMemberAttendeeCount,
            MemberMsg_kEventGetMemberSelfAttendeeCount,
            MemberMsg_kEventQueryIsCompanyContactsShowing})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMemberMsgMemberMsgCallEvent {
    }


    /**
     * These are called functions, not events: the webinar attendee count change is fired by call 1
     * and reported by event 1.
     */
    public static final int MemberMsg_kCallMoveToWaitingRoom = 0;
    public static final int MemberMsg_kCallFireWebinarAttendeeTotalCountChangedEvent = 1;
    public static final int MemberMsg_kCallFuncGetMemberPanelistCount = 2;
    public static final int MemberMsg_kCallFuncGetMemberAttendeeCount = 3;
    public static final int MemberMsg_kCallFuncIsCompanyContactsShowing = 4;

    /**
     * The trailing comma after the last entry is legal array-initializer syntax and adds no
     * member; the list holds the five call functions 0 to 4.
     */
    @IntDef({
            MemberMsg_kCallMoveToWaitingRoom,
            MemberMsg_kCallFireWebinarAttendeeTotalCountChangedEvent,
            MemberMsg_kCallFuncGetMemberPanelistCount,
            MemberMsg_kCallFuncGetMemberAttendeeCount,
            MemberMsg_kCallFuncIsCompanyContactsShowing,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMemberMsgMemberMsgCallFunc {
    }

}
