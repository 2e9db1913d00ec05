/*
 * Holds the ids of a floating caption container and a speaker caption extension; the extension id
 * starts with extension and a dot, not a colon.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class CaptionTextScreenFloatContainer {
    // 云会议主界面小窗口-实时字幕
    public static final String kCaptionTextScreenFloatContainerContributesId = "contributes:app.caption_text_screen_float_container";
    // 云会议实时字幕说话人字幕
    public static final String kCaptionScreenMeetingTextExtensionId = "extension.caption.caption_screen_meeting_text";
}
