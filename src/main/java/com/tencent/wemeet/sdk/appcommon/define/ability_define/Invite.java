/*
 * Defines the int codes for the share and invite flow: where an invite was started, where the
 * share board was opened from, which QR code entrance was used, which share view to show and how a
 * meeting view is presented. Each set is paired with a source-retained IntDef annotation, so lint
 * flags an int argument outside the set while runtime sees only plain ints. The sets are separate
 * number spaces that reuse the same small numbers.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Invite {
    // 邀请好友的入口
    public static final int Share_kFromToolbarMenuInvite = 1;
    public static final int Share_kFromMemberListInvite = 2;
    public static final int Share_kFromMeetingInfo = 3;
    public static final int Share_kFromWebShareMeetingInfo = 4;
    /**
     * Unknown takes 0 while the named callers run from 1 to 4, so a zero-initialised int field
     * equals Share_kFromUnknown.
     */
    public static final int Share_kFromUnknown = 0;

    /**
     * The order of the list does not matter to IntDef; what matters is that every constant of the
     * set appears in it, or lint reports that value when it is passed as a ShareCaller.
     */
    @IntDef({
            Share_kFromToolbarMenuInvite,
            Share_kFromMemberListInvite,
            Share_kFromMeetingInfo,
            Share_kFromUnknown,
            Share_kFromWebShareMeetingInfo
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareCaller {}

    /**
     * Board origins run from 0 to 20 without gaps, with 0 as the default. A caller code does not
     * carry over by number: toolbar menu invite is 1 as a ShareCaller but 19 here, and web share
     * meeting info is 4 there but 20 here, so going from one set to the other needs an explicit
     * mapping.
     */
    public static final int Share_kOpenShareBoardFromDefault = 0;
    public static final int Share_kOpenShareBoardFromMeetingInfo = 1;
    public static final int Share_kOpenShareBoardFromInMeetingInvite = 2;
    public static final int Share_kOpenShareBoardFromMemberListInvite = 3;
    public static final int Share_kOpenShareBoardFromWeb = 4;
    public static final int Share_kOpenShareBoardFromQrcode = 5;
    public static final int Share_kOpenShareBoardFromWatchLive = 6;
    public static final int Share_kOpenShareBoardFromMeetingSummary = 7;
    public static final int Share_kOpenShareBoardFromAttendeeHost = 8;
    public static final int Share_kOpenShareBoardFromAttendeeMember = 9;
    public static final int Share_kOpenShareBoardFromPanelistHost = 10;
    public static final int Share_kOpenShareBoardFromPanelistMember = 11;
    public static final int Share_kOpenShareBoardFromMeetingMemberControl = 12;
    public static final int Share_kOpenShareBoardFromMeetingHostControl = 13;
    public static final int Share_kOpenShareBoardFromWeChatPrivateMeeting = 14;
    public static final int Share_kOpenShareBoardFromWeChatPrivateCopyInvite = 15;
    public static final int Share_kOpenShareBoardFromSchedule = 16;
    public static final int Share_kOpenShareBoardFromWarmupMedia = 17;
    public static final int Share_kOpenShareBoardFromAfterScheduleSucc = 18;
    public static final int Share_kOpenShareBoardFromToolbarMenuInvite = 19;
    public static final int Share_kOpenShareBoardFromWebShareMeetingInfo = 20;

    /**
     * A new board origin needs both a constant above and an entry in this list; a value left out,
     * such as a new 21, is flagged by lint at annotated call sites.
     */
    @IntDef({
            Share_kOpenShareBoardFromDefault,
            Share_kOpenShareBoardFromMeetingInfo,
            Share_kOpenShareBoardFromInMeetingInvite,
            Share_kOpenShareBoardFromMemberListInvite,
            Share_kOpenShareBoardFromWeb,
            Share_kOpenShareBoardFromQrcode,
            Share_kOpenShareBoardFromWatchLive,
            Share_kOpenShareBoardFromMeetingSummary,
            Share_kOpenShareBoardFromAttendeeHost,
            Share_kOpenShareBoardFromAttendeeMember,
            Share_kOpenShareBoardFromPanelistHost,
            Share_kOpenShareBoardFromPanelistMember,
            Share_kOpenShareBoardFromMeetingMemberControl,
            Share_kOpenShareBoardFromMeetingHostControl,
            Share_kOpenShareBoardFromWeChatPrivateMeeting,
            Share_kOpenShareBoardFromWeChatPrivateCopyInvite,
            Share_kOpenShareBoardFromSchedule,
            Share_kOpenShareBoardFromWarmupMedia,
            Share_kOpenShareBoardFromAfterScheduleSucc,
            Share_kOpenShareBoardFromToolbarMenuInvite,
            Share_kOpenShareBoardFromWebShareMeetingInfo
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareOpenShareBoardFrom {}

    /**
     * QR code entrances start at 1 and have no zero, so an unset int field matches none of them.
     */
    public static final int Share_kQRCodeEntranceToolbarMenuInvite = 1;
    public static final int Share_kQRCodeEntranceUserInfoListInvite = 2;
    public static final int Share_kQRCodeEntranceMeetingInfo = 3;
    public static final int Share_kQRCodeEntranceWarmupMedia = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            Share_kQRCodeEntranceToolbarMenuInvite,
            Share_kQRCodeEntranceUserInfoListInvite,
            Share_kQRCodeEntranceMeetingInfo,
            Share_kQRCodeEntranceWarmupMedia
    })
    public @interface ShareShareQRCodeEntrance {}

    /**
     * The view style set starts at 0, so a default int equals Share_kViewMeeting.
     */
    public static final int Share_kViewMeeting = 0;
    public static final int Share_kViewMessage = 1;
    public static final int Share_kViewQrcode = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            Share_kViewMeeting,
            Share_kViewMessage,
            Share_kViewQrcode
    })
    public @interface ShareShareViewStyle {}

    /**
     * Pop is 0 and action sheet is 1; the IntDef below lists them in the other order, which has no
     * effect on the check.
     */
    public static final int Share_kMeetingViewPresentationStylePop = 0;
    public static final int Share_kMeetingViewPresentationStyleActionSheet = 1;

    @IntDef({
            Share_kMeetingViewPresentationStyleActionSheet,
            Share_kMeetingViewPresentationStylePop
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareShareMeetingViewPresentationStyle {}
}
