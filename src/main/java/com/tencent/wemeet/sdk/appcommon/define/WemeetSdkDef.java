/*
 * Holds the integer codes used across the meeting SDK's Java layer. Each group is a run of public
 * static final int constants followed by an Android @IntDef annotation that lists the values
 * allowed for that group. Ints annotated with one of these let lint warn when an unlisted literal
 * is passed. Every annotation uses RetentionPolicy.SOURCE, so nothing is checked at runtime and
 * any int still compiles and flows through. Most groups are plain enumerations whose numbers have
 * gaps or are declared out of order. The invisible flags and the Pstn/Voip strategy bits are
 * single-bit masks instead, so compare by constant name, never by position.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has only static constants and nested annotation types, with no instance fields or methods, so
 * every member is read statically as WemeetSdkDef.kName.
 */
public class WemeetSdkDef {

    /**
     * The IntDef lists here use flag = true, so besides the listed constants lint also accepts
     * expressions built from them with | and &. SOURCE retention drops the annotation after
     * compilation, so no check survives into the running code.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kLogLevelFault,
            kLogLevelCPE,
            kLogLevelError,
            kLogLevelWarning,
            kLogLevelCP,
            kLogLevelINFO,
            kLogLevelDebug,
    }, flag = true)
    public @interface LogLevel {
    }

    /**
     * The seven levels take consecutive values from 1 here to 7 at kLogLevelDebug, in declaration
     * order; 0 is not a level and is absent from LogLevel.
     */
    public static final int kLogLevelFault = 1;
    public static final int kLogLevelCPE = 2;
    public static final int kLogLevelError = 3;
    public static final int kLogLevelWarning = 4;
    public static final int kLogLevelCP = 5;
    public static final int kLogLevelINFO = 6;
    public static final int kLogLevelDebug = 7;

    /**
     * kInstanceTypeNone (0) is declared but left out of InstanceType, so lint warns if it is
     * passed where that annotation is required. The other values fall in numeric blocks: 1 to 11
     * from Win to IPadPro, 20 to 22 Rooms, 30 to 33 Controller, 40 to 45 Car, and 50 to 71 Robot
     * with the end markers.
     */
    public static final int kInstanceTypeNone = 0;
    public static final int kInstanceTypeWin = 1;
    public static final int kInstanceTypeMac = 2;
    public static final int kInstanceTypeAndroid = 3;
    public static final int kInstanceTypeIPhone = 4;
    public static final int kInstanceTypeWeb = 5;
    public static final int kInstanceTypeIPad = 6;
    public static final int kInstanceTypeAPad = 7;
    public static final int kInstanceTypeMiniProgram = 8;
    public static final int kInstanceTypeMra = 9;
    public static final int kInstanceTypeLinux = 10;
    public static final int kInstanceTypeIPadPro = 11;
    public static final int kInstanceTypeRoomsTouchWin = 20;
    public static final int kInstanceTypeRoomsMac = 21;
    public static final int kInstanceTypeRoomsAndroid = 22;
    /**
     * ControllerWin is 30 and ControllerAndroid is 32; 31 is not defined, so the controller block
     * is not contiguous.
     */
    public static final int kInstanceTypeControllerWin = 30;
    public static final int kInstanceTypeControllerAndroid = 32;
    public static final int kInstanceTypeControlleriOS = 33;
    /**
     * kInstanceTypeCar (40) is in InstanceType, but the five CarReserve values 41 to 45 below it
     * are not, so they hold numbers in this block that lint will not accept there.
     */
    public static final int kInstanceTypeCar = 40;
    public static final int kInstanceTypeCarReserve1 = 41;
    public static final int kInstanceTypeCarReserve2 = 42;
    public static final int kInstanceTypeCarReserve3 = 43;
    public static final int kInstanceTypeCarReserve4 = 44;
    public static final int kInstanceTypeCarReserve5 = 45;
    /**
     * RobotStart (50) and RobotEnd (70) bracket the robot kinds 51 to 58, leaving 59 to 69
     * unassigned. Neither bound is listed in InstanceType, and neither is kInstanceTypeEnd.
     */
    public static final int kInstanceTypeRobotStart = 50;
    public static final int kInstanceTypeRobotForCloudRecord = 51;
    public static final int kInstanceTypeRobotForLive = 52;
    public static final int kInstanceTypeRobotForTogetherMode = 53;
    public static final int kInstanceTypeRobotForSubtitle = 54;
    public static final int kInstanceTypeRobotForMiniProgram = 55;
    public static final int kInstanceTypeRobotForMediaReview = 56;
    public static final int kInstanceTypeRobotForOpenPlatform = 57;
    public static final int kInstanceTypeRobotForEcologicalMeeting = 58;
    public static final int kInstanceTypeRobotEnd = 70;
    /**
     * At 71, one above kInstanceTypeRobotEnd, this is larger than every other instance type value
     * in the class.
     */
    public static final int kInstanceTypeEnd = 71;

