/*
 * Defines integer codes for enterprise-share logo events and calls, message-center push dialogs
 * (styles, priorities, events and calls), share-to-other calls and a country-code call. Each group
 * comes with an empty source-retained annotation. Numbers repeat across groups, so the group
 * decides what a value means.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.invite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEnterPriseShareEnterPriseShareEvent {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetEnterPriseShareEnterPriseShareCallFunc {
    }

    /**
     * The logo-download-complete event and the download call both use 0; the get-logo-path call is
     * 1.
     */
    public static final int EnterPriseShare_kEventEnterpriseShareLogoDownloadComplete = 0;
    public static final int EnterPriseShare_kCallDownloadEnterpriseShareLogo = 0;
    public static final int EnterPriseShare_kCallGetEnterpriseShareLogoPath = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMessageCenterPushDialogMessageCenterPushDialogStyle {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMessageCenterPushDialogMessageCenterPushDialogPriority {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMessageCenterPushDialogMessageCenterPushDialogEvent {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetMessageCenterPushDialogMessageCenterPushDialogCallFunc {
    }

    public static final int MessageCenterPushDialog_kStyleUnknown = 0;
    public static final int MessageCenterPushDialog_kStyleAfterMeetingGuide = 1;
    public static final int MessageCenterPushDialog_kStyleAfterMeetingAward = 2;
    public static final int MessageCenterPushDialog_kStyleAfterScheduleGuide = 3;
    public static final int MessageCenterPushDialog_kStyleAfterMeetingPicture = 4;
    public static final int MessageCenterPushDialog_kStyleAfterMeetingThreeItem = 5;
    /**
     * Priorities use 99 to 102, outside the 0 to 5 style range, so a priority value is never equal
     * to a style value; the default at 99 is distinct from high, medium and low.
     */
    public static final int MessageCenterPushDialog_kEventDefaultPriority = 99;
    public static final int MessageCenterPushDialog_kEventDefaultHighPriority = 100;
    public static final int MessageCenterPushDialog_kEventDefaultMediumPriority = 101;
    public static final int MessageCenterPushDialog_kEventDefaultLowPriority = 102;
    public static final int MessageCenterPushDialog_kEventReceiveDialogPush = 0;
    /**
     * Call IDs 0 through 6 are contiguous and start at 0, unlike the country-code call below,
     * which starts at 1.
     */
    public static final int MessageCenterPushDialog_kCallFuncGetDialogDetailInfo = 0;
    public static final int MessageCenterPushDialog_kCallFuncGetNavigationInfo = 1;
    public static final int MessageCenterPushDialog_kCallFuncUpdateShowAfterScheduleGuideLastTime = 2;
    public static final int MessageCenterPushDialog_kCallFuncUpdateShowAfterFeedbackMeetingExperienceLastTime = 3;
    public static final int MessageCenterPushDialog_kCallFuncFeedbackMeetingExperienceEnableAndFrequency = 4;
    public static final int MessageCenterPushDialog_kCallFuncGetDialogMinimumDelayTimeInterval = 5;
    public static final int MessageCenterPushDialog_kCallFuncEnableDelayShowDialog = 6;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetShareToOtherCallFunc {
    }

    /**
     * Share-to-other calls run 0 to 2: an enable query, then a set and a get of the URL.
     */
    public static final int ShareToOther_kCallGetShareToOtherEnable = 0;
    public static final int ShareToOther_kCallSetShareToOtherUrl = 1;
    public static final int ShareToOther_kCallGetShareToOtherUrl = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetCountryCodeCountryCodeEventCallFunc {
    }

    /**
     * The only country-code value; 0 is not assigned in this group.
     */
    public static final int CountryCode_kCallFuncGetCountryList = 1;
}
