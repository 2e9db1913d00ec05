/*
 * Integer codes for the raise-hand views: where tips are placed, the load-more state and section
 * kind of the raised-hand member list, and the actions of that list's menu. Each group pairs
 * static final int constants with an androidx IntDef annotation of SOURCE retention, so lint
 * rejects other ints at annotated fields or parameters while nothing of the annotation remains at
 * run time. The constants are compile-time ints that Java inlines into every caller, so changing a
 * value needs every user recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.raise_hand;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    @IntDef(value = { RaiseHandTips_kPositionTopMember, RaiseHandTips_kPositionBottomMember, RaiseHandTips_kPositionScreenToolbar })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRaiseHandTipsPosition {
    }

    /**
     * Positions count from 0, so an int field that is never assigned defaults to
     * RaiseHandTips_kPositionTopMember rather than to some value outside the set.
     */
    public static final int RaiseHandTips_kPositionTopMember = 0;
    public static final int RaiseHandTips_kPositionBottomMember = 1;
    public static final int RaiseHandTips_kPositionScreenToolbar = 2;

    @IntDef(value = { RaiseHandMemberList_kStateEnd, RaiseHandMemberList_kStateLoading })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRaiseHandMemberListLoadMoreState {
    }

    /**
     * The same zero default applies here: an unset load-more state reads as
     * RaiseHandMemberList_kStateEnd, not as loading.
     */
    public static final int RaiseHandMemberList_kStateEnd = 0;
    public static final int RaiseHandMemberList_kStateLoading = 1;

    @IntDef(value = { RaiseHandMemberList_kSectionInvaild, RaiseHandMemberList_kSectionPanelist, RaiseHandMemberList_kSectionAttendee })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRaiseHandMemberListListSectionType {
    }

    /**
     * A zero-initialised section int reads as RaiseHandMemberList_kSectionInvaild until it is set;
     * the two real sections are 1 and 2.
     */
    public static final int RaiseHandMemberList_kSectionInvaild = 0;
    public static final int RaiseHandMemberList_kSectionPanelist = 1;
    public static final int RaiseHandMemberList_kSectionAttendee = 2;

    @IntDef(value = { RaiseHandListMenu_kActionTypePutHandsDown, RaiseHandListMenu_kActionTypeCheckAvatar, RaiseHandListMenu_kActionTypeMute, RaiseHandListMenu_kActionTypeUnMute, RaiseHandListMenu_kActionTypePstnMute, RaiseHandListMenu_kActionTypePstnUnMute, RaiseHandListMenu_kActionTypePrivateChat, RaiseHandListMenu_kActionTypeRename, RaiseHandListMenu_kActionTypeSetCoHost, RaiseHandListMenu_kActionTypeChangeHost, RaiseHandListMenu_kActionTypeSetAttendee, RaiseHandListMenu_kActionTypeKickout, RaiseHandListMenu_kActionTypeReportViolation, RaiseHandListMenu_kActionTypeStopVideo, RaiseHandListMenu_kActionTypeRecordUnable, RaiseHandListMenu_kActionTypeRecordEnable, RaiseHandListMenu_kActionTypeAllowTalk, RaiseHandListMenu_kActionTypeNotAllowTalk, RaiseHandListMenu_kActionTypeSetPanelist, RaiseHandListMenu_kActionTypeMoveToWaitingRoom })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRaiseHandListMenuActionType {
    }

    /**
     * Action values cover 0 through 19 once each, but not in declaration order.
     * RaiseHandListMenu_kActionTypeKickout is written before
     * RaiseHandListMenu_kActionTypeReportViolation yet holds 12 against 11, so go by the value;
     * the next free action value is 20.
     */
    public static final int RaiseHandListMenu_kActionTypePutHandsDown = 0;
    public static final int RaiseHandListMenu_kActionTypeCheckAvatar = 1;
    public static final int RaiseHandListMenu_kActionTypeMute = 2;
    public static final int RaiseHandListMenu_kActionTypeUnMute = 3;
    public static final int RaiseHandListMenu_kActionTypePstnMute = 4;
    public static final int RaiseHandListMenu_kActionTypePstnUnMute = 5;
    public static final int RaiseHandListMenu_kActionTypePrivateChat = 6;
    public static final int RaiseHandListMenu_kActionTypeRename = 7;
    public static final int RaiseHandListMenu_kActionTypeSetCoHost = 8;
    public static final int RaiseHandListMenu_kActionTypeChangeHost = 9;
    public static final int RaiseHandListMenu_kActionTypeSetAttendee = 10;
    public static final int RaiseHandListMenu_kActionTypeKickout = 12;
    public static final int RaiseHandListMenu_kActionTypeReportViolation = 11;
    public static final int RaiseHandListMenu_kActionTypeStopVideo = 13;
    public static final int RaiseHandListMenu_kActionTypeRecordUnable = 14;
    public static final int RaiseHandListMenu_kActionTypeRecordEnable = 15;
    public static final int RaiseHandListMenu_kActionTypeAllowTalk = 16;
    public static final int RaiseHandListMenu_kActionTypeNotAllowTalk = 17;
    public static final int RaiseHandListMenu_kActionTypeSetPanelist = 18;
    public static final int RaiseHandListMenu_kActionTypeMoveToWaitingRoom = 19;
}
