/*
 * Defines integer property IDs for member-panel view models, each group with a lint-checked
 * IntDef. The values are large fixed IDs rather than small enumerations.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.member;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    /**
     * Declared above the annotation that lists it. 250200 stands apart from the top-bar block,
     * which runs from 250600 to 250603.
     */
    public static final int MeetingControlMembershipVm_kMembershipList = 250200;

    /**
     * The top-bar IDs are consecutive, so the next free number in their block is 250604.
     */
    @IntDef({
            MeetingMemberTopBarVm_kTitle,
            MeetingMemberTopBarVm_kDropDownBtnVisible,
            MeetingMemberTopBarVm_kMeetingLock,
            MeetingMemberTopBarVm_kDock
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingMemberTopBarVmMeetingMemberTopBarVm {
    }

    public static final int MeetingMemberTopBarVm_kTitle = 250600;
    public static final int MeetingMemberTopBarVm_kDropDownBtnVisible = 250601;
    public static final int MeetingMemberTopBarVm_kMeetingLock = 250602;
    public static final int MeetingMemberTopBarVm_kDock = 250603;

    @IntDef({
            MeetingControlMembershipVm_kMembershipList,

    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropMeetingControlMembershipVmMeetingControlMembershipVm {
    }


}
