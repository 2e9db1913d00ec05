/*
 * Collects the integer codes for a sidebar record module and a sidebar app module. These cover
 * events, call functions, priorities, move and close reasons, third-party bind, show, operation
 * and report types, supported roles, scene codes, item types, open sources and positions. Every
 * set except the pre-meeting pair has its own source-retention @IntDef, so Android lint checks an
 * annotated int against that one set, while at run time all of them are plain ints with
 * overlapping values. Most sets count up from 0, but some start at 1, 99 or 1000, and the role and
 * position sets use powers of two. Only constants are declared, with no state or methods.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.sidebar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ModelDefine {
    /**
     * Five record events, 0 to 4. They are not paired with the call functions below, which run to
     * 12, so an event and a call function with the same number need not relate.
     */
    @IntDef({
        SidebarRecord_kEventIsTabUnfoldChanged,
        SidebarRecord_kEventTabSelectedExtensionIdChanged,
        SidebarRecord_kEventTabExtensionListStatusChanged,
        SidebarRecord_kEventTabEntranceVisibleChanged,
        SidebarRecord_kEventSidebarAppCoverURLChanged,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarRecordSidebarRecordEvent {}

    /**
     * 业务自定义事件
     */
    public static final int SidebarRecord_kEventIsTabUnfoldChanged = 0;
    public static final int SidebarRecord_kEventTabSelectedExtensionIdChanged = 1;
    public static final int SidebarRecord_kEventTabExtensionListStatusChanged = 2;
    public static final int SidebarRecord_kEventTabEntranceVisibleChanged = 3;
    public static final int SidebarRecord_kEventSidebarAppCoverURLChanged = 4;
    /**
     * Thirteen record call functions numbered 0 to 12 with no gaps. Several come as get and set
     * pairs at adjacent values: 2 and 3 for the selected extension id, and 6 and 7 for tab
     * entrance visibility.
     */
    @IntDef({
        SidebarRecord_kCallFuncIsUnfold,
        SidebarRecord_kCallFuncSwitchUnfoldStatus,
        SidebarRecord_kCallFuncSelectedExtensionId,
        SidebarRecord_kCallFuncSetSelectedExtensionId,
        SidebarRecord_kCallFuncSidebarTabVisibleCountMax,
        SidebarRecord_kCallFuncSidebarExtensionListInTab,
        SidebarRecord_kCallFuncSidebarTabEntranceVisible,
        SidebarRecord_kCallFuncSetSidebarTabEntranceVisible,
        SidebarRecord_kCallFuncSetStoreSelectedExtensionId,
        SidebarRecord_kCallFuncConvertOpenTransparentCover,
        SidebarRecord_kCallFuncIsExistExtensionId,
        SidebarRecord_kCallFuncRecordOpenAppPositionWhenCollaboration,
        SidebarRecord_kCallFuncExistOpenAppPositionWhenCollaboration,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarRecordSidebarRecordCallFunc {}

    /**
     * 交互接口
     */
    public static final int SidebarRecord_kCallFuncIsUnfold = 0;
    public static final int SidebarRecord_kCallFuncSwitchUnfoldStatus = 1;
    public static final int SidebarRecord_kCallFuncSelectedExtensionId = 2;
    public static final int SidebarRecord_kCallFuncSetSelectedExtensionId = 3;
    public static final int SidebarRecord_kCallFuncSidebarTabVisibleCountMax = 4;
    public static final int SidebarRecord_kCallFuncSidebarExtensionListInTab = 5;
    public static final int SidebarRecord_kCallFuncSidebarTabEntranceVisible = 6;
    public static final int SidebarRecord_kCallFuncSetSidebarTabEntranceVisible = 7;
    public static final int SidebarRecord_kCallFuncSetStoreSelectedExtensionId = 8;
    public static final int SidebarRecord_kCallFuncConvertOpenTransparentCover = 9;
    public static final int SidebarRecord_kCallFuncIsExistExtensionId = 10;
    public static final int SidebarRecord_kCallFuncRecordOpenAppPositionWhenCollaboration = 11;
    public static final int SidebarRecord_kCallFuncExistOpenAppPositionWhenCollaboration = 12;
    /**
     * Priorities take the values 99 and 100 rather than starting at 0, and the high-priority entry
     * is exactly one above the default.
     */
    @IntDef({
        SidebarApp_kEventDefaultPriority,
        SidebarApp_kEventDefaultHighPriority,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSidebarAppEventPriority {}

    /**
     * 事件优先级
     */
    public static final int SidebarApp_kEventDefaultPriority = 99;
    public static final int SidebarApp_kEventDefaultHighPriority = 100;
    /**
     * A one-member set, so lint accepts only 0 for an int annotated with it.
     */
    @IntDef({
        SidebarApp_kPriorityEventGetExtraData,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppPriorityEvent {}

    /**
     * 带优先级的事件
     */
    public static final int SidebarApp_kPriorityEventGetExtraData = 0;
    /**
     * Nineteen app events numbered 0 to 18 in list order. Several pairs bracket one action: 6 and
     * 7 for open, 8 and 9 for close, and 10 and 11 for move. In each pair the "will" entry is one
     * below the completed entry.
     */
    @IntDef({
        SidebarApp_kEventLoadSidebarAppContributeForWnd,
        SidebarApp_kEventRemoveSidebarAppExtension,
        SidebarApp_kEventAddSidebarAppExtension,
        SidebarApp_kEventRegisterSidebarAppExtension,
        SidebarApp_kEventLoadSidebarAppExtension,
        SidebarApp_kEventUnloadSidebarAppExtension,
        SidebarApp_kEventSidebarAppWillOpen,
        SidebarApp_kEventSidebarAppOpened,
        SidebarApp_kEventSidebarAppWillClose,
        SidebarApp_kEventSidebarAppClosed,
        SidebarApp_kEventSidebarAppWillMove,
        SidebarApp_kEventSidebarAppMoved,
        SidebarApp_kEventSidebarAppPositionChanged,
        SidebarApp_kEventSidebarAppInfoUpdated,
        SidebarApp_kEventOpenedSidebarAppInfoUpdated,
        SidebarApp_kEventOpenAppShared,
        SidebarApp_kEventSidebarAppURLChanged,
        SidebarApp_kEventGetSidebarAppInfoByExtensionId,
        SidebarApp_kEventOpenWebAppInMainClient,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSidebarAppEvent {}

    /**
     * 侧边栏应用事件
     */
    public static final int SidebarApp_kEventLoadSidebarAppContributeForWnd = 0;
    public static final int SidebarApp_kEventRemoveSidebarAppExtension = 1;
    public static final int SidebarApp_kEventAddSidebarAppExtension = 2;
    public static final int SidebarApp_kEventRegisterSidebarAppExtension = 3;
    public static final int SidebarApp_kEventLoadSidebarAppExtension = 4;
    public static final int SidebarApp_kEventUnloadSidebarAppExtension = 5;
    public static final int SidebarApp_kEventSidebarAppWillOpen = 6;
    public static final int SidebarApp_kEventSidebarAppOpened = 7;
    public static final int SidebarApp_kEventSidebarAppWillClose = 8;
    public static final int SidebarApp_kEventSidebarAppClosed = 9;
    public static final int SidebarApp_kEventSidebarAppWillMove = 10;
    public static final int SidebarApp_kEventSidebarAppMoved = 11;
    public static final int SidebarApp_kEventSidebarAppPositionChanged = 12;
    public static final int SidebarApp_kEventSidebarAppInfoUpdated = 13;
    public static final int SidebarApp_kEventOpenedSidebarAppInfoUpdated = 14;
    public static final int SidebarApp_kEventOpenAppShared = 15;
    public static final int SidebarApp_kEventSidebarAppURLChanged = 16;
    public static final int SidebarApp_kEventGetSidebarAppInfoByExtensionId = 17;
    public static final int SidebarApp_kEventOpenWebAppInMainClient = 18;
    /**
     * Twenty-five app call functions numbered 0 to 24 with no gaps. Getting app info by extension
     * id appears in both this set and the event set, but at 23 here and 17 there, so these two
     * sets do not share numbers.
     */
    @IntDef({
        SidebarApp_kCallFuncGetSidebarAppDefaultInfo,
        SidebarApp_kCallFuncGetOpenedSidebarAppInfo,
        SidebarApp_kCallFuncGetSidebarAppDefaultInfoByOpenAppId,
        SidebarApp_kCallFuncOpenSidebarApp,
        SidebarApp_kCallFuncCloseSidebarApp,
        SidebarApp_kCallFuncCloseAllSidebarAppByPosition,
        SidebarApp_kCallFuncMoveSidebarApp,
        SidebarApp_kCallFuncGetOpenedSidebarAppListInfo,
        SidebarApp_kCallFuncGetNativeAppListInfo,
        SidebarApp_kCallFuncGetThirdpartyAppListInfo,
        SidebarApp_kCallFuncIsNativeAppByExtensionId,
        SidebarApp_kCallFuncSidebarAppRemoved,
        SidebarApp_kCallFuncOpenOpenAppByExtensionIdAndUrl,
        SidebarApp_kCallFuncOpenAppShareComplete,
        SidebarApp_kCallFuncInsertOpenAppInfoFromServer,
        SidebarApp_kCallFuncInsertLocalBuildOpenAppInfo,
        SidebarApp_kCallFuncQueryOpenAppInfo,
        SidebarApp_kCallFuncQueryWebAppInfo,
        SidebarApp_kCallFuncGetWebAppCacheInfo,
        SidebarApp_kCallFuncRegisterNativeSidebarApp,
        SidebarApp_kCallFuncUnRegisterNativeSidebarApp,
        SidebarApp_kCallFuncConvertOpenAppInfoFromOriginalNetwork,
        SidebarApp_kCallFuncResetOpenedAppExtensionIdInPresenterData,
        SidebarApp_kCallFuncGetSidebarAppInfoByExtensionId,
        SidebarApp_kCallFuncOpenWebAppFromMainClientScheme,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSidebarAppCallFunc {}

    /**
     * 侧边栏应用交互接口
     */
    public static final int SidebarApp_kCallFuncGetSidebarAppDefaultInfo = 0;
    public static final int SidebarApp_kCallFuncGetOpenedSidebarAppInfo = 1;
    public static final int SidebarApp_kCallFuncGetSidebarAppDefaultInfoByOpenAppId = 2;
    public static final int SidebarApp_kCallFuncOpenSidebarApp = 3;
    public static final int SidebarApp_kCallFuncCloseSidebarApp = 4;
    public static final int SidebarApp_kCallFuncCloseAllSidebarAppByPosition = 5;
    public static final int SidebarApp_kCallFuncMoveSidebarApp = 6;
    public static final int SidebarApp_kCallFuncGetOpenedSidebarAppListInfo = 7;
    public static final int SidebarApp_kCallFuncGetNativeAppListInfo = 8;
    public static final int SidebarApp_kCallFuncGetThirdpartyAppListInfo = 9;
    public static final int SidebarApp_kCallFuncIsNativeAppByExtensionId = 10;
    public static final int SidebarApp_kCallFuncSidebarAppRemoved = 11;
    public static final int SidebarApp_kCallFuncOpenOpenAppByExtensionIdAndUrl = 12;
    public static final int SidebarApp_kCallFuncOpenAppShareComplete = 13;
    public static final int SidebarApp_kCallFuncInsertOpenAppInfoFromServer = 14;
    public static final int SidebarApp_kCallFuncInsertLocalBuildOpenAppInfo = 15;
    public static final int SidebarApp_kCallFuncQueryOpenAppInfo = 16;
    public static final int SidebarApp_kCallFuncQueryWebAppInfo = 17;
    public static final int SidebarApp_kCallFuncGetWebAppCacheInfo = 18;
    public static final int SidebarApp_kCallFuncRegisterNativeSidebarApp = 19;
    public static final int SidebarApp_kCallFuncUnRegisterNativeSidebarApp = 20;
    public static final int SidebarApp_kCallFuncConvertOpenAppInfoFromOriginalNetwork = 21;
    public static final int SidebarApp_kCallFuncResetOpenedAppExtensionIdInPresenterData = 22;
    public static final int SidebarApp_kCallFuncGetSidebarAppInfoByExtensionId = 23;
    public static final int SidebarApp_kCallFuncOpenWebAppFromMainClientScheme = 24;
    /**
     * Move reasons run from 1000 to 1003, so no move reason equals 0 and a zero int is outside the
     * set.
     */
    @IntDef({
        SidebarApp_kMoveReasonNomal,
        SidebarApp_kMoveReasonAppBeginShareScreen,
        SidebarApp_kMoveReasonAppPassiveShareScreen,
        SidebarApp_kMoveReasonAppBeginShareScreenFromWebJs,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSidebarAppMoveReason {}

    /**
     * 移动原因
     */
    public static final int SidebarApp_kMoveReasonNomal = 1000;
    public static final int SidebarApp_kMoveReasonAppBeginShareScreen = 1001;
    public static final int SidebarApp_kMoveReasonAppPassiveShareScreen = 1002;
    public static final int SidebarApp_kMoveReasonAppBeginShareScreenFromWebJs = 1003;
    /**
     * Close reasons run from 0 to 3 and then jump to 1000 for the last entry. Lint accepts only
     * these five values, so 4 through 999 are rejected wherever the annotation is used.
     */
    @IntDef({
        SidebarApp_kCloseSidebarAppReasonDefault,
        SidebarApp_kCloseSidebarAppReasonOtherAppMoveToBigView,
        SidebarApp_kCloseSidebarAppReasonOtherAppOpenInBigView,
        SidebarApp_kCloseSidebarAppReasonNotSupportRole,
        SidebarApp_kCloseSidebarAppReasonBySeverForSafety,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppCloseSidebarAppReason {}

    /**
     * 关闭原因
     */
    public static final int SidebarApp_kCloseSidebarAppReasonDefault = 0;
    public static final int SidebarApp_kCloseSidebarAppReasonOtherAppMoveToBigView = 1;
    public static final int SidebarApp_kCloseSidebarAppReasonOtherAppOpenInBigView = 2;
    public static final int SidebarApp_kCloseSidebarAppReasonNotSupportRole = 3;
    /**
     * This value, 1000, is also the first move reason, so the same int can be read as either a
     * close or a move reason depending on which annotation the variable carries.
     */
    public static final int SidebarApp_kCloseSidebarAppReasonBySeverForSafety = 1000;
    /**
     * Two bind types: 0 for unknown and 1 for the API binding.
     */
    @IntDef({
        SidebarApp_kThirdPartAppBindTypeUnknown,
        SidebarApp_kThirdPartAppBindTypeApi,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppThirdPartAppBindType {}

    /**
     * 第三方应用绑定类型
     */
    public static final int SidebarApp_kThirdPartAppBindTypeUnknown = 0;
    public static final int SidebarApp_kThirdPartAppBindTypeApi = 1;
    @IntDef({
        SidebarApp_kThirdPartAppShowReasonUnKnown,
        SidebarApp_kThirdPartAppShowReasonBind,
        SidebarApp_kThirdPartAppShowReasonCollect,
        SidebarApp_kThirdPartAppShowReasonBindAndCollect,
        SidebarApp_kThirdPartAppShowReasonInstall,
        SidebarApp_kThirdPartAppShowReasonTop,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppThirdPartAppShowReason {}

    /**
     * 第三方应用展示原因
     */
    public static final int SidebarApp_kThirdPartAppShowReasonUnKnown = 0;
    public static final int SidebarApp_kThirdPartAppShowReasonBind = 1;
    public static final int SidebarApp_kThirdPartAppShowReasonCollect = 2;
    public static final int SidebarApp_kThirdPartAppShowReasonBindAndCollect = 3;
    public static final int SidebarApp_kThirdPartAppShowReasonInstall = 4;
    /**
     * Top is 8, the next bit after install at 4, not 5.
     */
    public static final int SidebarApp_kThirdPartAppShowReasonTop = 8;
    /**
     * Operation types 0 to 2: unknown, collect and cancel collect.
     */
    @IntDef({
        SidebarApp_kThirdPartAppOperationTypeUnKnown,
        SidebarApp_kThirdPartAppOperationTypeCollect,
        SidebarApp_kThirdPartAppOperationTypeCancelCollect,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppThirdPartAppOperationType {}

    /**
     * 第三方应用操作类型
     */
    public static final int SidebarApp_kThirdPartAppOperationTypeUnKnown = 0;
    public static final int SidebarApp_kThirdPartAppOperationTypeCollect = 1;
    public static final int SidebarApp_kThirdPartAppOperationTypeCancelCollect = 2;
    /**
     * The only report type is 1, so lint rejects 0 for an int annotated with this set.
     */
    @IntDef({
        SidebarApp_kThirdPartAppReportTypeOpenApp,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppThirdPartAppReportType {}

    /**
     * 第三方应用上报类型
     */
    public static final int SidebarApp_kThirdPartAppReportTypeOpenApp = 1;

    /**
     * 第三方应用会前场景
     */
    public static final int SidebarApp_kThirdPartAppPreMeetingSchedule = 2;
    public static final int SidebarApp_kThirdPartAppPreMeetingDetail = 3;
    @IntDef({
        SidebarApp_kSupportRoleOwner,
        SidebarApp_kSupportRoleHost,
        SidebarApp_kSupportRoleCoHost,
        SidebarApp_kSupportRoleMember,
        SidebarApp_kSupportRolePanelist,
        SidebarApp_kSupportRoleAttendee,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSupportRole {}

    /**
     * 支持的角色
     */
    public static final int SidebarApp_kSupportRoleOwner = 1;
    public static final int SidebarApp_kSupportRoleHost = 2;
    public static final int SidebarApp_kSupportRoleCoHost = 4;
    public static final int SidebarApp_kSupportRoleMember = 8;
    public static final int SidebarApp_kSupportRolePanelist = 16;
    public static final int SidebarApp_kSupportRoleAttendee = 32;
    /**
     * Scene codes run from 0 to 8 with 0 for unknown, so a zero int reads as the unknown scene.
     */
    @IntDef({
        SidebarApp_kUnknown,
        SidebarApp_kInMeetingToolbar,
        SidebarApp_kInMeetingChat,
        SidebarApp_kInMeetingNotification,
        SidebarApp_kHistoryDetail,
        SidebarApp_kChatRecord,
        SidebarApp_kWebAppMarket,
        SidebarApp_kScheduleMeeting,
        SidebarApp_kMeetingDetail,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSceneCode {}

    /**
     * 场景码
     */
    public static final int SidebarApp_kUnknown = 0;
    public static final int SidebarApp_kInMeetingToolbar = 1;
    public static final int SidebarApp_kInMeetingChat = 2;
    public static final int SidebarApp_kInMeetingNotification = 3;
    public static final int SidebarApp_kHistoryDetail = 4;
    public static final int SidebarApp_kChatRecord = 5;
    public static final int SidebarApp_kWebAppMarket = 6;
    public static final int SidebarApp_kScheduleMeeting = 7;
    public static final int SidebarApp_kMeetingDetail = 8;
    /**
     * Two item types, 0 and 1; a zero int selects the web-app type.
     */
    @IntDef({
        SidebarApp_kWebApp,
        SidebarApp_KMoreApp,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppItemType {}

    /**
     * 应用项类型
     */
    public static final int SidebarApp_kWebApp = 0;
    public static final int SidebarApp_KMoreApp = 1;
    /**
     * Two open sources, 0 and 1; a zero int means no source.
     */
    @IntDef({
        SidebarApp_kSourceNone,
        SidebarApp_KSourceToolbox,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppSource {}

    /**
     * 打开来源
     */
    public static final int SidebarApp_kSourceNone = 0;
    public static final int SidebarApp_KSourceToolbox = 1;
    @IntDef({
        SidebarApp_kPositionNone,
        SidebarApp_kPositionWindow,
        SidebarApp_kPositionSidebar,
        SidebarApp_kPositionPresenter,
        SidebarApp_kPositionCustomLayout,
        SidebarApp_kPositionInMeetingMain,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSidebarAppPosition {}

    /**
     * 应用位置
     */
    public static final int SidebarApp_kPositionNone = 0;
    public static final int SidebarApp_kPositionWindow = 1;
    public static final int SidebarApp_kPositionSidebar = 2;
    public static final int SidebarApp_kPositionPresenter = 4;
    public static final int SidebarApp_kPositionCustomLayout = 8;
    /**
     * 16 is the highest bit in this set, and the OR of all five bits is 31.
     */
    public static final int SidebarApp_kPositionInMeetingMain = 16;

}
