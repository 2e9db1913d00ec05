/*
 * Defines action codes for member-panel view models, with one IntDef per view model so lint checks
 * each action int against its own list.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.member;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {

    /**
     * Top-bar actions start at 0, while member-item and user-list actions start at 1. So 1 means
     * undock here but set user info or change pay plan in the other groups.
     */
    @IntDef({
            MeetingMemberTopBar_kActionCloseMenuClick,
            MeetingMemberTopBar_kActionUndockMenuClick,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMeetingMemberTopBarAction {
    }

    public static final int MeetingMemberTopBar_kActionCloseMenuClick = 0;
    public static final int MeetingMemberTopBar_kActionUndockMenuClick = 1;

    @IntDef({
            MemberItem_kActionSetUserInfo,
            MemberItem_kActionButtonClick,
            MemberItem_kActionSaveCompanyInfoTipsDisplay,
            MemberItem_kActionSaveOrgInfoTipsDisplay,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMemberItemAction {
    }

    public static final int MemberItem_kActionSetUserInfo = 1;
    public static final int MemberItem_kActionButtonClick = 2;
    public static final int MemberItem_kActionSaveCompanyInfoTipsDisplay = 3;
    public static final int MemberItem_kActionSaveOrgInfoTipsDisplay = 4;

    /**
     * A single-entry list. Writing the retention with value = is equivalent to the shorthand used
     * by the other annotations.
     */
    @IntDef({
            UserList_kActionChangePayPlan,
    })
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface wemeetUserListAction {
    }

    public static final int UserList_kActionChangePayPlan = 1;

}
