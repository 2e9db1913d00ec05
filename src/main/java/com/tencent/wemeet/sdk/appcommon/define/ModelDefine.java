/*
 * Defines the integer ids that name the app's models. It also holds small per-feature code tables
 * for events, call functions and meeting-traffic scenes. Model ids are plain int constants, and
 * every one of them lies strictly between kModelBegin (500) and kModelEnd (1000000). The feature
 * tables restart at 0 or 1, so their values overlap with one another and mean something only
 * within their own prefix group. The nested annotation types have source retention only: they
 * serve compile-time checks and leave nothing in the compiled classes. Nothing here holds state or
 * needs any order of calls.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static constants and nested annotation types. Every field is a compile-time constant,
 * so Java copies its value into each class that reads it. Changing a number therefore takes effect
 * only in code that is recompiled against the new value.
 */
public class ModelDefine {

    @IntDef({})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BandwidthPoorEvent {}
    /**
     * Event code 0 of the BandwidthPoor group. Event groups in this class are numbered on their
     * own, from 0 or 1, so the same number recurs across groups with unrelated meanings.
     */
    public static final int BandwidthPoor_kEventBandwidthPoorDialogShow         = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModelType {}

    /**
     * kModelBegin (500) is one below the smallest model id declared here, kModelApplication (501).
     * kModelEnd (1000000) is far above the largest, kModelMsgChannel (10038). Every model id in
     * the class therefore falls strictly between the two, and the bounds themselves are not used
     * as models.
     */
    public static final int kModelBegin                                         = 500; ///< model 起始
    public static final int kModelApplication                                   = 501; ///< 应用相关数据配置
    public static final int kModelEventBus                                      = 502; ///< 信令相关
    public static final int kModelPackage                                       = 503; ///< 包相关
    public static final int kModelAuthorize                                     = 504; ///< 帐号登录授权
    public static final int kModelPremeeting                                    = 505; ///< 会前
    public static final int kModelNormalPremeetingUI                            = 506; ///< 普通会议职责
    public static final int kModelWebinarPremeetingUI                           = 507; ///< 网络研讨会职责
    public static final int kModelMembers                                       = 508; ///< 成员列表
    public static final int kModelDevice                                        = 509; ///< 音视频设备
    public static final int kModelAudio                                         = 510; ///< 音频
    public static final int kModelVideo                                         = 511; ///< 视频
    public static final int kModelVideoBeauty                                   = 512; ///< 美颜
    public static final int kModelVideoVirtualBackground                        = 513; ///< 虚拟背景
    public static final int kModelRoom                                          = 514; ///< 会议
    public static final int kModelAvatar                                        = 515; ///< avatar获取
    public static final int kModeInMeetingStatus                                = 516; ///< 升降级时修改会议服务器
    public static final int kModelConfiguration                                 = 517; ///< 获取服务器可运行json配置
    public static final int kModelFrequencyLimit                                = 518; ///< 前端上报的频率限制
    public static final int kModelSystem                                        = 519;///< 系统级别的处理
    public static final int kModelQueryContact                                  = 520; ///< 联系人列表

    /**
     * Ids are not declared in numeric order: 535 and 556 appear here, before the 523–529 block
     * below them. The next free id cannot be read off a neighbouring line. Values such as 521, 522
     * and 531–534 hold no id anywhere in this class.
     */
    public static final int kModelAccount                                       = 535; ///< 用户信息
    public static final int KModelJoinLimitConfig                               = 556;

    /// MARK: - meeting
    public static final int kModelMeetingSettings                               = 523; ///< 会议设置model
    /**
     * This group covers 523 to 529. The next number, 530, belongs to kModelChatControl, which is
     * declared much further down.
     */
    public static final int kModelChat                                          = 524; ///< 聊天model
    public static final int kModelChatRecord                                    = 525; ///< 聊天记录model
    public static final int kModelChatIMPolicy                                  = 526; ///< IM策略
    public static final int kModelChatIMLiveGroup                               = 527; ///< 历史IM相关
    public static final int kModelPrivateChatRecord                             = 528; ///< 私聊记录
    public static final int kModelAssistant                                     = 529; ///< 会中助手

    /// MARK: - 支付家族
    public static final int kModelPayPlan                                       = 541; ///< 支付策略配置
    /**
     * The pay group uses 541 and 542. No constant in this class is 540, while 543 is
     * kModelReportViolation in the long run below.
     */
    public static final int kModelPay                                           = 542; ///< 支付相关

