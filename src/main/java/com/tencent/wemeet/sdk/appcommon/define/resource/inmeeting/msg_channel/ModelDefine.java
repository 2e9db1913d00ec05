/*
 * Holds the integer codes for an in-meeting message channel: numbered call functions, events,
 * exposure types, notification types and call sources, each group a run of public static final int
 * constants. The codes are plain ints, so a call function and an event can carry the same number
 * (both groups start at 1), and only the context in which a value is passed tells which group it
 * belongs to. Every constant is initialised with a literal, so Java inlines it into the class
 * files that use it, and a changed number only takes effect where those callers are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.msg_channel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Silences the IDE inspection that suggests narrowing the public members; it has no effect at run
 * time, and since the class declares only static constants, an instance of it would carry no
 * state.
 */
@SuppressWarnings("WeakerAccess")
public class ModelDefine {

    /**
     * Empty marker with SOURCE retention, so it is dropped at compilation and cannot be read by
     * reflection; its name matches the call-function codes below, which run from 1 to 20 with 18
     * left unnamed, but nothing binds the marker to them, so any int is accepted where it is
     * applied.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingMsgChannelMsgChannelCallFunc {
    }

    /**
     * Source-only marker matching the event codes, which run 1 to 15 with no gaps; these overlap
     * the call-function numbers, so for example 4 is both the end-collaboration call and the
     * start-collaboration event, and a value read in the wrong group names a different action.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingMsgChannelMsgChannelEvent {
    }

    /**
     * Source-only marker matching the call-source codes 0 to 3; values 0 and 1 coincide with the
     * exposure-type codes for tips and status bar, while call sources add 2 and 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingMsgChannelMsgChannelCallFrom {
    }

    /**
     * Source-only marker matching the exposure-type codes, which use only 0 and 1; because 0 is a
     * defined value, an int field left at its default reads as tips rather than as no type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingMsgChannelMsgChannelExposureType {
    }

    /**
     * Source-only marker matching the notification-type codes; as with exposure types, an int left
     * at its default 0 already means channel.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingMsgChannelMsgChannelNotificationType {
    }

    // Define kCallFuncIsAppInCollaboration
    public static final int InMeeting_MsgChannel_kCallFuncIsAppInCollaboration = 1;

    // Define kCallP2PFuncJoinCollaboration
    public static final int InMeeting_MsgChannel_kCallP2PFuncJoinCollaboration = 2;

    // Define kCallP2PFuncLeaveCollaboration
    public static final int InMeeting_MsgChannel_kCallP2PFuncLeaveCollaboration = 3;

    // Define kCallP2PFuncEndCollaboration
    public static final int InMeeting_MsgChannel_kCallP2PFuncEndCollaboration = 4;

    // Define kCallFuncGetCollaborationInfo
    public static final int InMeeting_MsgChannel_kCallFuncGetCollaborationInfo = 5;

    // Define kCallFuncRequestCollaborationUpStream
    public static final int InMeeting_MsgChannel_kCallFuncRequestCollaborationUpStream = 6;

    // Define kCallFuncSetCollaborationConfig
    public static final int InMeeting_MsgChannel_kCallFuncSetCollaborationConfig = 7;

    // Define kCallP2PFuncStartCollaboration
    // 发起协作
    public static final int InMeeting_MsgChannel_kCallP2PFuncStartCollaboration = 8;

    // Define kCallFuncIsInCollaboration
    public static final int InMeeting_MsgChannel_kCallFuncIsInCollaboration = 9;

    // Define kCallP2PFuncReStartAnotherCollaboration
    // 重新开启新的协作
    public static final int InMeeting_MsgChannel_kCallP2PFuncReStartAnotherCollaboration = 10;

    // Define kCallFuncSavePushWebAppinfo
    public static final int InMeeting_MsgChannel_kCallFuncSavePushWebAppinfo = 11;

    // Define kCallFuncIsJoinedCollaboration
    public static final int InMeeting_MsgChannel_kCallFuncIsJoinedCollaboration = 12;

    // Define kCallFuncCollaborationNotificationVisible
    public static final int InMeeting_MsgChannel_kCallFuncCollaborationNotificationVisible = 13;

    // Define kCallFuncRecordCollaborationNotificationVisible
    public static final int InMeeting_MsgChannel_kCallFuncRecordCollaborationNotificationVisible = 14;

    // Define kCallFuncCheckPermissionForJsApi
    public static final int InMeeting_MsgChannel_kCallFuncCheckPermissionForJsApi = 15;

    // Define kCallFuncOpenAppIdWhenCollaborationPrepare
    public static final int InMeeting_MsgChannel_kCallFuncOpenAppIdWhenCollaborationPrepare = 16;

    // Define kCallFuncUpdateOpenAppIdWhenCollaborationPrepare
    public static final int InMeeting_MsgChannel_kCallFuncUpdateOpenAppIdWhenCollaborationPrepare = 17;

    // Define kCallFuncCollaborationOpenAppPrepareResult
    public static final int InMeeting_MsgChannel_kCallFuncCollaborationOpenAppPrepareResult = 19;

    // Define kCallFuncIsSelfStartSameWebapp
    public static final int InMeeting_MsgChannel_kCallFuncIsSelfStartSameWebapp = 20;



    // Define kEventPushMsgReceived
    public static final int InMeeting_MsgChannel_kEventPushMsgReceived = 1;

    // Define kEventStateChanged
    public static final int InMeeting_MsgChannel_kEventStateChanged = 2;

    // Define kEventActionRspEvent
    public static final int InMeeting_MsgChannel_kEventActionRspEvent = 3;

    // Define kEventStartCollaborationEvent
    public static final int InMeeting_MsgChannel_kEventStartCollaborationEvent = 4;

    // Define kEventMsgChannelPushMsgReceived
    public static final int InMeeting_MsgChannel_kEventMsgChannelPushMsgReceived = 5;

    // Define kEventEventChanged
    // 状态更新
    public static final int InMeeting_MsgChannel_kEventEventChanged = 6;

    // Define kEventEndCollaborationEvent
    // 协作结束
    public static final int InMeeting_MsgChannel_kEventEndCollaborationEvent = 7;

    // Define kEventCollaborationConfigUpdate
    public static final int InMeeting_MsgChannel_kEventCollaborationConfigUpdate = 8;

    // Define kEventMsgChannelToast
    public static final int InMeeting_MsgChannel_kEventMsgChannelToast = 9;

    // Define kEventCollaborationNotificationVisibleChanged
    public static final int InMeeting_MsgChannel_kEventCollaborationNotificationVisibleChanged = 10;

    // Define kEventCheckPermissionForJsApi
    public static final int InMeeting_MsgChannel_kEventCheckPermissionForJsApi = 11;

    // Define kEventOpenAppIdWhenCollaborationPrepareChanged
    public static final int InMeeting_MsgChannel_kEventOpenAppIdWhenCollaborationPrepareChanged = 12;

    // Define kEventReStartAnotherCollaboration
    public static final int InMeeting_MsgChannel_kEventReStartAnotherCollaboration = 13;

    // Define kEventUserInfoUpdate
    public static final int InMeeting_MsgChannel_kEventUserInfoUpdate = 14;

    // Define kEventCollaborationOpenAppPrepareResult
    public static final int InMeeting_MsgChannel_kEventCollaborationOpenAppPrepareResult = 15;


    // 0-tips,1-状态栏
    // Define kMsgChannelExposureTypeTips
    public static final int InMeeting_MsgChannel_kMsgChannelExposureTypeTips = 0;

    // Define kMsgChannelExposureTypeStatusBar
    public static final int InMeeting_MsgChannel_kMsgChannelExposureTypeStatusBar = 1;


    // 0-频道，1-协作
    // Define kMsgChannelNotificationTypeChannel
    public static final int InMeeting_MsgChannel_kMsgChannelNotificationTypeChannel = 0;

    // Define kMsgChannelNotificationTypeCollaboration
    public static final int InMeeting_MsgChannel_kMsgChannelNotificationTypeCollaboration = 1;


    // 0-tips，1-statusbar, 2-jsapi, 3-local button
    // Define kMsgChannelCallFromTips
    public static final int InMeeting_MsgChannel_kMsgChannelCallFromTips = 0;

    // Define kMsgChannelCallFromStatusbar
    public static final int InMeeting_MsgChannel_kMsgChannelCallFromStatusbar = 1;

    // Define kMsgChannelCallFromJsApi
    public static final int InMeeting_MsgChannel_kMsgChannelCallFromJsApi = 2;

    // Define kMsgChannelCallFromLocalBtn
    public static final int InMeeting_MsgChannel_kMsgChannelCallFromLocalBtn = 3;


}
