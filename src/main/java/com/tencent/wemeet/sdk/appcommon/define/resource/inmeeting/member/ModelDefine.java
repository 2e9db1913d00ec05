/*
 * Defines the integer codes used with the members model: events it raises, call functions it
 * accepts, and enumerated values for member state such as user status, network level and role
 * change. Each group has a source-retained IntDef annotation that lets Android lint flag an
 * annotated int not drawn from its list. Nothing is checked at run time. The groups reuse the same
 * small numbers, so a value has meaning only together with the group it came from. Within a group,
 * values are neither contiguous nor always declared in ascending order.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.member;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only constants and annotations. The MembersBiz, Members and MemberSet prefixes mark
 * separate numbering spaces whose values overlap.
 */
public class ModelDefine {
    /**
     * Covers only the two MembersBiz events, which start at 1, so 0 is not accepted where this
     * annotation is required.
     */
    @IntDef({
            MembersBiz_kEventAllMembersUpdate,
            MembersBiz_kEventSearchMembersUpdate,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersBizMembersBizEvent {
    }

    public static final int MembersBiz_kEventAllMembersUpdate = 1;
    public static final int MembersBiz_kEventSearchMembersUpdate = 2;

    /**
     * MembersBiz call functions run from 1 to 8 without gaps, with register at 1 and unregister at
     * 8.
     */
    @IntDef({
            MembersBiz_kCallFuncRegisterProvider,
            MembersBiz_kCallFuncActivate,
            MembersBiz_kCallFuncDeactivate,
            MembersBiz_kCallFuncSearchMembers,
            MembersBiz_kCallFuncCancelSearch,
            MembersBiz_kCallFuncCanLoadMore,
            MembersBiz_kCallFuncLoadMore,
            MembersBiz_kCallFuncUnregisterProvider,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersBizMembersBizCallFunc {
    }

    /**
     * Value 1 also names Members_kCallFuncGetSelfInfo and MemberSet_kCallFuncGetAudioUserCount, so
     * a bare 1 does not say which interface is meant.
     */
    public static final int MembersBiz_kCallFuncRegisterProvider = 1;
    public static final int MembersBiz_kCallFuncActivate = 2;
    public static final int MembersBiz_kCallFuncDeactivate = 3;
    public static final int MembersBiz_kCallFuncSearchMembers = 4;
    public static final int MembersBiz_kCallFuncCancelSearch = 5;
    public static final int MembersBiz_kCallFuncCanLoadMore = 6;
    public static final int MembersBiz_kCallFuncLoadMore = 7;
    public static final int MembersBiz_kCallFuncUnregisterProvider = 8;

    /**
     * Accepts the Members call functions with values up to 81. The constants declared from 82
     * upward are not in this list, so lint flags them wherever this annotation is required.
     */
    @IntDef({
            Members_kCallFuncGetSelfInfo,
            Members_kCallFuncGetUserIndexList,
            Members_kCallFuncGetUserCount,
            Members_kCallFuncGetUserInfoPtr,
            Members_kCallFuncGetUserInfoPtrByStreamId,
            Members_kCallFuncGetOldUserInfoPtr,
            Members_kCallFuncGetUserIndexByUserId,
            Members_kCallFuncGetUserIndexByStreamId,
            Members_kCallFuncIsUserRemoved,
            Members_kCallFuncGetScreenIndex,
            Members_kCallFuncGetHostInfo,
            Members_kCallFuncGetHostList,
            Members_kCallFuncChangeHost,
            Members_kCallFuncRemoveUser,
            Members_kCallFuncRenameUser,
            Members_kCallFuncMuteUserAudio,
            Members_kCallFuncMuteUserVideo,
            Members_kCallFuncHandleHandsup,
            Members_kCallFuncInviteUser,
            Members_kCallFuncCancelInviteUser,
            Members_kCallFuncQueryInviteLists,
            Members_kCallFuncSetMuteAllByHost,
            Members_kCallFuncSetMuteByHostNeedHandle,
            Members_kCallFuncGetMuteByHostNeedHandle,
            Members_kCallFuncAssignCoHost,
            Members_kCallFuncRevokeCoHost,
            Members_kCallFuncReclaimHost,
            Members_kCallFuncFireUserNoisyEventIfNeeded,
            Members_kCallFuncGetScreenShareUserInfo,
            Members_kCallFuncGetShareUserInfo,
            Members_kCallFuncSearchUserList,
            Members_kCallFuncGetWaitingMemberList,
            Members_kCallFuncGetWaitingMemberCount,
            Members_kCallFuncGetWaitingRoomHostList,
            Members_kCallFuncGrantAllWaitingRoomUser,
            Members_kCallFuncGetWaitingRoomUserInfo,
            Members_kCallFuncModifyUserRecordStatus,
            Members_kCallFuncQueryUserRecordAutho,
            Members_kCallFuncGetUserInfoByUID,
            Members_kCallFuncGetVideoAndNotVideoUserCount,
            Members_kCallFuncSetKickoutByMediaService,
            Members_kCallFuncGetNetworkLevelConfig,
            Members_kCallFuncGetSelfNetworkLevel,
            Members_kCallFuncRefreshUserOrgInfo,
            Members_kCallFuncPrepareQueryOrgInfo,
            Members_kCallFuncGetCallingCount,
            Members_kCallFuncGetMemberIconText,
            Members_kCallFuncSetMemberIconText,
            Members_kCallFuncGetUserBusinessCardId,
            Members_kCallFuncInviteUsers,
            Members_kCallFuncHasScreenSharedUser,
            Members_kCallFuncGetHostByKey,
            Members_kCallFunGetHostKeyAbility,
            Members_kCallFuncSpecifiedLeave,
            Members_kCallFuncGetNormalList,
            Members_kCallFuncAppendAttendeeOrgInfo,
            Members_kCallFucGetShowNicknanmeTipsState,
            Members_kCallFucSetShowNicknanmeTipsState,
            Members_kCallFuncAddDialPadNumber,
            Members_kCallFuncSpecifiedToast,
            Members_kCallFuncRefuseInvitation,
            Members_kCallFuncHasVideoOnUser,
            Members_kCallFuncModifyCorpLogoStatus,
            Members_kCallFuncGetUserInfoByAppIdAndAppUid,
            Members_kCallFuncSetShowCompanyTipsState,
            Members_kCallFuncGetShowCompanyTipsState,
            Members_kCallFuncSetShowOrgInfoTipsState,
            Members_kCallFuncGetShowOrgInfoTipsState,
            Members_kCallFuncRequestBotInfo,
            Members_kCallFuncGetMemberNickname,
            Members_kCallFuncGetNicknameByAppIdAndAppUid,
            Members_kCallFuncInviteMeetingRooms,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersMembersCallFunc {
    }

    /**
     * MemberSet call functions form their own sequence from 1 to 5. It is declared before the
     * Members constants that reuse the same values.
     */
    @IntDef({
            MemberSet_kCallFuncGetAudioUserCount,
            MemberSet_kCallFuncGetVideoUserCount,
            MemberSet_kCallFuncGetSharingUserCount,
            MemberSet_kCallFuncGetScreenSharingUserCount,
            MemberSet_kCallFuncGetSharingUserSet,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMemberSetMembersCallFunc {
    }

    public static final int MemberSet_kCallFuncGetAudioUserCount = 1;
    public static final int MemberSet_kCallFuncGetVideoUserCount = 2;
    public static final int MemberSet_kCallFuncGetSharingUserCount = 3;
    public static final int MemberSet_kCallFuncGetScreenSharingUserCount = 4;
    public static final int MemberSet_kCallFuncGetSharingUserSet = 5;

    /**
     * Members call-function values are not contiguous: 10, 14, 34, 38 to 41, 43 and 62 belong to
     * no constant here. A loop from 1 to 92 would therefore meet unnamed codes.
     */
    public static final int Members_kCallFuncGetSelfInfo = 1;
    public static final int Members_kCallFuncGetUserIndexList = 2;
    public static final int Members_kCallFuncGetUserCount = 3;
    public static final int Members_kCallFuncGetUserInfoPtr = 4;
    public static final int Members_kCallFuncGetUserInfoPtrByStreamId = 5;
    public static final int Members_kCallFuncGetOldUserInfoPtr = 6;
    public static final int Members_kCallFuncGetUserIndexByUserId = 7;
    public static final int Members_kCallFuncGetUserIndexByStreamId = 8;
    public static final int Members_kCallFuncIsUserRemoved = 9;
    public static final int Members_kCallFuncGetScreenIndex = 11;
    public static final int Members_kCallFuncGetHostInfo = 12;
    public static final int Members_kCallFuncGetHostList = 13;
    /**
     * These three are declared in descending order (17, 16, 15). Only the assigned numbers matter,
     * so reordering the lines changes nothing, but changing a number changes the wire code.
     */
    public static final int Members_kCallFuncChangeHost = 17;
    public static final int Members_kCallFuncRemoveUser = 16;
    public static final int Members_kCallFuncRenameUser = 15;
    public static final int Members_kCallFuncMuteUserAudio = 18;
    public static final int Members_kCallFuncMuteUserVideo = 19;
    public static final int Members_kCallFuncHandleHandsup = 20;
    public static final int Members_kCallFuncInviteUser = 21;
    public static final int Members_kCallFuncCancelInviteUser = 22;
    public static final int Members_kCallFuncQueryInviteLists = 23;
    public static final int Members_kCallFuncSetMuteAllByHost = 24;
    public static final int Members_kCallFuncSetMuteByHostNeedHandle = 25;
    public static final int Members_kCallFuncGetMuteByHostNeedHandle = 26;
    public static final int Members_kCallFuncAssignCoHost = 27;
    public static final int Members_kCallFuncRevokeCoHost = 28;
    public static final int Members_kCallFuncReclaimHost = 29;
    public static final int Members_kCallFuncFireUserNoisyEventIfNeeded = 30;
    public static final int Members_kCallFuncGetScreenShareUserInfo = 31;
    public static final int Members_kCallFuncGetShareUserInfo = 32;
    public static final int Members_kCallFuncSearchUserList = 33;
    /**
     * Waiting-room functions run 35 to 37, then skip to 42 and 44. GetWaitingRoomUserInfo (44) is
     * declared before GrantAllWaitingRoomUser (42).
     */
    public static final int Members_kCallFuncGetWaitingMemberList = 35;
    public static final int Members_kCallFuncGetWaitingMemberCount = 36;
    public static final int Members_kCallFuncGetWaitingRoomHostList = 37;
    public static final int Members_kCallFuncGetWaitingRoomUserInfo = 44;
    public static final int Members_kCallFuncGrantAllWaitingRoomUser = 42;
    public static final int Members_kCallFuncModifyUserRecordStatus = 45;
    public static final int Members_kCallFuncQueryUserRecordAutho = 46;
    public static final int Members_kCallFuncGetUserInfoByUID = 47;
    public static final int Members_kCallFuncGetVideoAndNotVideoUserCount = 48;
    public static final int Members_kCallFuncSetKickoutByMediaService = 49;
    public static final int Members_kCallFuncGetNetworkLevelConfig = 50;
    public static final int Members_kCallFuncGetSelfNetworkLevel = 51;
    public static final int Members_kCallFuncRefreshUserOrgInfo = 52;
    public static final int Members_kCallFuncPrepareQueryOrgInfo = 53;
    public static final int Members_kCallFuncGetCallingCount = 54;
    public static final int Members_kCallFuncGetMemberIconText = 55;
    public static final int Members_kCallFuncSetMemberIconText = 56;
    public static final int Members_kCallFuncGetUserBusinessCardId = 57;
    public static final int Members_kCallFuncInviteUsers = 58;
    public static final int Members_kCallFuncHasScreenSharedUser = 59;
    public static final int Members_kCallFuncGetHostByKey = 60;
    public static final int Members_kCallFunGetHostKeyAbility = 61;
    /**
     * The value after 61 is 63; nothing here takes 62.
     */
    public static final int Members_kCallFuncSpecifiedLeave = 63;
    public static final int Members_kCallFuncGetNormalList = 64;
    public static final int Members_kCallFuncAppendAttendeeOrgInfo = 65;
    public static final int Members_kCallFuncAddDialPadNumber = 68;
    public static final int Members_kCallFuncSpecifiedToast = 69;
    public static final int Members_kCallFuncRefuseInvitation = 70;
    public static final int Members_kCallFuncHasVideoOnUser = 71;
    public static final int Members_kCallFuncModifyCorpLogoStatus = 72;
    public static final int Members_kCallFuncGetUserInfoByAppIdAndAppUid = 73;
    /**
     * In each setter and getter pair for tips state, the getter has the lower value: nickname tips
     * are 66 and 67, company tips 74 and 75, and org-info tips 76 and 77.
     */
    public static final int Members_kCallFucSetShowNicknanmeTipsState=67;
    public static final int Members_kCallFucGetShowNicknanmeTipsState=66;
    public static final int Members_kCallFuncSetShowCompanyTipsState = 75;
    public static final int Members_kCallFuncGetShowCompanyTipsState = 74;
    public static final int Members_kCallFuncSetShowOrgInfoTipsState = 77;
    public static final int Members_kCallFuncGetShowOrgInfoTipsState = 76;
    public static final int Members_kCallFuncRequestBotInfo = 78;
    public static final int Members_kCallFuncGetMemberNickname = 79;
    public static final int Members_kCallFuncGetNicknameByAppIdAndAppUid = 80;
    public static final int Members_kCallFuncInviteMeetingRooms = 81;
    /**
     * From 82 to 92 the values are contiguous across the blank-line groups below. None of them
     * appears in wemeetMembersMembersCallFunc.
     */
    public static final int Members_kCallFuncGetUserInfoByUniqueId = 82;

    public static final int Members_kCallFuncGetUserNickname = 83;
    public static final int Members_kCallFuncGetUserInfo = 84;


    /**
     * The invite-list functions take 85 to 88. These numbers are unrelated to the invite events
     * with nearby values: 86 here is a call function, while event 86 is
     * Members_kEventInviteListStatusChanged.
     */
    public static final int Members_kCallFuncGetInviteUserIndexList = 85;
    public static final int Members_kCallFuncGetInviteUserCount = 86;
    public static final int Members_kCallFuncGetInviteInfoPtrByIndex = 87;
    public static final int Members_kCallFuncGetUserTypeByIndex = 88;

    /**
     * Call function 89 and the event named for batch re-invite completion (90) have different
     * values, so a request code cannot be reused to match its completion.
     */
    public static final int Members_kCallFuncBatchReInviteUsers = 89;

    /**
     * This constant uses the Fuc spelling like the tips-state getters and setters. Any lookup by
     * name must match it exactly.
     */
    public static final int Members_kCallFucGetOutgoingCallNumber = 90;
    public static final int Members_kCallFuncUpdateOrgInfo = 91;
    public static final int Members_kCallFuncRenameWebinarAttendeeUser = 92;

    /**
     * Lint list for Members events. Its order differs from value order; for example, NotifyKickOut
     * (17) is listed before SwitchMediaStreamPush (16). This has no effect on the check, which
     * compares against the constants themselves.
     */
    @IntDef({
            Members_kEventUserAdd,
            Members_kEventUserUpdate,
            Members_kEventUserRemove,
            Members_kEventUserCacheChanged,
            Members_kEventUserVolumeUpdate,
            Members_kEventHostChanged,
            Members_kEventCoHostChanged,
            Members_kEventRenameUserComplete,
            Members_kEventRemoveUserComplete,
            Members_kEventHandsupComplete,
            Members_kEventChangeHostComplete,
            Members_kEventMuteAudioComplete,
            Members_kEventMuteVideoComplete,
            Members_kEventMuteScreenComplete,
            Members_kEventSetLocalRecordPermissionComplete,
            Members_kEventNotifyKickOut,
            Members_kEventSwitchMediaStreamPush,
            Members_kEventMeetingSubjectChanged,
            Members_kEventVideoLayoutChanged,
            Members_kEventHandleHandsupComplete,
            Members_kEventInviteUserComplete,
            Members_kEventCancelInviteUserComplete,
            Members_kEventInviteListUpdate,
            Members_kEventMuteAllByHost,
            Members_kEventMuteByHost,
            Members_kEventUnmuteByHost,
            Members_kEventMuteByHostAndNotAllowUnmuteBySelf,
            Members_kEventUnmuteAllByHost,
            Members_kEventMuteAllByHostAndNotAllowUnmuteBySelf,
            Members_kEventHostRequestOpenMic,
            Members_kEventAssignCoHostComplete,
            Members_kEventRevokeCoHostComplete,
            Members_kEventReclaimHostComplete,
            Members_kEventNoisy,
            Members_kEventSpeakingMembersUpdate,
            Members_kEventUserInfoBeforeChange,
            Members_kEventUserInfoAfterChange,
            Members_kEventSelfNetworkInfoUpdate,
            Members_kEventSearchUserListResult,
            Members_kEventS2CToast,
            Members_kEventWaitingUserAddFromMeetingRoom,
            Members_kEventWaitingUserAddFromJoin,
            Members_kEventWaitingUserRemove,
            Members_kEventWaitingUserCacheChanged,
            Members_kEventWaitingRoomHostUpdate,
            Members_kEventWaitingRoomUserOperationStateUpdate,
            Members_kEventMoveUsersToWaitingRoomComplete,
            Members_kEventRemoveWaitingRoomUsersComplete,
            Members_kEventGrantWaitingRoomUsersComplete,
            Members_kEventRemoveAllWaitingRoomUsersComplete,
            Members_kEventGrantAllWaitingRoomUsersComplete,
            Members_kEventSelfRemovedFromWaitingRoomByHost,
            Members_kEventStopVideoByHostButVideoHasMuted,
            Members_kEventWaitingUserListChanged,
            Members_kEventUserRecordStatusChanged,
            Members_kEventOnHostStatusUpdate,
            Members_kEventInviteCallingCountUpdate,
            Members_kEventScreenShareStateChange,
            Members_kEventUpdateComputerAudio,
            Members_kEventInviteStatusChanged,
            Members_kEventBusinessCardInfoRefresh,
            Members_kEventVideoStreamActivated,
            Members_kEventVideoStreamActiveUpdate,
            Members_kEventUserRecordStatusChangedForHost,
            Members_kEventSelfInfoUpdate,
            Members_kEventInviteUsersComplete,
            Members_kEventGetHostByKeyComplete,
            Members_kEventCreatorHostKeyReminder,
            Members_kEventSIMemberCantBeHost,
            Members_kEventSIMemberCantBeCoHost,
            Members_kEventSIMemberCantReclaimHost,
            Members_kEventDialExtensionNumberComplete,
            Members_kEventUpdateContactsOrgInfo,
            Members_kEventSpecifiedLeave,
            Members_kEventSpecifiedToast,
            Members_kEventQueryContactsOrgInfoComplete,
            Members_kEventHostRequestOpenVideo,
            Members_kEventModifyCorpStatusComplete,
            Members_kEventStopVideoByHost,
            Members_kEventAnonymousMeetingSelfRoleTypeChange,
            Members_kEventInviteMeetingRoomsComplete,
            Members_kEventValidInviteListUpdate,
            Members_kEventInviteListStatusChanged,
            Members_kEventInviteIndexListUpdate,
            Members_kEventInviteItemUpdate,
            Members_kEventBatchReInviteUsersComplete,
            Members_kEventQueryContactsUid,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersMembersEvent {

    }

    /**
     * Events 1 to 17 are contiguous. Across the whole event range, 18 to 20 and 66 belong to no
     * constant.
     */
    public static final int Members_kEventUserAdd = 1;
    public static final int Members_kEventUserUpdate = 2;
    public static final int Members_kEventUserRemove = 3;
    public static final int Members_kEventUserCacheChanged = 4;
    public static final int Members_kEventUserVolumeUpdate = 5;
    public static final int Members_kEventHostChanged = 6;
    public static final int Members_kEventCoHostChanged = 7;
    public static final int Members_kEventRenameUserComplete = 8;
    public static final int Members_kEventRemoveUserComplete = 9;
    public static final int Members_kEventHandsupComplete = 10;
    public static final int Members_kEventChangeHostComplete = 11;
    public static final int Members_kEventMuteAudioComplete = 12;
    public static final int Members_kEventMuteVideoComplete = 13;
    public static final int Members_kEventMuteScreenComplete = 14;
    public static final int Members_kEventSetLocalRecordPermissionComplete = 15;
    public static final int Members_kEventSwitchMediaStreamPush = 16;
    public static final int Members_kEventNotifyKickOut = 17;
    /**
     * Values resume at 21 after the gap left by 18 to 20.
     */
    public static final int Members_kEventMeetingSubjectChanged = 21;
    public static final int Members_kEventVideoLayoutChanged = 22;
    public static final int Members_kEventHandleHandsupComplete = 23;
    public static final int Members_kEventInviteUserComplete = 24;
    public static final int Members_kEventCancelInviteUserComplete = 25;
    public static final int Members_kEventInviteListUpdate = 26;
    /**
     * HostRequestOpenMic (27) is followed by the mute notifications 28 to 33. The single-user mute
     * and unmute codes (28 to 30) come before the all-users codes (31 to 33).
     */
    public static final int Members_kEventHostRequestOpenMic = 27;
    public static final int Members_kEventMuteByHost = 28;
    public static final int Members_kEventUnmuteByHost = 29;
    public static final int Members_kEventMuteByHostAndNotAllowUnmuteBySelf = 30;
    public static final int Members_kEventMuteAllByHost = 31;
    public static final int Members_kEventUnmuteAllByHost = 32;
    public static final int Members_kEventMuteAllByHostAndNotAllowUnmuteBySelf = 33;
    public static final int Members_kEventAssignCoHostComplete = 34;
    public static final int Members_kEventRevokeCoHostComplete = 35;
    public static final int Members_kEventReclaimHostComplete = 36;
    /**
     * StopVideoByHost is 37, inside the host-action block, while StopVideoByHostButVideoHasMuted
     * is 83. A single range test cannot cover both.
     */
    public static final int Members_kEventStopVideoByHost = 37;
    public static final int Members_kEventNoisy = 38;
    public static final int Members_kEventSpeakingMembersUpdate = 39;
    public static final int Members_kEventUserInfoBeforeChange = 40;
    public static final int Members_kEventUserInfoAfterChange = 41;
    public static final int Members_kEventSelfNetworkInfoUpdate = 42;
    public static final int Members_kEventSearchUserListResult = 43;
    public static final int Members_kEventS2CToast = 44;
    public static final int Members_kEventWaitingUserAddFromMeetingRoom = 45;
    public static final int Members_kEventWaitingUserAddFromJoin = 46;
    public static final int Members_kEventWaitingUserRemove = 47;
    public static final int Members_kEventWaitingUserCacheChanged = 48;
    public static final int Members_kEventWaitingRoomHostUpdate = 49;
    public static final int Members_kEventWaitingRoomUserOperationStateUpdate = 50;
    public static final int Members_kEventMoveUsersToWaitingRoomComplete = 51;
    public static final int Members_kEventRemoveWaitingRoomUsersComplete = 52;
    public static final int Members_kEventGrantWaitingRoomUsersComplete = 53;
    public static final int Members_kEventRemoveAllWaitingRoomUsersComplete = 54;
    public static final int Members_kEventGrantAllWaitingRoomUsersComplete = 55;
    public static final int Members_kEventSelfRemovedFromWaitingRoomByHost = 56;
    /**
     * Declared between 56 and 57 but valued 83. The values from here on are out of order (83, 57,
     * 59, 58, 67, 68, 60, 70, 69, 72, 61, 71), so look for a free code by value, not by the last
     * line.
     */
    public static final int Members_kEventStopVideoByHostButVideoHasMuted = 83;
    public static final int Members_kEventWaitingUserListChanged = 57;
    public static final int Members_kEventUserRecordStatusChanged = 59;
    public static final int Members_kEventOnHostStatusUpdate = 58;
    public static final int Members_kEventInviteCallingCountUpdate = 67;
    public static final int Members_kEventScreenShareStateChange = 68;
    public static final int Members_kEventUpdateComputerAudio = 60;
    public static final int Members_kEventInviteStatusChanged = 70;
    public static final int Members_kEventBusinessCardInfoRefresh = 69;
    public static final int Members_kEventVideoStreamActivated = 72;
    public static final int Members_kEventVideoStreamActiveUpdate = 61;
    public static final int Members_kEventUserRecordStatusChangedForHost = 71;
    public static final int Members_kEventSelfInfoUpdate = 73;
    /**
     * The extra spaces before the equals signs are formatting only. Values 74 to 76 continue
     * upward, while 62 to 64 below fill an earlier gap.
     */
    public static final int Members_kEventInviteUsersComplete   = 74;
    public static final int Members_kEventGetHostByKeyComplete   = 75;
    public static final int Members_kEventCreatorHostKeyReminder   = 76;
    public static final int Members_kEventSIMemberCantBeHost   = 62;
    public static final int Members_kEventSIMemberCantBeCoHost   = 63;
    public static final int Members_kEventSIMemberCantReclaimHost   = 64;
    /**
     * 80 is declared before 65 and 77 to 79. The event range ends at 91, with 66 still unassigned.
     */
    public static final int Members_kEventDialExtensionNumberComplete = 80;
    public static final int Members_kEventUpdateContactsOrgInfo = 65;
    public static final int Members_kEventSpecifiedLeave = 77;
    public static final int Members_kEventSpecifiedToast = 78;
    public static final int Members_kEventQueryContactsOrgInfoComplete = 79;
    public static final int Members_kEventHostRequestOpenVideo = 81;
    public static final int Members_kEventModifyCorpStatusComplete = 82;
    public static final int Members_kEventAnonymousMeetingSelfRoleTypeChange = 84;
    public static final int Members_kEventInviteMeetingRoomsComplete = 85;

    /**
     * ListStatusChanged (86) is declared ahead of ValidInviteListUpdate (87) but listed after it
     * in the annotation; only the values matter.
     */
    public static final int Members_kEventInviteListStatusChanged = 86;
    public static final int Members_kEventValidInviteListUpdate = 87;
    public static final int Members_kEventInviteIndexListUpdate = 88;
    public static final int Members_kEventInviteItemUpdate = 89;

    /**
     * 90 and 91 are the highest event codes in this class.
     */
    public static final int Members_kEventBatchReInviteUsersComplete = 90;
    public static final int Members_kEventQueryContactsUid = 91;


    /**
     * Combines several independent groups in one list: user kind, record-status source, role
     * change, network level, network display state, waiting-room status, user status, user-info
     * type and the two company-info report groups. These groups reuse 0 to 6, so lint accepts,
     * say, Members_kNetworkLevelBad (3) where this annotation is required. The annotation only
     * bounds the set of constants, not which meaning a value has.
     */
    @IntDef({
            Members_kInMeetingUser,
            Members_kWaitingRoomUser,
            Members_kRecordStatusSourceDisallowed,
            Members_kRecordStatusSourceFirstEnter,
            Members_kRecordStatusSourceAuthorityChanged,
            Members_kSelfRoleNoChange,
            Members_kSelfRoleUpgrade,
            Members_kSelfRoleDowngrade,
            Members_kNetworkLevelNone,
            Members_kNetworkLevelGreat,
            Members_kNetworkLevelNormal,
            Members_kNetworkLevelBad,
            Members_kNetworkLevelVeryBad,
            Members_kNetworkLevelDisconnected,
            Members_kNetworkLevelVeryBadCongestionCtrl,
            Members_kUnknownUser,
            Members_kWaitingRoomUserStatusNone,
            Members_kWaitingRoomUserStatusJoining,
            Members_kNetworkDisplayStateHide,
            Members_kNetworkDisplayStateGreat,
            Members_kNetworkDisplayStateNormal,
            Members_kNetworkDisplayStateBad,
            Members_kNetworkDisplayStateDisconnected,
            Members_kUserStatusInMeeting,
            Members_kUserStatusInvited,
            Members_kUserStatusWaiting,
            Members_UserInfoTypeNone,
            Members_UserInfoTypeMeeting,
            Members_UserInfoTypeWaiting,
            Members_UserInfoTypeUnJoined,
            Members_kCompanyInfoShowedReportOrganizerTypeOrgInfo,
            Members_kCompanyInfoShowedReportOrganizerTypeCompanyInfo,
            Members_kCompanyInfoShowedReportOrganizerTypeOther,
            Members_kCompanyInfoShowedReportMeetingpageTypeWaitingRoom,
            Members_kCompanyInfoShowedReportMeetingpageTypeWebianrPreparation,
            Members_kCompanyInfoShowedReportMeetingpageTypeInMeeting
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersUserStatus {
    }

    /**
     * Lists only Members_kInviteUser. The unknown, in-meeting and waiting-room kinds at 0 to 2 are
     * in wemeetMembersUserStatus instead, so lint rejects them here.
     */
    @IntDef({
            Members_kInviteUser
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersUserType {
    }

    /**
     * Value 3 continues the 0 to 2 sequence of the user kinds declared just below it.
     */
    public static final int Members_kInviteUser = 3;

    /**
     * User status and user kind both use 0 to 2 with different meanings: 1 is invited as a status
     * but in-meeting as a kind. A stored int needs its group recorded alongside it.
     */
    public static final int Members_kUserStatusInMeeting = 0;
    public static final int Members_kUserStatusInvited = 1;
    public static final int Members_kUserStatusWaiting = 2;
    public static final int Members_kUnknownUser = 0;
    public static final int Members_kInMeetingUser = 1;
    public static final int Members_kWaitingRoomUser = 2;

    /**
     * Noisy types are not part of wemeetMembersUserStatus; only this annotation admits them.
     */
    @IntDef({
            Members_kNoisyQuiet,
            Members_kNoisyDefault
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersNoisyType {
    }

    /**
     * 0 is quiet, so an int field left at its Java default of 0 reads as quiet rather than
     * default.
     */
    public static final int Members_kNoisyQuiet = 0;
    public static final int Members_kNoisyDefault = 1;

    /**
     * Role-change codes are listed both here and in wemeetMembersUserStatus, so either annotation
     * accepts them.
     */
    @IntDef({
            Members_kSelfRoleNoChange,
            Members_kSelfRoleUpgrade,
            Members_kSelfRoleDowngrade
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersSelfRoleTypeChange {
    }


    /**
     * 0 is no change, so an unassigned int field reads as no change by Java's zero default.
     */
    public static final int Members_kSelfRoleNoChange = 0;
    public static final int Members_kSelfRoleUpgrade = 1;
    public static final int Members_kSelfRoleDowngrade = 2;

    /**
     * The three record-status sources are also repeated inside wemeetMembersUserStatus.
     */
    @IntDef({
            Members_kRecordStatusSourceDisallowed,
            Members_kRecordStatusSourceFirstEnter,
            Members_kRecordStatusSourceAuthorityChanged
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersRecordStatusSource {
    }

    /**
     * Declared in the order 1, 0, 2. Because 0 is the disallowed source, an int left at its
     * default reads as disallowed, not as first entry.
     */
    public static final int Members_kRecordStatusSourceFirstEnter = 1;
    public static final int Members_kRecordStatusSourceDisallowed = 0;
    public static final int Members_kRecordStatusSourceAuthorityChanged = 2;


    /**
     * Seven network levels share this annotation with no grouping between them.
     */
    @IntDef({
            Members_kNetworkLevelNone,
            Members_kNetworkLevelGreat,
            Members_kNetworkLevelNormal,
            Members_kNetworkLevelBad,
            Members_kNetworkLevelVeryBad,
            Members_kNetworkLevelDisconnected,
            Members_kNetworkLevelVeryBadCongestionCtrl
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersNetworkLevel {
    }

    /**
     * Levels from 1 to 5 move from great toward disconnected. A test such as level >=
     * Members_kNetworkLevelVeryBad matches 4, 5 and 6 alike, so telling disconnection from
     * congestion control needs equality checks.
     */
    public static final int Members_kNetworkLevelNone = 0;
    public static final int Members_kNetworkLevelGreat = 1;
    public static final int Members_kNetworkLevelNormal = 2;
    public static final int Members_kNetworkLevelBad = 3;
    public static final int Members_kNetworkLevelVeryBad = 4;
    public static final int Members_kNetworkLevelDisconnected = 5;  //表示断网
    public static final int Members_kNetworkLevelVeryBadCongestionCtrl = 6; //特殊状态，表示上行拥控(拥塞控制)

    /**
     * User-info types again reuse 0 and up, with a fourth value 3 that user status and user kind
     * lack.
     */
    @IntDef({
            Members_UserInfoTypeNone,
            Members_UserInfoTypeMeeting,
            Members_UserInfoTypeWaiting,
            Members_UserInfoTypeUnJoined
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersUserInfoType {
    }

    /**
     * 0 is the no-type value, and also what an unset int holds.
     */
    public static final int Members_UserInfoTypeNone = 0;
    public static final int Members_UserInfoTypeMeeting = 1;    //在会内
    public static final int Members_UserInfoTypeWaiting = 2;    //在等候室
    public static final int Members_UserInfoTypeUnJoined = 3;   //未入会


    /**
     * Five display states compared with seven network levels.
     */
    @IntDef({
            Members_kNetworkDisplayStateHide,
            Members_kNetworkDisplayStateGreat,
            Members_kNetworkDisplayStateNormal,
            Members_kNetworkDisplayStateBad,
            Members_kNetworkDisplayStateDisconnected
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersNetworkDisplayState {
    }

    /**
     * Values 1 to 3 have the same suffixes as network levels 1 to 3, but disconnected is 4 here
     * and 5 as a level. Passing a level through unchanged would show level 4 (very bad) as
     * disconnected.
     */
    public static final int Members_kNetworkDisplayStateHide = 0;
    public static final int Members_kNetworkDisplayStateGreat = 1;
    public static final int Members_kNetworkDisplayStateNormal = 2;
    public static final int Members_kNetworkDisplayStateBad = 3;
    public static final int Members_kNetworkDisplayStateDisconnected = 4;   //表示断网


    /**
     * Two-state waiting-room flag, also accepted by wemeetMembersUserStatus.
     */
    @IntDef({
            Members_kWaitingRoomUserStatusNone,
            Members_kWaitingRoomUserStatusJoining
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersWaitingRoomUserStatus {
    }

    /**
     * 0 is the not-applied state, so a zero-initialized field means no join request.
     */
    public static final int Members_kWaitingRoomUserStatusNone = 0; //未申请加入会议
    public static final int Members_kWaitingRoomUserStatusJoining = 1;  //申请加入会议中


    /**
     * Organizer-type codes for the company-info shown report; 2 is the catch-all other value.
     */
    @IntDef({
            Members_kCompanyInfoShowedReportOrganizerTypeOrgInfo,
            Members_kCompanyInfoShowedReportOrganizerTypeCompanyInfo,
            Members_kCompanyInfoShowedReportOrganizerTypeOther
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersCompanyInfoShowedReportOrganizerType {
    }

    /**
     * These share 0 to 2 with the meeting-page codes below, so one int cannot say which of the two
     * groups it belongs to.
     */
    public static final int Members_kCompanyInfoShowedReportOrganizerTypeOrgInfo = 0; //组织可信信息
    public static final int Members_kCompanyInfoShowedReportOrganizerTypeCompanyInfo = 1; //企业可信信息
    public static final int Members_kCompanyInfoShowedReportOrganizerTypeOther = 2; //其他


    /**
     * Meeting-page codes for the same company-info report naming, with their own annotation.
     */
    @IntDef({
            Members_kCompanyInfoShowedReportMeetingpageTypeWaitingRoom,
            Members_kCompanyInfoShowedReportMeetingpageTypeWebianrPreparation,
            Members_kCompanyInfoShowedReportMeetingpageTypeInMeeting
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMembersCompanyInfoShowedReportMeetingpageType {
    }

    /**
     * Page codes 0 to 2 keep the Webianr spelling in the constant name, which must be used exactly
     * as written.
     */
    public static final int Members_kCompanyInfoShowedReportMeetingpageTypeWaitingRoom = 0; //等候室
    public static final int Members_kCompanyInfoShowedReportMeetingpageTypeWebianrPreparation = 1; //网络研讨会准备页
    public static final int Members_kCompanyInfoShowedReportMeetingpageTypeInMeeting = 2; //会内


}