    /**
     * 693 sits numerically between kModelWithoutVisitorList (692) and kModelRecovery (694), which
     * are declared far below. Before a new id is picked, the whole class has to be checked for
     * clashes.
     */
    public static final int kModeInMeetingMessage                               = 693;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetingTrafficEvent {}
    /**
     * The only event code of the MeetingTraffic group. It is numbered separately from the scene
     * values that follow, though both start at 0.
     */
    public static final int MeetingTraffic_kEventTrafficSceneChanged            = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface MeetingTrafficMeetingTrafficScene {}
    /**
     * The scene values combine as bits: audio is 1, video 2 and screen 4. Each combined scene is
     * the bitwise OR of its parts, for example ScreenAudio 5 = 4 | 1 and ScreenAudioVideo 7 = 4 |
     * 2 | 1. None is 0, with no bit set. A test such as (scene & MeetingTraffic_KSceneVideo) != 0
     * is true exactly for 2, 3, 6 and 7.
     */
    public static final int MeetingTraffic_kSceneNone                           = 0; ///< 没在会中
    public static final int MeetingTraffic_KSceneAudio                          = 1; ///< 在会中正常收发音频
    public static final int MeetingTraffic_KSceneVideo                          = 2; ///< 在会中正常收发视频
    public static final int MeetingTraffic_KSceneAudioVideo                     = 3; ///< 在会中正常收发音视频
    public static final int MeetingTraffic_KSceneScreen                         = 4; ///< 在会中正常接收共享屏幕
    public static final int MeetingTraffic_KSceneScreenAudio                    = 5; ///< 在会中正常共享屏幕和收发音频
    public static final int MeetingTraffic_KSceneScreenVideo                    = 6; ///< 在会中正常收发视频和接收/共享屏幕
    public static final int MeetingTraffic_KSceneScreenAudioVideo               = 7; ///< 在会中正常收发音视频和接收/共享屏幕

    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryMeetingRoomEvent {}
    /**
     * This event table starts at 1 rather than 0, so 0 is not a QueryMeetingRoom event.
     */
    public static final int QueryMeetingRoom_kEventQueryMeetingRoomListComplete = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryMeetingRoomCallFunc {}
    /**
     * The value 1 here equals QueryMeetingRoom_kEventQueryMeetingRoomListComplete above. A code
     * can only be read as a call function or as an event by where it is used, not by its number.
     */
    public static final int QueryMeetingRoom_kCallFuncQueryMeetingRoomList      = 1;
    public static final int QueryMeetingRoom_kCallFuncQueryMeetingRoomName      = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemEvent {}
    /**
     * The System event table starts at 0, while the System call-function table below starts at 1.
     */
    public static final int System_kEventPhoneCallUpdate                        = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemCallFunc {}
    /**
     * The four System call functions run consecutively from 1 to 4. A new one added to the end of
     * the group takes 5.
     */
    public static final int System_kCallFuncUpdatePhoneCall                     = 1;
    public static final int System_kCallFuncUpdateNeedAppReboot                 = 2;
    public static final int System_kCallFuncNeedAppReboot                       = 3;
    public static final int System_kCallFuncGetPhoneCallState                   = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivateSDKSdkAbility {}
    /**
     * This value is declared under the PrivateSDKSdkAbility annotation and starts at 1, like the
     * QueryMeetingRoom tables.
     */
    public static final int PrivateSDK_kEventAbilityCloseTips                   = 1;

    //Model_ID
    public static final int kModelMessageCenter                                 = 563;
    /**
     * This group of model ids (563, 561, 559, then 598, 599, 597 and the rest) is listed in no
     * numeric order. Its values fall inside gaps of the ascending run further down, for example
     * 561 between 555 and 562.
     */
    public static final int kModelMeetingCustomBackground                       = 561;
    public static final int kModelWeWorkAuth                                    = 559;

    public static final int kModelTogetherMode                                  = 598;
    public static final int kModelLanguage                                      = 599;

    public static final int kModelPictureInPicture                              = 597;
    public static final int kModelMembersBiz                                    = 637;
    public static final int kModelCustomLayout                                  = 557;
    public static final int kModelTrailRoom                                     = 601;
    public static final int kModelHomeTab                                       = 685;

    /**
     * 10019 lies in the range that also holds the kBizModel ids, and it differs from
     * kBizModelAudioSceneDetect (10012). The two constants are separate ids, and the kBizModel run
     * skips 10019 because this constant holds it.
     */
    public static final int kModelAudioSceneDetect                              = 10019;
    public static final int kModelChatControl                                   = 530;
    public static final int kModelSpotlightVideo                                = 634;
    public static final int kModelUserBehaviorAnalysis                          = 621;
    public static final int kModelWebinarTrail                                  = 690;
    public static final int kModelWebinarRoleModel                              = 610;
    public static final int kModelMeetingCard                                   = 614;
    public static final int kModelMeetingSummary                                = 613;
    /**
     * 10038 is the largest model id in the class, one above kBizModelInmeetingWindow (10037),
     * although it is declared away from that run.
     */
    public static final int kModelMsgChannel                                    = 10038;
    public static final int kModelMraInviteBridge                               = 668;
    public static final int kModelPolicyLawful                                  = 618;

