/*
 * Int codes for following an activity organizer: where the follow starts (before, in or after a
 * meeting, or the home page), plus call-function codes and event codes. Requests and their
 * completions come in name pairs, such as FollowOrganizer and FollowOrganizerCompleted. Each group
 * has a source-retention IntDef, so lint flags ints outside the group, but nothing checks them at
 * run time.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.activity_space;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Origin codes run from 1 to 4, so 0 is not a listed origin.
     */
    @IntDef(value = {
            ActivitySpace_kFromPremeeting,
            ActivitySpace_kFromInmeeting,
            ActivitySpace_kFromAftermeeting,
            ActivitySpace_kFromHomePage,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetActivitySpaceFollowOrganizerFrom {
    }

    public static final int ActivitySpace_kFromPremeeting = 1;
    public static final int ActivitySpace_kFromInmeeting = 2;
    public static final int ActivitySpace_kFromAftermeeting = 3;
    public static final int ActivitySpace_kFromHomePage = 4;

    /**
     * There are nine call codes. Each value is distinct within this set, and none equals any event
     * code below, so a call code can't be mistaken for an event.
     */
    @IntDef(value = {
            ActivitySpace_kCallFuncGetOrganizerInfo,
            ActivitySpace_kCallFuncQueryOrganizerInfo,
            ActivitySpace_kCallFuncQueryOrganizerInfoCompleted,
            ActivitySpace_kCallFuncFollowOrganizer,
            ActivitySpace_kCallFuncFollowOrganizerCompleted,
            ActivitySpace_kCallFuncUnFollowOrganizer,
            ActivitySpace_kCallFuncUnFollowOrganizerCompleted,
            ActivitySpace_kCallFuncUpdateOrganizerInfo,
            ActivitySpace_kCallFuncOrganizerInfoUpdated,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetActivitySpaceCallFunc {
    }

    /**
     * GetOrganizerInfo has no event of the same name. Each of the other eight call codes shares
     * its name with one event below.
     */
    public static final int ActivitySpace_kCallFuncGetOrganizerInfo = 464341160;
    public static final int ActivitySpace_kCallFuncQueryOrganizerInfo = 609690864;
    public static final int ActivitySpace_kCallFuncQueryOrganizerInfoCompleted = 446437121;
    public static final int ActivitySpace_kCallFuncFollowOrganizer = 213924851;
    public static final int ActivitySpace_kCallFuncFollowOrganizerCompleted = 165005139;
    public static final int ActivitySpace_kCallFuncUnFollowOrganizer = 5457753;
    public static final int ActivitySpace_kCallFuncUnFollowOrganizerCompleted = 418165260;
    public static final int ActivitySpace_kCallFuncUpdateOrganizerInfo = 854183488;
    public static final int ActivitySpace_kCallFuncOrganizerInfoUpdated = 620394041;

    /**
     * There are eight event codes, one for each call code above except GetOrganizerInfo. Matching
     * names carry different numbers: FollowOrganizer is 213924851 as a call but 805422454 as an
     * event, so a value from one set can't stand in for the other.
     */
    @IntDef(value = {
            ActivitySpace_kEventQueryOrganizerInfo,
            ActivitySpace_kEventQueryOrganizerInfoCompleted,
            ActivitySpace_kEventFollowOrganizer,
            ActivitySpace_kEventFollowOrganizerCompleted,
            ActivitySpace_kEventUnFollowOrganizer,
            ActivitySpace_kEventUnFollowOrganizerCompleted,
            ActivitySpace_kEventUpdateOrganizerInfo,
            ActivitySpace_kEventOrganizerInfoUpdated,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetActivitySpaceEvent {
    }

    public static final int ActivitySpace_kEventQueryOrganizerInfo = 842005093;
    public static final int ActivitySpace_kEventQueryOrganizerInfoCompleted = 975968789;
    public static final int ActivitySpace_kEventFollowOrganizer = 805422454;
    public static final int ActivitySpace_kEventFollowOrganizerCompleted = 82074801;
    public static final int ActivitySpace_kEventUnFollowOrganizer = 60369980;
    public static final int ActivitySpace_kEventUnFollowOrganizerCompleted = 839266898;
    public static final int ActivitySpace_kEventUpdateOrganizerInfo = 514874872;
    public static final int ActivitySpace_kEventOrganizerInfoUpdated = 121476678;
}
