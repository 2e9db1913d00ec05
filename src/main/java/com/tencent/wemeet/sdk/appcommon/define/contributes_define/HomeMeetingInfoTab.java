/*
 * Holds the contributes id of the home meeting info tab and the meeting history extension id.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomeMeetingInfoTab {
    public static final String kHomeMeetingInfoTabContributesId = "contributes:app.home_meeting_info_tab";
    public static final String kMeetingHistoryExtensionId = "extension:meeting_history";
}