    /**
     * Lists 26 values: Win through IPadPro, the three Rooms, the three Controller values, Car and
     * the eight RobotFor kinds. None, the CarReserve values and the Start/End markers are left
     * out.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kInstanceTypeWin,
            kInstanceTypeMac,
            kInstanceTypeAndroid,
            kInstanceTypeIPhone,
            kInstanceTypeWeb,
            kInstanceTypeIPad,
            kInstanceTypeAPad,
            kInstanceTypeMiniProgram,
            kInstanceTypeMra,
            kInstanceTypeLinux,
            kInstanceTypeIPadPro,
            kInstanceTypeRoomsTouchWin,
            kInstanceTypeRoomsMac,
            kInstanceTypeRoomsAndroid,
            kInstanceTypeControllerWin,
            kInstanceTypeControllerAndroid,
            kInstanceTypeControlleriOS,
            kInstanceTypeCar,
            kInstanceTypeRobotForCloudRecord,
            kInstanceTypeRobotForLive,
            kInstanceTypeRobotForTogetherMode,
            kInstanceTypeRobotForSubtitle,
            kInstanceTypeRobotForMiniProgram,
            kInstanceTypeRobotForMediaReview,
            kInstanceTypeRobotForOpenPlatform,
            kInstanceTypeRobotForEcologicalMeeting,
    }, flag = true)
    public @interface InstanceType {
    }

    /**
     * None is -1, so 0 is a real Off state rather than an unset marker. A Java int field left at
     * its default 0 therefore reads as kMediaStateOff, not kMediaStateNone.
     */
    public static final int kMediaStateNone = -1;
    public static final int kMediaStateOff = 0;
    public static final int kMediaStateOn = 1;