    /**
     * 537, 538 and 539 are followed by kModelQueryMeetingRoom at 536, so this short group is not
     * in ascending order either.
     */
    public static final int kModelAccountProfile                                = 537;
    public static final int kModelImageModel                                    = 538;
    public static final int kModelAbilityConfig                                 = 539;
    public static final int kModelQueryMeetingRoom                              = 536;
    /**
     * From 543 onward this run ascends up to 705. Ids declared elsewhere still fill its gaps, for
     * example 556, 557, 559, 561 and 563 between 555 and 562. Numbers such as 544–547 and 703 hold
     * no id anywhere in the class.
     */
    public static final int kModelReportViolation                               = 543;
    public static final int kModelQualityMonitor                                = 548;
    public static final int kModelProxy                                         = 549;
    public static final int kModelOverseasCGI                                   = 551;
    public static final int kModelSharePermission                               = 552;
    public static final int kModelTranscodeRecord                               = 555;
    public static final int kModelVoiceActivated                                = 562;
    public static final int kModelPracticeCenter                                = 564;
    public static final int kModelMessageCenterDialog                           = 565;
    public static final int kModelShareToOther                                  = 566;
    public static final int kModelHideNoVideoMeetingUser                        = 567;
    public static final int kModelAnnouncement                                  = 568;
    public static final int kModelVideoStream                                   = 569;
    public static final int kModelEmojiRes                                      = 570;
    public static final int kModelOnlineWording                                 = 571;
    public static final int kModelMeetingTraffic                                = 573;
    public static final int kModelServiceEntrance                               = 574;
    public static final int kModelCast                                          = 575;
    public static final int kModelGridVideo                                     = 576;
    public static final int kModelMeetingRoom                                   = 577;
    public static final int kModelMeetingCustomLayoutStoredList                 = 582;
    public static final int kModelWebInfo                                       = 583;
    public static final int kModelWebMeetingChat                                = 584;
    public static final int kModelBandwidthPoor                                 = 588;
    public static final int kModelInMeeting                                     = 590;
    public static final int kModelInMeetingMainWindow                           = 591;
    public static final int kModelInMeetingSecondaryWindow                      = 592;
    public static final int kModelVideoRotate                                   = 593;
    public static final int kModelCommonRedDot                                  = 595;
    public static final int kModelExtendScreen                                  = 596;
    public static final int kModelQuest                                         = 600;
    public static final int kModelCapacityCard                                  = 602;
    public static final int kModelMemberSet                                     = 603;
    public static final int KModelTimezone                                      = 604;
    public static final int kModelRaiseHand                                     = 608;
    public static final int kModelApplyPermission                               = 609;
    public static final int kModelInmeetingNotification                         = 615;
    public static final int kModelToolBox                                       = 616;
    public static final int kModelBusinessPush                                  = 619;
    public static final int kModelAudioList                                     = 620;
    public static final int kModelRoomSwitch                                    = 622;
    public static final int kModelOnePersonTimeout                              = 625;
    public static final int kModelVoiceActivatedRecord                          = 626;
    public static final int kModelPresenterLayoutRecordMain                     = 627;
    public static final int kModelPresenterLayoutRecordSecondary                = 628;
    public static final int kModelCommonLayoutRecord                            = 629;
    public static final int kModelQuestionAnswer                                = 630;
    public static final int kModelNotificationSetting                           = 631;
    public static final int kModelFaceRecognition                               = 632;
    public static final int kModelServerConfig                                  = 633;
    public static final int kModelPrivateChatMembersBiz                         = 638;
    public static final int kModelVoiceCode                                     = 639;
    public static final int kModelNoMeetingTips                                 = 640;
    public static final int kModelSidebarApp                                    = 641;
    public static final int kModelQuestionnaire                                 = 643;
    public static final int kModelScheduleInvite                                = 644;
    public static final int kModelOfficialApp                                   = 645;
    public static final int kModelThirdPartApp                                  = 646;
    public static final int kModelWebShareTransit                               = 647;
    public static final int kModelEnterPriseShare                               = 650;
    public static final int kModelCodelessEventTracking                         = 651;
    public static final int kModelVoicePrintRecord                              = 654;
    public static final int kModelSidebarRecord                                 = 656;
    public static final int kModelVideoCache                                    = 669;
    public static final int kModelWebinarPreparation                            = 670;
    public static final int kModelCameraCapture                                 = 676;
    public static final int kModelOrgInfoTips                                   = 677;
    public static final int kModelOpenApp                                       = 678;
    public static final int kModelMeetingNotice                                 = 680;
    public static final int kModelWebinarWarmupMessage                          = 681;
    public static final int kModelOpenAppCollect                                = 682;
    public static final int kModelCalling                                       = 683;
    public static final int kModelPostLoginConfig                               = 684;
    public static final int kModelMeetingGift                                   = 686;
    public static final int kModelShareToApp                                    = 687;
    public static final int kModelRing                                          = 688;
    public static final int kModelDrivingMode                                   = 691;
    public static final int kModelWithoutVisitorList                            = 692;
    public static final int kModelRecovery                                      = 694;
    public static final int kModelCompanyInfoTips                               = 695;
    public static final int kModelActivityAlert                                 = 696;
    public static final int kModeInMeetingOpenBot                               = 697;
    public static final int kModelAvatarDownload                                = 700;
    public static final int kModelNameBadge                                     = 701;
    public static final int kModelNameBadgeRes                                  = 702;
    public static final int kModelPresenterLayoutRecordLVertical                = 704;
    public static final int kModelPresenterLayoutRecordLHorizontal              = 705;

