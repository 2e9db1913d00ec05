/*
 * Assigns property IDs for the invite-tab, share, PSTN-guide, meeting-room-select and PSTN-banner
 * view models, each in its own block of the 60000 range, so no two IDs shown here are equal.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.invite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInviteTabVmInviteTabVm {
    }

    public static final int InviteTabVm_kTabs = 60000;
    public static final int InviteTabVm_kTabsVisible = 60001;
    public static final int InviteTabVm_kTitle = 60002;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropShareVmShareVm {
    }

    /**
     * Stands alone at 60407; 60003 to 60406 are not assigned in this file.
     */
    public static final int ShareVm_kShareToCalendar = 60407;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPstnGuideVmPstnGuideVm {
    }

    public static final int PstnGuideVm_kMeetingItem = 60500;
    public static final int PstnGuideVm_kQuickDialNumber = 60501;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingRoomSelectVmMeetingRoomSelectVm {
    }

    public static final int MeetingRoomSelectVm_kUiData = 60600;
    public static final int MeetingRoomSelectVm_kMeetingRoomList = 60601;

    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropPstnBannerVmPstnBannerVm {
    }

    public static final int PstnBannerVm_kUiData = 60800;
}
