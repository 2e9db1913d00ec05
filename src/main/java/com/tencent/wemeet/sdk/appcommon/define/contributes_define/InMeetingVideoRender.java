package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

/**
 * 会中视频渲染容器 video render
 */
public class InMeetingVideoRender {
    /**
     * 主窗口中视频布局主contributes
     */
    public static final String kVideoRenderContributesId   = "contributes:in_meeting.video_render";

}