    /**
     * kBizModelBegin (10000) opens the second block, and its kBizModel ids run from 10001 upward.
     * The block also holds several ids with the kModel prefix: kModelOutsideSidebarApp (10011),
     * kModelOpenAppLaunch (10024), kModelProFeature through kModelProfessional (10027–10031),
     * kModelBeautyPendant, kModelMedia and kModelBanner (10033–10035). The prefix alone therefore
     * does not show which block an id belongs to.
     */
    public static final int kBizModelBegin                                      = 10000;
    public static final int kBizModelPrivateMeeting                             = 10001;
    public static final int kBizModelPip                                        = 10002;
    public static final int kBizModelPartialScreenShare                         = 10003;
    public static final int kBizModelExternalAuth                               = 10004;
    public static final int kBizModelLeavingRoom                                = 10005;
    /**
     * 10006 is skipped between kBizModelLeavingRoom (10005) and kBizModelRing (10007). No constant
     * in the class uses it.
     */
    public static final int kBizModelRing                                       = 10007;
    public static final int kBizModelCallToJoin                                 = 10008;
    public static final int kBizModelChatFile                                   = 10009;
    public static final int kBizModelPersonalPrivacy                            = 10010;
    public static final int kModelOutsideSidebarApp                             = 10011;
    public static final int kBizModelAudioSceneDetect                           = 10012;
    public static final int kBizModelLoading                                    = 10013;
    public static final int kBizModelUIAssistant                                = 10014;
    public static final int kBizModelChat                                       = 10015;
    public static final int kBizModelChatCacheMessage                           = 10016;
    public static final int kBizModelShortcutKey                                = 10017;
    public static final int kBizModelPostMeetingSummary                         = 10018;
    /**
     * The jump from 10018 to 10020 is the slot held by kModelAudioSceneDetect (10019), declared
     * earlier.
     */
    public static final int kBizModelVideoLayoutUserList                        = 10020;
    public static final int kBizModelWebActivity                                = 10021;
    public static final int kBizModelCustomLayout                               = 10022;
    public static final int kBizModelProfileBindWechat                          = 10023;
    public static final int kModelOpenAppLaunch                                 = 10024;
    public static final int kBizModelPstn                                       = 10025;
    public static final int kBizModelPrivateProxy                               = 10026;
    public static final int kModelProFeature                                    = 10027;
    public static final int kModelProfessionalUpgradeGuide                      = 10028;
    public static final int kModelProFeatureTrial                               = 10029;
    public static final int kModelProFeatureUpgradeGuide                        = 10030;
    public static final int kModelProfessional                                  = 10031;
    public static final int kBizModelCamera                                     = 10032;
    public static final int kModelBeautyPendant                                 = 10033;
    public static final int kModelMedia                                         = 10034;
    /**
     * kModelBanner (10035) and kBizModelBanner (10036) are distinct ids, one apart.
     */
    public static final int kModelBanner                                        = 10035;
    public static final int kBizModelBanner                                     = 10036;
    public static final int kBizModelInmeetingWindow                            = 10037;

    /**
     * This upper bound is not a model. The largest real id below it is 10038.
     */
    public static final int kModelEnd                                           = 1000000;

}
