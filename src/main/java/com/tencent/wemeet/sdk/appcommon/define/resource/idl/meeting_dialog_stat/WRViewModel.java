package com.tencent.wemeet.sdk.appcommon.define.resource.idl.meeting_dialog_stat;

/**
 * Constants for the dialog-stat view model. The integer is the action id, and each string is the
 * key for one field in that action's argument map. Changing either value breaks the match with the
 * other side that uses the same value.
 */
public class WRViewModel {
    // type != executor & scenario = uiAction <MeetingScenario.kUIAction>
    // 对话框上报接口，绑定在WRView<DlgStat>
    public static final int Action_MeetingDialogStat_kMapLogEventDismiss = 1009320;
    // Underlying Description: {"dialog":"$ANY", "reason":"wemeet_meeting_dialog_close_reason_t"}
    // Usage: 对话框打点上报
    // Integer fields
    // @field karg["dialog"]: 对话框名称<MeetingAnyValue>
    public static final String Action_MeetingDialogStat_LogEventDismissFields_kIntegerDialog = "MeetingDialogStatLogEventDismissFields_kIntegerDialog";
    // @field karg["reason"]: 关闭原因<Integer>
    public static final String Action_MeetingDialogStat_LogEventDismissFields_kIntegerReason = "MeetingDialogStatLogEventDismissFields_kIntegerReason";

}
