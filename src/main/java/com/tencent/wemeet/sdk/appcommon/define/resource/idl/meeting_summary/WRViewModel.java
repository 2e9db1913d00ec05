package com.tencent.wemeet.sdk.appcommon.define.resource.idl.meeting_summary;

public class WRViewModel {
    // type = state
    // 共享数据
    public static final int Prop_MeetingSummary_kMapShareData = 475047;
    // String fields
    // @field karg["title"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_ShareDataFields_kStringTitle = "MeetingSummaryShareDataFields_kStringTitle";
    // @field karg["desc"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_ShareDataFields_kStringDesc = "MeetingSummaryShareDataFields_kStringDesc";
    // @field karg["shareUrl"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_ShareDataFields_kStringShareUrl = "MeetingSummaryShareDataFields_kStringShareUrl";
    // type = state
    // UI 数据
    public static final int Prop_MeetingSummary_kMapUiData = 782471;
    // String fields
    // @field karg["durationTimeValue"]: 会议时长<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringDurationTimeValue = "MeetingSummaryUiDataFields_kStringDurationTimeValue";
    // @field karg["meetingCode"]: 会议识别码<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringMeetingCode = "MeetingSummaryUiDataFields_kStringMeetingCode";
    // @field karg["beginTimeTitle"]: 开始时间标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringBeginTimeTitle = "MeetingSummaryUiDataFields_kStringBeginTimeTitle";
    // @field karg["creator"]: 主持人<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringCreator = "MeetingSummaryUiDataFields_kStringCreator";
    // @field karg["beginTimeValue"]: 开始时间<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringBeginTimeValue = "MeetingSummaryUiDataFields_kStringBeginTimeValue";
    // @field karg["navigationTitle"]: 导航标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringNavigationTitle = "MeetingSummaryUiDataFields_kStringNavigationTitle";
    // @field karg["durationTimeTitle"]: 会议时长标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringDurationTimeTitle = "MeetingSummaryUiDataFields_kStringDurationTimeTitle";
    // @field karg["exportHint"]: 说明<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringExportHint = "MeetingSummaryUiDataFields_kStringExportHint";
    // @field karg["memberCountValue"]: 会议成员<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringMemberCountValue = "MeetingSummaryUiDataFields_kStringMemberCountValue";
    // @field karg["exportTitle"]: 导出标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringExportTitle = "MeetingSummaryUiDataFields_kStringExportTitle";
    // @field karg["scheduleTitle"]: 日程标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringScheduleTitle = "MeetingSummaryUiDataFields_kStringScheduleTitle";
    // @field karg["historyHint"]: 历史提示<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringHistoryHint = "MeetingSummaryUiDataFields_kStringHistoryHint";
    // @field karg["memberCountTitle"]: 成员标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringMemberCountTitle = "MeetingSummaryUiDataFields_kStringMemberCountTitle";
    // @field karg["meetingStatus"]: 会议状态<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringMeetingStatus = "MeetingSummaryUiDataFields_kStringMeetingStatus";
    // @field karg["historyHintHightlight"]: 历史高亮提示<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringHistoryHintHightlight = "MeetingSummaryUiDataFields_kStringHistoryHintHightlight";
    // @field karg["subject"]: 主题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringSubject = "MeetingSummaryUiDataFields_kStringSubject";
    // @field karg["homeTitle"]: 首页标题<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kStringHomeTitle = "MeetingSummaryUiDataFields_kStringHomeTitle";
    // Boolean fields
    // @field karg["shareButtonVisible"]: 分享按钮是否可见<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kBooleanShareButtonVisible = "MeetingSummaryUiDataFields_kBooleanShareButtonVisible";
    // @field karg["scheduleButtonVisible"]: 日程按钮是否可见<MeetingAnyValue>
    public static final String Prop_MeetingSummary_UiDataFields_kBooleanScheduleButtonVisible = "MeetingSummaryUiDataFields_kBooleanScheduleButtonVisible";
    // type = state
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 视频数据
    public static final int Prop_MeetingSummary_kMapVideoData = 372102;
    // String fields
    // @field karg["placeholderDescription"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoDataFields_kStringPlaceholderDescription = "MeetingSummaryVideoDataFields_kStringPlaceholderDescription";
    // @field karg["sectionTitle"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoDataFields_kStringSectionTitle = "MeetingSummaryVideoDataFields_kStringSectionTitle";
    // Boolean fields
    // @field karg["placeholderVisible"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoDataFields_kBooleanPlaceholderVisible = "MeetingSummaryVideoDataFields_kBooleanPlaceholderVisible";
    // type = state
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 视频播放数据列表
    public static final int Prop_MeetingSummary_kArrayVideoItems = 891018;
    // Integer fields
    // @field karg["videoItemType"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kIntegerVideoItemType = "MeetingSummaryVideoItemsFields_kIntegerVideoItemType";
    // @field karg["videoItemStatus"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kIntegerVideoItemStatus = "MeetingSummaryVideoItemsFields_kIntegerVideoItemStatus";
    // String fields
    // @field karg["videoItemUrl"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemUrl = "MeetingSummaryVideoItemsFields_kStringVideoItemUrl";
    // @field karg["videoItemTitle"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemTitle = "MeetingSummaryVideoItemsFields_kStringVideoItemTitle";
    // @field karg["videoItemButtonColor"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemButtonColor = "MeetingSummaryVideoItemsFields_kStringVideoItemButtonColor";
    // @field karg["videoItemDescription"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemDescription = "MeetingSummaryVideoItemsFields_kStringVideoItemDescription";
    // @field karg["videoItemButtonTitle"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemButtonTitle = "MeetingSummaryVideoItemsFields_kStringVideoItemButtonTitle";
    // @field karg["videoItemDuration"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemDuration = "MeetingSummaryVideoItemsFields_kStringVideoItemDuration";
    // @field karg["videoItemStatusText"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kStringVideoItemStatusText = "MeetingSummaryVideoItemsFields_kStringVideoItemStatusText";
    // Boolean fields
    // @field karg["videoItemButtonVisible"]: <MeetingAnyValue>
    public static final String Prop_MeetingSummary_VideoItemsFields_kBooleanVideoItemButtonVisible = "MeetingSummaryVideoItemsFields_kBooleanVideoItemButtonVisible";
    // type != executor & scenario = event <MeetingScenario.kEvent>
    // 设置会议入参
    public static final int Action_MeetingSummary_kSetMeetingParam = 416459;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击了视频列表的分享按钮
    public static final int Action_MeetingSummary_kClickVideoItemButton = 631194;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击视频列表某个项
    public static final int Action_MeetingSummary_kClickVideoItem = 137642;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击会议室摘要界面的主页图标
    public static final int Action_MeetingSummary_kClickHome = 631865;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击会议室摘要界面的邀请图标
    public static final int Action_MeetingSummary_kClickShare = 632755;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击会议摘要界面的导出文件
    public static final int Action_MeetingSummary_kClickExportMember = 608267;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击会议摘要界面的日历图标
    public static final int Action_MeetingSummary_kClickSchedule = 894805;
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 点击会议摘要界面的历史图标
    public static final int Action_MeetingSummary_kClickHistory = 245120;
    // type != executor & scenario = action <MeetingScenario.kAction>
    public static final int Action_MeetingSummary_kShareToApp = 534067;
}
