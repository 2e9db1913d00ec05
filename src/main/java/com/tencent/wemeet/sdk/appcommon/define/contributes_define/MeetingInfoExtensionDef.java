package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会议信息栏配置
 */
public class MeetingInfoExtensionDef {
}
