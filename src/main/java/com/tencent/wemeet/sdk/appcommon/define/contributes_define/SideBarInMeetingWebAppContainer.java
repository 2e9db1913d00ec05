/*
 * Holds one container id, for the in-meeting sidebar web app.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class SideBarInMeetingWebAppContainer {
    public static final String kSidebarInMeetingWebAppContainerContributesId  = "contributes:app.sidebar_in_meeting_web_app_container";
}