    /**
     * Covers -1, 0 and 1; with flag = true lint also accepts combinations of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kMediaStateNone,
            kMediaStateOff,
            kMediaStateOn,
    }, flag = true)
    public @interface MediaState {
    }

    /**
     * Media types run 1 to 4 and then 6; no type here uses 0 or 5, so an int left at its default
     * matches none of them.
     */
    public static final int kMediaTypeAudio = 1;
    public static final int kMediaTypeVideo = 2;
    public static final int kMediaTypeShare = 3;
    public static final int kMediaTypeWhiteboard = 4;
    /**
     * Jumps from 4 to 6, skipping 5.
     */
    public static final int kMediaTypeWebAppCollaboration = 6; // 会中网页协作内容媒体

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kMediaTypeAudio,
            kMediaTypeVideo,
            kMediaTypeShare,
            kMediaTypeWhiteboard,
            kMediaTypeWebAppCollaboration,
    }, flag = true)
    public @interface MediaType {
    }

    /**
     * Sub-actions are consecutive from 0, so kQueryItemById is also the value any unset int field
     * holds.
     */
    public static final int kQueryItemById = 0;             //通过id查询单个实例
    public static final int kQueryItemByCode = 1;           //通过会议code查询单个实例
    public static final int kQueryListByBeginTime = 2;      //通过起始时间查询列表
    public static final int kQueryListByLastModifyTime = 3; //通过最后修改时间来查询列表
    public static final int kQueryMoreSubItemById = 4;      //以共享文档为例->通过baseid查询单个实例,拿到该baseid对应的子文件的所有共享文档和回放
    public static final int kQueryMoreSubItemByCode = 5;    //以共享文档为例->通过会议code查询单个实例,拿到该会议子文件的所有共享文档和回放

    /**
     * Accepts all six sub-actions, 0 through 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kQueryItemById,
            kQueryItemByCode,
            kQueryListByBeginTime,
            kQueryListByLastModifyTime,
            kQueryMoreSubItemById,
            kQueryMoreSubItemByCode,
    }, flag = true)
    public @interface QueryListSubAction {
    }

    /**
     * Because the narrower choice is 0, an int left at its default cancels only the caller's own
     * invitations rather than all of them.
     */
    public static final int kOnlyCancelSelfInvitation = 0;   //只取消自己发起的邀请
    public static final int kCancelAllInvitation = 1;        //取消撤回所有邀请 只有Host, Co-host, Child List, Panlist才有权限操作

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kOnlyCancelSelfInvitation,
            kCancelAllInvitation,
    }, flag = true)
    public @interface BatchCancelInviteType {
    }

    /**
     * Lint accepts kFromUnknown because it is in the UserInviteFromType list; the annotation
     * cannot express the restriction in its trailing comment.
     */
    public static final int kFromUnknown = 0;   //未知来源 不可使用
    public static final int kFromSchedule = 1;  //来源于预定会议
    public static final int kFromInvite = 2;    //来源于直接呼叫用户

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kFromUnknown,
            kFromSchedule,
            kFromInvite,
    }, flag = true)
    public @interface UserInviteFromType {
    }

    /**
     * Numbers are not in declaration order. 1 to 16 are all used, but 13 is declared before 11 and
     * 12. Unknown (100) comes last in that group, and a separate block starts at 10100. There is
     * no 0, so a default int matches no status.
     */
    public static final int kInviteStatusTypeInviting = 1;          // 呼叫中
    public static final int kInviteStatusTypeFailed = 2;            // 邀请态异常
    public static final int kInviteStatusTypeRefused = 3;           // 公司内对方拒绝
    public static final int kInviteStatusTypeInMeeting = 4;         // 对方已在当前会议
    public static final int kInviteStatusTypeCancelInvite = 5;      // 主动取消呼叫，正常状态不会在发起端返回
    public static final int kInviteStatusTypeRefuse = 6;            // 被呼用户主动拒绝
    public static final int kInviteStatusTypeBusy = 7;              // 忙碌，wemeet上不使用该消息
    public static final int kInviteStatusTypeUnregistered = 8;      // 未注册
    public static final int kInviteStatusTypeRouteUnreachable = 9;  // 路由失败
    public static final int kInviteStatusTypeConnectioFailure = 10; // 连接失败
    /**
     * At 13, this is declared before the 11 and 12 constants that follow.
     */
    public static final int kInviteStatusTypeTelecomOperatorsError = 13; // 运营商返回错
    public static final int kInviteStatusTypeRefusedAfterAnswered = 11; // 运营商拒绝邀请(入会失败)，运营商振铃失败和主动拒绝都为该值
    public static final int kInviteStatusTypeWaitingAnswer = 12;        // 被呼叫中，等待接听
    public static final int kInviteStatusTypeUserJoined = 14; // 加入会议中
    public static final int kInviteStatusTypeUserLeft = 15;    // 离开会议中，进入还未超时时，邀请按钮置灰
    public static final int kInviteStatusTypeInitReadyToCall = 16; // 初始化默认值或者重置值
    /**
     * Starts the 10100 block: 10100 to 10103 here, then 10200 and 10202 further on.
     */
    public static final int kInviteStatusTypeHangup = 10100; // 主动挂断呼叫
    public static final int kInviteStatusTypeSystemBusy = 10101; // 系统繁忙，通常地邀失败
    public static final int kInviteStatusTypeTimeout = 10102; // 响铃超时，通常地邀失败
    public static final int kInviteStatusTypeClientNoAnswer = 10103; // 被叫端无响应，VoIP入会请求超时
    /**
     * 10200 and 10202 are defined, but 10201 is not, so the upper block has holes at 10104 to
     * 10199 and at 10201.
     */
    public static final int kInviteStatusTypeCalleeIsBusy = 10200; // 被呼端在通话中
    public static final int kInviteStatusTypeClientLowVersion = 10202; // 运营商返回，被呼用户版本太低
    /**
     * At 100, this lies between the 1 to 16 run and the 10100 block, so a range test on either
     * block will not catch it.
     */
    public static final int kInviteStatusTypeUnknown = 100;         // 未知状态

    /**
     * Lists all 23 invite status values, including Unknown and the 10100 block. The list order
     * follows declaration order, not numeric order.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kInviteStatusTypeInviting,
            kInviteStatusTypeFailed,
            kInviteStatusTypeRefused,
            kInviteStatusTypeInMeeting,
            kInviteStatusTypeCancelInvite,
            kInviteStatusTypeRefuse,
            kInviteStatusTypeBusy,
            kInviteStatusTypeUnregistered,
            kInviteStatusTypeRouteUnreachable,
            kInviteStatusTypeConnectioFailure,
            kInviteStatusTypeTelecomOperatorsError,
            kInviteStatusTypeRefusedAfterAnswered,
            kInviteStatusTypeWaitingAnswer,
            kInviteStatusTypeUserJoined,
            kInviteStatusTypeUserLeft,
            kInviteStatusTypeInitReadyToCall,
            kInviteStatusTypeHangup,
            kInviteStatusTypeSystemBusy,
            kInviteStatusTypeTimeout,
            kInviteStatusTypeClientNoAnswer,
            kInviteStatusTypeCalleeIsBusy,
            kInviteStatusTypeClientLowVersion,
            kInviteStatusTypeUnknown,
    }, flag = true)
    public @interface InviteStatusType {
    }

    // 用户状态变更类型，通知会议上所有用户
    public static final int kUserStatusTypeNone = 0;               // 未知
    /**
     * After None (0), values run 1 to 5 and then 8 and 9; 6 and 7 are not defined.
     */
    public static final int kUserStatusTypeJoin = 1;               // 加入会议
    public static final int kUserStatusTypeLeft = 2;               // 离开会议
    public static final int kUserStatusTypeUpdate = 3;             // 更新状态
    public static final int kUserStatusTypeKickOut = 4;            // 被踢出
    public static final int kUserStatusTypeTimeoutLeft = 5;        // 超时离开
    /**
     * PermissionUp (8) and PermissionDown (9) are adjacent values after the gap at 6 and 7.
     */
    public static final int kUserStatusTypePermissionUp = 8;       // 权限升级，比如从普通人变为联席主持人等
    public static final int kUserStatusTypePermissionDown = 9;     // 权限降级，比如从联席主持人变为普通人等

    /**
     * Includes None (0), so lint accepts the unset value here.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kUserStatusTypeNone,
            kUserStatusTypeJoin,
            kUserStatusTypeLeft,
            kUserStatusTypeUpdate,
            kUserStatusTypeKickOut,
            kUserStatusTypeTimeoutLeft,
            kUserStatusTypePermissionUp,
            kUserStatusTypePermissionDown,
    }, flag = true)
    public @interface UserStatusType {
    }

    // 用户类型
    public static final int kInMeetingUserTypeVoip = 1;            //网络语音
    /**
     * Voip is 1 and Pstn is 2, with no 0, so an int left at its default is neither user type.
     */
    public static final int kInMeetingUserTypePstn = 2;            //PSTN电话语音

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kInMeetingUserTypeVoip,
            kInMeetingUserTypePstn,
    }, flag = true)
    public @interface InMeetingUserType {
    }

    // 会中显示分类型 BEGIN -->
    public static final int InMeetingTipsDisplayStyleBar = 1;    // Status Bar
    /**
     * Alert (2) follows Bar (1); no style is defined for 0.
     */
    public static final int InMeetingTipsDisplayStyleAlert = 2;  // Alert Bubble, need user confirm
    /**
     * Accepts Bar and Alert and, with flag = true, their | combination 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            InMeetingTipsDisplayStyleBar,
            InMeetingTipsDisplayStyleAlert
    }, flag = true)
    public @interface InMeetingTipsDisplayStyle {
    }

    // 用户不可见属性, 新增属性std::bitset<N>处理
    public static final int InMeetingUserInvisibleDefault = 0x0;           // 普通用户
    /**
     * Each of these four is a distinct single bit: Member 1, Audio 2, Video 4, Im 8. They combine
     * with |, so Member | Im = 1 | 8 = 9, and (v & InMeetingUserInvisibleVideo) != 0 tests one
     * flag. Default (0) has no bits set.
     */
    public static final int InMeetingUserInvisibleMember = 0x1;            // 成员列表不可见
    /**
     * 0x1 << 0x1 shifts bit 0 up one place, giving 2.
     */
    public static final int InMeetingUserInvisibleAudio = 0x1 << 0x1;      // 声音列表不可见
    public static final int InMeetingUserInvisibleVideo = 0x1 << 0x2;      // 视频窗口不可见
    /**
     * 0x1 << 0x3 gives 8, so the next free single bit is 0x1 << 0x4, which is 16.
     */
    public static final int InMeetingUserInvisibleIm = 0x1 << 0x3;         // IM消息发送接收不可见
    /**
     * flag = true matters here, because combined masks such as 9 (Member plus Im) are meaningful
     * values that lint would otherwise reject.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            InMeetingUserInvisibleDefault,
            InMeetingUserInvisibleMember,
            InMeetingUserInvisibleAudio,
            InMeetingUserInvisibleVideo,
            InMeetingUserInvisibleIm
    }, flag = true)
    public @interface InMeetingUserInvisible {
    }

    // 会中机器人用户分类型
    public static final int InMeetingRobotUserTypeDefault          = 0;    // 普通用户
    /**
     * These numbers differ from the kInstanceTypeRobotFor values. For example CloudRecord is 1
     * here and 51 as an instance type, so the two sets cannot be swapped without mapping.
     */
    public static final int InMeetingRobotUserTypeCloudRecord      = 1;    // 云录制机器人
    public static final int InMeetingRobotUserTypeTogether         = 2;    // 一块看机器人
    public static final int InMeetingRobotUserTypeWatchLive        = 3;    // 会议直播机器人
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            InMeetingRobotUserTypeDefault,
            InMeetingRobotUserTypeCloudRecord,
            InMeetingRobotUserTypeTogether,
            InMeetingRobotUserTypeWatchLive
    }, flag = true)

    public @interface InMeetingRobotUserType{
    }
    // <--

    // 当前用户主机类型, 主机会随着主持人变化而变化
    public static final int kHostTypeNULL = 0;                     // 无用户状态，过渡
    /**
     * Host types are 0 to 2, matching the numbers of kRoleTypeNULL, kRoleTypeHost and
     * kRoleTypeCoHost below, though the two groups are separate annotations.
     */
    public static final int kHostTypeMain = 1;                     // 主持人，功能最全，关联的用户称为本用户
    public static final int kHostTypeCo = 2;                       // 联席主持人，功能受限，关联的用户称为联席用户

    /**
     * Accepts NULL (0), Main (1) and Co (2).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kHostTypeNULL,
            kHostTypeMain,
            kHostTypeCo,
    }, flag = true)
    public @interface HostType {
    }

    // 角色类型，随着角色变化，动态变化用户角色
    public static final int kRoleTypeNULL = 0;   //无角色,转化状态
    /**
     * Role values are consecutive from 0 to 8, and the first three equal the HostType numbers.
     */
    public static final int kRoleTypeHost = 1;   //主持人
    public static final int kRoleTypeCoHost = 2; //联席主持人
    public static final int kRoleTypeNormalUser = 3;  //普通与会者
    public static final int kRoleTypeInsidePanelist = 4; //内部高级观众
    public static final int kRoleTypeOutsidePanelist = 5; //外部高级观众
    public static final int kRoleTypePanelist = 6;  //高级观众
    public static final int kRoleTypeAttendee = 7;    //协助成员
    public static final int kRoleTypeSIUser = 8;      //特别邀请者

    /**
     * Lists every role from NULL (0) through SIUser (8).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kRoleTypeNULL,
            kRoleTypeHost,
            kRoleTypeCoHost,
            kRoleTypeNormalUser,
            kRoleTypeInsidePanelist,
            kRoleTypeOutsidePanelist,
            kRoleTypePanelist,
            kRoleTypeAttendee,
            kRoleTypeSIUser,
    }, flag = true)
    public @interface RoleType {
    }

    // 当前用户主机类型变化原因，详见HostType
    public static final int kHostChangedReasonHostAssign = 0;      // 新指定主持人
    /**
     * Reasons start at 0 with HostAssign, so an int left at its default reads as HostAssign rather
     * than as no reason.
     */
    public static final int kHostChangedReasonSystemAssign = 1;    // 系统指定主持人
    public static final int kHostChangedReasonReclaim = 2;         // 主持人收回主持人权限
    public static final int kHostChangedReasonHostKey = 3;         // 主持人密钥移交主持人权限

    /**
     * Accepts all four reasons, 0 through 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kHostChangedReasonHostAssign,
            kHostChangedReasonSystemAssign,
            kHostChangedReasonReclaim,
            kHostChangedReasonHostKey,
    }, flag = true)
    public @interface HostChangedReason {
    }

    // 邀请策略
    public static final int kInviteStrategyUndefined = 0;
    /**
     * Pstn (0x01) and Voip (0x1 << 0x1 = 2) are single bits. The remaining strategies from 0x4
     * upward are plain numbers rather than bit positions.
     */
    public static final int kInviteStrategyPstn = 0x01; // 运营商
    public static final int kInviteStrategyVoip = 0x1 << 0x1; // VoIP
    /**
     * Built from the two bits above: 0x01 | 0x02 = 0x03. It is still a compile-time constant, so
     * it can appear in the IntDef list.
     */
    public static final int kInviteStrategyPstnVoip = kInviteStrategyPstn | kInviteStrategyVoip; // 运营商和VoIP
    /**
     * At 4, this differs from kInviteStrategyPstnVoip (3) even though both names join the same two
     * strategies. The values 5, 6 and 7 after it simply count upward.
     */
    public static final int kInviteStrategyVoipPstn = 0x4; // VoIP和运营商
    public static final int kInviteStrategyWework = 0x5; // 企业微信
    public static final int kInviteStrategyCallKit = 0x6; // CallKit
    public static final int kInviteStrategyRing = 0x7; // 响铃

    /**
     * Lists Undefined (0) through Ring (7), including the combined value 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kInviteStrategyUndefined,
            kInviteStrategyPstn,
            kInviteStrategyVoip,
            kInviteStrategyPstnVoip,
            kInviteStrategyVoipPstn,
            kInviteStrategyWework,
            kInviteStrategyCallKit,
            kInviteStrategyRing,
    }, flag = true)
    public @interface InviteStrategy {
    }

    // 音频关联类型
    public static final int kVoipUserIndependent = 1; // 独立用户, 不与其他关联
    /**
     * Association types use 1 to 3 and 5 to 9; 4 is not defined.
     */
    public static final int kPstnUserIndependent = 2; // 独立用户, 不与其他关联
    public static final int kVoipUserAssociateScreen = 3; // voip 用户关联锁屏, 闭环结构
    /**
     * Jumps from 3 to 5, skipping 4.
     */
    public static final int kPstnUserAssociateAudio = 5; // pstn用户关联audio, 闭环结构
    public static final int kPstnUserAssociateVideo = 6; // pstn用户关联video
    public static final int kPstnUserAssociateSip = 7; // pstn用户关联sip
    public static final int kWeworkUser = 8; // wework用户独立
    public static final int kMraUserIndependent = 9; // mra机器人独立

    /**
     * Accepts the eight defined association types.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kVoipUserIndependent,
            kPstnUserIndependent,
            kVoipUserAssociateScreen,
            kPstnUserAssociateAudio,
            kPstnUserAssociateVideo,
            kPstnUserAssociateSip,
            kWeworkUser,
            kMraUserIndependent,
    }, flag = true)
    public @interface UserAssociateType {
    }

    // 视频流尺寸类型
    public static final int kVideoStreamSizeTypeBig = 1;
    /**
     * Sizes count up from Big (1) to Tiny (4), so a larger number names a smaller stream size. No
     * size uses 0.
     */
    public static final int kVideoStreamSizeTypeMiddle = 2;
    public static final int kVideoStreamSizeTypeSmall = 3;
    public static final int kVideoStreamSizeTypeTiny = 4;

    /**
     * Accepts the four sizes, 1 through 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kVideoStreamSizeTypeBig,
            kVideoStreamSizeTypeMiddle,
            kVideoStreamSizeTypeSmall,
            kVideoStreamSizeTypeTiny,
    }, flag = true)
    public @interface VideoStreamSizeType {
    }

    // 连接模式
    public static final int kAudioConnectNone = 0;
    /**
     * None (0) is the default-int value, so an unset mode reads as not connected.
     */
    public static final int kAudioConnectLocal = 1;
    public static final int kAudioConnectPstn = 2;

    /**
     * Accepts None, Local and Pstn.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioConnectNone,
            kAudioConnectLocal,
            kAudioConnectPstn,
    }, flag = true)
    public @interface AudioConnectMode {
    }

    // 是否静音
    public static final int kAudioOutputMute = 0; // 静音
    /**
     * Muted is 0 and not muted is 1, the reverse of reading the int as an "is muted" flag. An int
     * left at its default therefore means muted.
     */
    public static final int kAudioOutputNormal = 1; // 非静音

    /**
     * Accepts 0 and 1 only, plus their | combination under flag = true.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioOutputMute,
            kAudioOutputNormal,
    }, flag = true)
    public @interface AudioOutputMute {
    }


    // 音频驱动状态
    public static final int kAudioDriverStatusNone = 0;
    /**
     * Driver states are consecutive from None (0) to NoCallback (4).
     */
    public static final int kAudioDriverStatusNotWork = 1;
    public static final int kAudioDriverStatusReboot = 2;
    public static final int kAudioDriverStatusResume = 3;
    public static final int kAudioDriverStatusNoCallback = 4;

    /**
     * Accepts all five driver states.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioDriverStatusNone,
            kAudioDriverStatusNotWork,
            kAudioDriverStatusReboot,
            kAudioDriverStatusResume,
            kAudioDriverStatusNoCallback
    }, flag = true)
    public @interface AudioDriverStatus {
    }

    // web端踢出原因
    public static final int kKickOutReasonKicked = 1;                  // 主持人踢出
    /**
     * Reasons run 1 to 8 and 10 to 12, then 4015 and 100; 9 is not defined. No reason uses 0.
     */
    public static final int kKickOutReasonDissolveMeeting = 2;         // 解散会议
    public static final int kKickOutReasonMultiClient = 3;             // 同一pc多端登录
    public static final int kKickOutReasonRemoveAssociate = 4;         // 同一pc多端被踢掉
    public static final int kKickOutReasonDissolveByServer = 5;        // 系统解散
    public static final int kKickOutReasonDissolveBecauseViolation = 6;// 因违规被解散
    public static final int kKickOutReasonCancelMeeting = 7;           // 系统取消会议
    public static final int kKickOutReasonAccounttPasswordModify = 8;  // 账号密码修改
    public static final int kKickOutReasonFreeMeetingDissolve = 10;    // 系统免费会议被系统解散，目前没有使用
    public static final int kKickOutReasonAccountDisabled = 11;        // 账号已被停用
    public static final int kKickOutReasonUserDeleted = 12;            // 账号已被删除
    /**
     * 4015 is declared before the smaller 100 that follows, so declaration order is not numeric
     * order here either.
     */
    public static final int kKickOutReasonViolation = 4015;            // 用户违规数导致失败，可以重新入会，
    public static final int kKickOutReasonRoomTimeout = 100;           // 房间清理，杀进程导致失败，可以重新入会，

    /**
     * The list order differs from declaration order, with 7 ahead of 6. An IntDef list is a set,
     * so the order has no effect on what lint accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kKickOutReasonKicked,
            kKickOutReasonDissolveMeeting,
            kKickOutReasonMultiClient,
            kKickOutReasonRemoveAssociate,
            kKickOutReasonDissolveByServer,
            kKickOutReasonCancelMeeting,
            kKickOutReasonDissolveBecauseViolation,
            kKickOutReasonAccounttPasswordModify,
            kKickOutReasonFreeMeetingDissolve,
            kKickOutReasonAccountDisabled,
            kKickOutReasonUserDeleted,
            kKickOutReasonViolation,
            kKickOutReasonRoomTimeout
    }, flag = true)
    public @interface KickOutReasonCode {
    }

    // 媒体状态变更原因，主动邀请或被动邀请
    public static final int kMediaStatusReasonTypeInitiative = 1;  // 主动
    /**
     * Although its name lacks "Reason", this is the second value of MediaStatusReasonType, beside
     * Initiative (1).
     */
    public static final int kMediaStatusTypePassivity = 2;         // 被动

    /**
     * Accepts Initiative (1) and Passivity (2).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kMediaStatusReasonTypeInitiative,
            kMediaStatusTypePassivity,
    }, flag = true)
    public @interface MediaStatusReasonType {
    }

    // 切换共享屏幕状态
    // 因为交替共享，Host需要停止/开始共享
    public static final int kSwitchMediaStreamShareScreenStatusNone = 0;         // 未保留占位
    /**
     * SelfHold is 1 and None is 0, so an unset int reads as no hold.
     */
    public static final int kSwitchMediaStreamShareScreenStatusSelfHold = 1;     // Host已保留占位，可以触发恢复共享动作给外部

    /**
     * Accepts None and SelfHold.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kSwitchMediaStreamShareScreenStatusNone,
            kSwitchMediaStreamShareScreenStatusSelfHold
    }, flag = true)
    public @interface SwitchMediaStreamShareScreenStatus {
    }

    // 媒体操作限制原因
    public static final int kLimitStateNone = 0; // 可操作
    /**
     * LimitState uses 0, 1 and 11, with nothing between 2 and 10.
     */
    public static final int kLimitStateMaxUpStream = 1; // 会中同时占用上行数量不能超过三路（共享/视频/白板/交替）
    public static final int kLimitStateMaxUpStreamNoToast = 11; // 会中仅在异常路数下不能操作，正常路数下操作不提醒


    /**
     * Accepts 0, 1 and 11.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kLimitStateNone,
            kLimitStateMaxUpStream,
            kLimitStateMaxUpStreamNoToast
    }, flag = true)
    public @interface LimitState {
    }

    // 客户端升级策略
    public static final int kPackageUpgradePolicyBegin = -1; // 起始，未知状态
    /**
     * Begin (-1) and End (10) bracket the real policies 0 to 9. Both markers are still listed in
     * PackageUpgradePolicyType, so lint accepts them as policy values.
     */
    public static final int kPackageUpgradePolicyNone = 0; // 不升级
    public static final int kPackageUpgradePolicyOptional = 1; // 可选升级，会提示
    public static final int kPackageUpgradePolicyMandatory = 2; // 强制升级
    public static final int kPackageUpgradePolicySilent = 3; // 静默升级
    public static final int kPackageUpgradePolicyOrigin = 4; // 原生升级，非Meet使用
    public static final int kPackageUpgradePolicyManual = 5; // 手动升级，需要用户主动升级
    public static final int kPackageUpgradePolicyOptionalAfterMeetingOnlyOnce = 6; // 可选升级，会议后，评估成功前只提示一次
    public static final int kPackageUpgradePolicyOptionalAfterEveryMeeting = 7; // 可选升级，每次会议后提示
    public static final int kPackageUpgradePolicyMandatoryAfterMeeting = 8;   // 会中不弹窗，会议后弹窗强制升级，退出不再提示，不退出每次提示
    public static final int kPackageUpgradePolicyArchConflict = 9; // 架构冲突
    public static final int kPackageUpgradePolicyEnd = 10; // 结束，未知状态

    /**
     * Lists all twelve values from Begin (-1) to End (10).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kPackageUpgradePolicyBegin,
            kPackageUpgradePolicyNone,
            kPackageUpgradePolicyOptional,
            kPackageUpgradePolicyMandatory,
            kPackageUpgradePolicySilent,
            kPackageUpgradePolicyOrigin,
            kPackageUpgradePolicyManual,
            kPackageUpgradePolicyOptionalAfterMeetingOnlyOnce,
            kPackageUpgradePolicyOptionalAfterEveryMeeting,
            kPackageUpgradePolicyMandatoryAfterMeeting,
            kPackageUpgradePolicyArchConflict,
            kPackageUpgradePolicyEnd
    }, flag = true)
    public @interface PackageUpgradePolicyType {
    }

    // 会中辅音效果模式
    public static final int kAudioSystemEffectModeOff = 0; //关闭会中辅音效果
    /**
     * Modes are 0, 1 and 2, with Off at 0 as the default-int value.
     */
    public static final int kAudioSystemEffectModeOn = 1; //开启会中辅音效果
    public static final int kAudioSystemEffectModeAuto = 2; //根据情况调整会中辅音效果类型

    /**
     * Accepts Off, On and Auto.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioSystemEffectModeOff,
            kAudioSystemEffectModeOn,
            kAudioSystemEffectModeAuto,
    }, flag = true)
    public @interface AudioSystemEffectMode {
    }

    // 会中辅音效果级别类型，取值同AudioSystemEffectMode
    public static final int AudioSystemEffectLevelTypeOff = kAudioSystemEffectModeOff;
    /**
     * The level constants are defined from the mode constants, so they equal 0, 1 and 2. Changing
     * a mode value changes the matching level value at the next compile.
     */
    public static final int AudioSystemEffectLevelTypeOn = kAudioSystemEffectModeOn;
    public static final int AudioSystemEffectLevelTypeAuto = kAudioSystemEffectModeAuto;

    /**
     * Lists the three level aliases, which hold the same ints as AudioSystemEffectMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            AudioSystemEffectLevelTypeOff,
            AudioSystemEffectLevelTypeOn,
            AudioSystemEffectLevelTypeAuto,
    }, flag = true)
    public @interface AudioSystemEffectLevelType {
    }

    // 音频降噪模式
    public static final int kAudioAnsModeDisable       = 0;    // 关闭降噪功能
    /**
     * Noise-suppression modes run 0 to 4, with Disable at 0.
     */
    public static final int kAudioAnsModeLow           = 1;    // 打开降噪功能，强度低
    public static final int kAudioAnsModeMedium        = 2;    // 打开降噪功能，强度中
    public static final int kAudioAnsModeHigh          = 3;    // 打开降噪功能，强度高
    public static final int kAudioAnsModeAggressive    = 4;    // 打开降噪功能，强度激进，可能损失声音质量

    /**
     * Accepts Disable through Aggressive, 0 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioAnsModeDisable,
            kAudioAnsModeLow,
            kAudioAnsModeMedium,
            kAudioAnsModeHigh,
            kAudioAnsModeAggressive,
    }, flag = true)
    public @interface AudioAnsMode {
    }

    // 音频噪音抑制模式
    public static final int kAudioNsLevelTypeDisable = 0; //关闭噪音抑制功能
    /**
     * Only four levels exist here, so Aggressive is 3, while in AudioAnsMode it is 4. Numbers
     * cannot be passed between the two groups unchanged.
     */
    public static final int kAudioNsLevelTypeLow = 1; //噪音抑制功能降低语音失真但消除噪音量较少
    public static final int kAudioNsLevelTypeMedium = 2;//噪音抑制功能中等程度抑制噪音
    public static final int kAudioNsLevelTypeAggressive = 3;//噪音抑制功能强劲抑制噪音但语音易有失真

    /**
     * Accepts Disable through Aggressive, 0 to 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioNsLevelTypeDisable,
            kAudioNsLevelTypeLow,
            kAudioNsLevelTypeMedium,
            kAudioNsLevelTypeAggressive,
    }, flag = true)
    public @interface AudioNsLevelType {
    }

    /// 音频服务挂断原因
    public static final int kHangupReason_UserHangup = 1;               ///< 主动挂断
    /**
     * Hangup reasons are consecutive from 1 to 7, with no 0, so a default int names no reason.
     */
    public static final int kHangupReason_CancelInvite = 2;             ///< 被呼用户挂断，被呼端主动取消邀请（被呼端未响应前主动挂断）
    public static final int kHangupReason_HostKickOut = 3;              ///< 主持人踢出
    public static final int kHangupReason_InviteTimeout = 4;            ///< 被呼端超时未接听
    public static final int kHangupReason_HeartTimeout = 5;             ///< 对端多次未响应
    public static final int kHangupReason_SystemHangup = 6;             ///< 系统取消，例如会议取消
    public static final int kHangupReason_KickOutEachOther = 7;          ///< 两端踢出，会议主持人或软硬一体设备实例的管理员用户在对端会议中走踢出流程触发，当前会议自软硬一体设备实例的话，当前实例必定非管理员，反之当前发起人必定是主持人或管理员

    /**
     * Lists all seven hangup reasons.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kHangupReason_UserHangup,
            kHangupReason_CancelInvite,
            kHangupReason_HostKickOut,
            kHangupReason_InviteTimeout,
            kHangupReason_HeartTimeout,
            kHangupReason_SystemHangup,
            kHangupReason_KickOutEachOther,
    }, flag = true)
    public @interface HangupReason {
    }

    /// 共享音频通道
    public static final int kShareAudioChannelMono = 1; ///< 单声道
    /**
     * Each value equals the channel count: Mono is 1, Stereo is 2.
     */
    public static final int kShareAudioChannelStereo = 2; ///< 双声道

    /**
     * Accepts Mono and Stereo.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kShareAudioChannelMono,
            kShareAudioChannelStereo,
    }, flag = true)
    public @interface ShareAudioChannel {
    }

    /// 音频输出音频设备类型
    public static final int kAudioDeviceUnspecified = 0; ///< 不指定类型
    /**
     * Device types run 0 to 5, and Unspecified (0) is the value an unset int holds.
     */
    public static final int kAudioDeviceBuiltin = 1; ///< 内置音频
    public static final int kAudioDeviceAux = 2; ///< 辅助音频
    public static final int kAudioDeviceUsb = 3; ///< USB音频
    public static final int kAudioDeviceBluetooth = 4; ///< 蓝牙音频
    public static final int kAudioDeviceHdmi = 5; ///< HDMI音频

    /**
     * Lists all six device types, 0 through 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            kAudioDeviceUnspecified,
            kAudioDeviceBuiltin,
            kAudioDeviceAux,
            kAudioDeviceUsb,
            kAudioDeviceBluetooth,
            kAudioDeviceHdmi,
    }, flag = true)
    public @interface AudioDeviceType {
    }

}
