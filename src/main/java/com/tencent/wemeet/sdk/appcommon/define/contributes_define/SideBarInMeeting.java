/*
 * One extension id and one container id for the in-meeting sidebar.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class SideBarInMeeting {
    public static final String kSidebarInMeetingExtensionId  = "extension:sidebar.in_meeting";
    public static final String kSidebarInMeetingContributesId  = "contributes:app.sidebar_in_meeting";
}
