package com.tencent.wemeet.sdk.appcommon.define.resource.idl.meeting_qrcode_share;

public class WRViewModel {
    // type = activity
    // 投屏模式分享二维码展示
    public static final int Action_MeetingQrcodeShare_kShowMeetingShareController = 476978;
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 保存二维码图片
    public static final int Action_MeetingQrcodeShare_kMapSaveQrcodeImage = 706842;
    // Underlying Description: {"result":"$ANY"}
    // Usage: 保存二维码背后调用wemeet_core_ipc_print_image_screen_shot，此处为返回结果
    // Integer fields
    // @field karg["result"]: 结果<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_SaveQrcodeImageFields_kIntegerResult = "MeetingQrcodeShareSaveQrcodeImageFields_kIntegerResult";
    // type != executor & scenario = event <MeetingScenario.kEvent>
    // 分享至第三方应用
    public static final int Action_MeetingQrcodeShare_kMapShareToApp = 546967;
    // Underlying Description: {"type":"wemeet_qrcode_share"}
    // Usage: 分享至第三方应用 返回调用信息给RN
    // Integer fields
    // @field karg["type"]: 类型<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_ShareToAppFields_kIntegerType = "MeetingQrcodeShareShareToAppFields_kIntegerType";
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 分享至第三方应用
    public static final int Action_MeetingQrcodeShare_kThirdAppShare = 644815;
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 第三方应用分享sdk回调
    public static final int Action_MeetingQrcodeShare_kMapThirdAppShareResult = 572797;
    // String fields
    // @field karg["message"]: <MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_ThirdAppShareResultFields_kStringMessage = "MeetingQrcodeShareThirdAppShareResultFields_kStringMessage";
    // Integer fields
    // @field karg["app"]: 应用名称<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_ThirdAppShareResultFields_kIntegerAppName = "MeetingQrcodeShareThirdAppShareResultFields_kIntegerAppName";
    // @field karg["result"]: 分享结果 0=成功 其他为失败<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_ThirdAppShareResultFields_kIntegerResult = "MeetingQrcodeShareThirdAppShareResultFields_kIntegerResult";
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 根据会议id或者识别码查询会议详情 另外调用wemeet_sdk_query_more查询会议的身份验证类型
    public static final int Action_MeetingQrcodeShare_kMapQueryById = 1052605;
    // Integer fields
    // @field karg["meetingId"]: 会议id<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_QueryByIdFields_kIntegerMeetingId = "MeetingQrcodeShareQueryByIdFields_kIntegerMeetingId";
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 根据会议id或者识别码查询会议详情 另外调用wemeet_sdk_query_more查询会议的身份验证类型
    public static final int Action_MeetingQrcodeShare_kMapQueryByCode = 936192;
    // String fields
    // @field karg["meetingCode"]: 会议识别码<MeetingAnyValue>
    public static final String Action_MeetingQrcodeShare_QueryByCodeFields_kStringMeetingCode = "MeetingQrcodeShareQueryByCodeFields_kStringMeetingCode";

    // type = state
    // 分享屏幕隐藏或显示
    public static final int Prop_MeetingQrcodeShare_kMapHideShare = 726234;
    // Underlying Description: {"isHide":"$ANY"}
    // Boolean fields
    // @field karg["isHide"]: 是否隐藏<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_HideShareFields_kBooleanIsHide = "MeetingQrcodeShareHideShareFields_kBooleanIsHide";
    // type = state
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 状态数据更新信号
    public static final int Prop_MeetingQrcodeShare_kMapStateDataUpdate = 438317;
    // Underlying Description: {"isPmi":"$ANY", "meetingUrl":"$ANY", "subject":"$ANY", "formattedStartDate":"$ANY", "formattedStartTime":"$ANY", "formattedEndDate":"$ANY", "formattedEndTime":"$ANY", "timezone":"$ANY", "needAuth":"$ANY", "hasPassword":"$ANY", "duration":"$ANY", "scanAlert":"$ANY"}
    // Usage: 详情页新增接口获取Data信息字段说明
    // String fields
    // @field karg["subject"]: 主题<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringSubject = "MeetingQrcodeShareStateDataUpdateFields_kStringSubject";
    // @field karg["duration"]: 时长<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringDuration = "MeetingQrcodeShareStateDataUpdateFields_kStringDuration";
    // @field karg["meetingUrl"]: 会议地址<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringMeetingUrl = "MeetingQrcodeShareStateDataUpdateFields_kStringMeetingUrl";
    // @field karg["scanAlert"]: 扫码提示<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringScanAlert = "MeetingQrcodeShareStateDataUpdateFields_kStringScanAlert";
    // @field karg["timezone"]: 时区<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringTimezone = "MeetingQrcodeShareStateDataUpdateFields_kStringTimezone";
    // @field karg["formattedStartTime"]: 格式化开始时间<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringFormattedStartTime = "MeetingQrcodeShareStateDataUpdateFields_kStringFormattedStartTime";
    // @field karg["formattedStartDate"]: 格式化开始日期<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringFormattedStartDate = "MeetingQrcodeShareStateDataUpdateFields_kStringFormattedStartDate";
    // @field karg["formattedMeetingCode"]: 格式化识别码<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringFormattedMeetingCode = "MeetingQrcodeShareStateDataUpdateFields_kStringFormattedMeetingCode";
    // @field karg["formattedEndTime"]: 格式化结束时间<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringFormattedEndTime = "MeetingQrcodeShareStateDataUpdateFields_kStringFormattedEndTime";
    // @field karg["formattedEndDate"]: 格式化结束日期<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kStringFormattedEndDate = "MeetingQrcodeShareStateDataUpdateFields_kStringFormattedEndDate";
    // Boolean fields
    // @field karg["isPmi"]: 是否个人会议号<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kBooleanIsPmi = "MeetingQrcodeShareStateDataUpdateFields_kBooleanIsPmi";
    // @field karg["needAuth"]: 是否需要授权<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kBooleanNeedAuth = "MeetingQrcodeShareStateDataUpdateFields_kBooleanNeedAuth";
    // @field karg["hasPassword"]: 是否有密码<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateDataUpdateFields_kBooleanHasPassword = "MeetingQrcodeShareStateDataUpdateFields_kBooleanHasPassword";
    // type = state
    // type != executor & scenario = action <MeetingScenario.kAction>
    // 错误状态回调
    public static final int Prop_MeetingQrcodeShare_kMapStateError = 203374;
    // Underlying Description: {"msg":"$ANY"}
    // String fields
    // @field karg["errMsg"]: 错误信息<MeetingAnyValue>
    public static final String Prop_MeetingQrcodeShare_StateErrorFields_kStringErrorMsg = "MeetingQrcodeShareStateErrorFields_kStringErrorMsg";
    // type = state
    // type != executor & scenario = event <MeetingScenario.kEvent>
    // 切换投屏模式二维码是否分享至第三方屏幕
    public static final int Prop_MeetingQrcodeShare_kIntegerShareQrcodeToPlatform = 854349;
    // type = state
    // 状态loading事件
    public static final int Prop_MeetingQrcodeShare_kStateLoading = 968571;
}
