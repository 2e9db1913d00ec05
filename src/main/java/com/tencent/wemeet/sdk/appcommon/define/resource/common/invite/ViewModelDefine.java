/*
 * Defines action, state, result and option codes for invite-related view models: invite tab and
 * user actions, meeting QR-code sharing, meeting-room selection, WeWork schedule invites, dial
 * invites, the PSTN banner and web-share channels. Most groups count up from 0 or 1, while the
 * web-share channels are single bits. Each group has an empty annotation kept only in source, so
 * nothing at runtime checks that an int belongs to its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.invite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInviteTabAction {
    }

    /**
     * The only invite-tab action uses 1100, far from the 0- and 1-based values elsewhere in this
     * file.
     */
    public static final int InviteTab_kActionUpdateMeetingItem = 1100;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInviteUserAction {
    }

    public static final int InviteUser_kActionInviteQueryInviteeItems = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingQrcodeShareSharePlatform {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingQrcodeShareSaveResult {
    }

    public static final int MeetingQrcodeShare_kSharePlatformWechat = 0;
    public static final int MeetingQrcodeShare_kSharePlatformWework = 1;
    public static final int MeetingQrcodeShare_kSharePlatformQQ = 2;
    /**
     * Save results put success at 0, so any nonzero value is one of the three non-success
     * outcomes.
     */
    public static final int MeetingQrcodeShare_kSaveResultSuccess = 0;
    public static final int MeetingQrcodeShare_kSaveResultGenerateFailed = 1;
    public static final int MeetingQrcodeShare_kSaveResultNoLimit = 2;
    public static final int MeetingQrcodeShare_kSaveResultFailedErrorUnknown = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingRoomSelectTabType {
    }

    /**
     * Tab types 0 to 4 share numbers with the selection actions below, which run 0 to 5.
     */
    public static final int MeetingRoomSelect_kWeichat = 0;
    public static final int MeetingRoomSelect_kCopyLink = 1;
    public static final int MeetingRoomSelect_kDialInvite = 2;
    public static final int MeetingRoomSelect_kSipRoom = 3;
    public static final int MeetingRoomSelect_kMra = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingRoomSelectAction {
    }

    public static final int MeetingRoomSelect_kActionMeetingRoomSelectDefult = 0;
    public static final int MeetingRoomSelect_kActionMeetingRoomSelectCity = 1;
    public static final int MeetingRoomSelect_kActionMeetingRoomSelectBuilding = 2;
    public static final int MeetingRoomSelect_kActionMeetingRoomSelectRoomName = 3;
    public static final int MeetingRoomSelect_kActionSipSelectMeetingRoomConfirm = 4;
    public static final int MeetingRoomSelect_kActionSipSelectMeetingRoomCancel = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteWeworkState {
    }

    /**
     * Loading is 1 and done is 2; 0 is not a state here, so a zero int is neither.
     */
    public static final int ScheduleInviteWework_kStateLoading = 1;
    public static final int ScheduleInviteWework_kStateDone = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetScheduleInviteWeworkAction {
    }

    /**
     * Actions 1 through 14 are contiguous, with no action at 0.
     */
    public static final int ScheduleInviteWework_kActionInitWeMeetUserList = 1;
    public static final int ScheduleInviteWework_kActionDeleteWeMeetUser = 2;
    public static final int ScheduleInviteWework_kActionSetWeWorkUserList = 3;
    public static final int ScheduleInviteWework_kActionSearchWeMeetUserList = 4;
    public static final int ScheduleInviteWework_kActionSelectContact = 5;
    public static final int ScheduleInviteWework_kActionUnSelectContact = 6;
    public static final int ScheduleInviteWework_kActionSelectAllContact = 7;
    public static final int ScheduleInviteWework_kActionUnSelectAllContact = 8;
    public static final int ScheduleInviteWework_kActionClickInviteMore = 9;
    public static final int ScheduleInviteWework_kActionInviteResultReport = 10;
    public static final int ScheduleInviteWework_kActionModifyWeMeetUserList = 11;
    public static final int ScheduleInviteWework_kActionWeworkInitSDKError = 12;
    public static final int ScheduleInviteWework_kActionWeworkSelectContactError = 13;
    public static final int ScheduleInviteWework_kActionLoadMoreInivteList = 14;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDialInviteInviteStatusIconType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDialInviteMenuItem {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDialInviteErrorType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDialInviteState {
    }

    /**
     * Icon types and menu items start at 0, while dial-invite states and error types start at 1;
     * state 9 is the highest and error type 4 is the unknown case.
     */
    public static final int DialInvite_kInviteStatusIconTypeInviting = 0;
    public static final int DialInvite_kInviteStatusIconTypeSuccess = 1;
    public static final int DialInvite_kInviteStatusIconTypeFailed = 2;
    public static final int DialInvite_kMenuItemtitle = 0;
    public static final int DialInvite_kMenuItemStartCorporate = 1;
    public static final int DialInvite_kMenuItemStartPersonage = 2;
    public static final int DialInvite_kMenuItemCancel = 3;
    public static final int DialInvite_kStateInviteErr = 1;
    public static final int DialInvite_kStateInviteSuccess = 2;
    public static final int DialInvite_kStateUpdate = 3;
    public static final int DialInvite_kStateLoading = 4;
    public static final int DialInvite_kStateCheckPhoneNumberError = 5;
    public static final int DialInvite_kStateMeetingLock = 6;
    public static final int DialInvite_kStateDialPadModeInviteSuccess = 7;
    public static final int DialInvite_kStateInit = 8;
    public static final int DialInvite_kStateRefreshButton = 9;
    public static final int DialInvite_kErrorTypeNickname = 1;
    public static final int DialInvite_kErrorTypePhoneNumber = 2;
    public static final int DialInvite_kErrorTypePstnAlert = 3;
    public static final int DialInvite_kErrorTypeUnknown = 4;
    /**
     * These banner-source values come before their annotation and share the PstnBannerVm prefix
     * with the property ID 60800 in RProp, but they form a separate 0-based set.
     */
    public static final int PstnBannerVm_kPstnFromPremeetingShare = 0;
    public static final int PstnBannerVm_kPstnFromInmeetingShare = 1;
    public static final int PstnBannerVm_kPstnFromMeetingInfo = 2;
    public static final int PstnBannerVm_kPstnFromPrivateMeetingInfo = 3;
    public static final int PstnBannerVm_kPstnFromAudioChoosePstn = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPstnBannerVmBannerFrom {
    }

    /**
     * Banner actions 0 to 2 reuse the numbers of the banner sources above, so only the annotation
     * type tells them apart in source.
     */
    public static final int PstnBannerVm_kActionRefreshBanner = 0;
    public static final int PstnBannerVm_kActionClickBanner = 1;
    public static final int PstnBannerVm_kActionCloseBanner = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPstnBannerVmAction {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetWebShareShareAppChannels {
    }

    /**
     * Each channel is a distinct bit, so channels can be OR-ed into one mask and tested with &:
     * WeChat | QQ gives 0x01 | 0x04 = 0x05, and 0x05 & 0x04 is nonzero while 0x05 & 0x02 is zero.
     */
    public static final int WebShare_kShareChannelWeChat = 0x01;
    public static final int WebShare_kShareChannelWeWork = 0x02;
    public static final int WebShare_kShareChannelQQ = 0x04;
    public static final int WebShare_kShareChannelWeChatTimeLine = 0x08;
}
