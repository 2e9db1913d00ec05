/*
 * Assigns int property IDs to several view models and to one calendar-type group. Each group
 * occupies its own block of one hundred within 560000 to 561299, so every value in this file is
 * distinct and a single number identifies both group and property. Each annotation comes before
 * its group and, being retained only in source, constrains nothing at runtime.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/// Enums for worker and its property
///
/// CalendarType
///
/// FaceRecognitionVm
///
/// InviteUserVM
///
/// ScheduleInviteWeWorkVm
///
/// ScheduleQueryContactVm
///
/// WeworkAuthVm
///
/// QueryContactVm
///
/// QueryCountryCodeVm
public class RProp {
    /// CalendarType
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropCalendarTypeCalendarType {}
    /**
     * The calendar types take 561100 to 561103. Other is declared first but has the highest value,
     * so code must map these by value, not by declaration order.
     */
    public static final int CalendarType_kTypeNone = 561100;
    public static final int CalendarType_kTypeOther = 561103;
    public static final int CalendarType_kTypeOutlook = 561101;
    public static final int CalendarType_kTypeiCal = 561102;

    /// FaceRecognitionVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropFaceRecognitionVmFaceRecognitionVm {}
    /**
     * The face-recognition view model starts the range at 560000. Blocks 5601xx and 5602xx follow
     * for the schedule invite and contact-query models, and 5603xx is unused in this file.
     */
    public static final int FaceRecognitionVm_kUiData = 560000;
    public static final int FaceRecognitionVm_kWndTitle = 560001;
    public static final int FaceRecognitionVm_kToMiniProgram = 560002;

    /// InviteUserVM
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropInviteUserVMInviteUserVM {}
    /**
     * InviteUserVM owns block 5612xx, the highest in the file, with a single key.
     */
    public static final int InviteUserVM_kInviteeItem = 561200;

    /// ScheduleInviteWeWorkVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropScheduleInviteWeWorkVmScheduleInviteWeWorkVm {}
    public static final int ScheduleInviteWeWorkVm_kUiData = 560100;
    public static final int ScheduleInviteWeWorkVm_kOpenIds = 560101;

    /// ScheduleQueryContactVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropScheduleQueryContactVmScheduleQueryContactVm {}
    /**
     * These keys fill 560200 to 560217 without gaps but out of order. MaxSearchLength is 560201
     * and AddContactsTip is 560200, and QueryContactList 560209 is listed before FinalContactList
     * 560204. A new key would take 560218.
     */
    public static final int ScheduleQueryContactVm_kMaxSearchLength = 560201;
    public static final int ScheduleQueryContactVm_kAddContactsTip = 560200;
    public static final int ScheduleQueryContactVm_kHintSearchContacts = 560202;
    public static final int ScheduleQueryContactVm_kPlaceholderContactsList = 560203;
    public static final int ScheduleQueryContactVm_kQueryContactList = 560209;
    public static final int ScheduleQueryContactVm_kFinalContactList = 560204;
    public static final int ScheduleQueryContactVm_kRouterResult = 560205;
    public static final int ScheduleQueryContactVm_kShowInviteList = 560206;
    public static final int ScheduleQueryContactVm_kRecentContactList = 560207;
    public static final int ScheduleQueryContactVm_kShowQueryNone = 560208;
    public static final int ScheduleQueryContactVm_kShowContacts = 560210;
    public static final int ScheduleQueryContactVm_kShowLoading = 560211;
    public static final int ScheduleQueryContactVm_kSelectedInvitees = 560212;
    public static final int ScheduleQueryContactVm_kExpand = 560213;
    public static final int ScheduleQueryContactVm_kShowInvitees = 560214;
    public static final int ScheduleQueryContactVm_kShowExpandBtn = 560215;
    public static final int ScheduleQueryContactVm_kStringResource = 560216;
    public static final int ScheduleQueryContactVm_kSearchEditLoading = 560217;

    /// WeworkAuthVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropWeworkAuthVmWeworkAuthVm {}
    /**
     * The auth view model's four keys run from 560400 to 560403 in declaration order.
     */
    public static final int WeworkAuthVm_kWeWorkAppIdScheme = 560400;
    public static final int WeworkAuthVm_kWeworkAuthData = 560401;
    public static final int WeworkAuthVm_kWeworkSignature = 560402;
    public static final int WeworkAuthVm_kWeworkSessionKey = 560403;

    /// QueryContactVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropQueryContactVmQueryContactVm {}
    /**
     * These keys span 560900 to 560905 in shuffled order. UiData is 560902 although it is listed
     * first, and ShowSelectPhoneSheet 560903 comes last.
     */
    public static final int QueryContactVm_kUiData = 560902;
    public static final int QueryContactVm_kHintSearchContacts = 560900;
    public static final int QueryContactVm_kPlaceholderContactsList = 560901;
    public static final int QueryContactVm_kSelectPhoneComplete = 560904;
    public static final int QueryContactVm_kContactList = 560905;
    public static final int QueryContactVm_kShowSelectPhoneSheet = 560903;

    /// QueryCountryCodeVm
    ///
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropQueryCountryCodeVmQueryCountryCodeVm {}
    /**
     * Country-code keys cover 561000 to 561006, and CheckCountryCode 561003 is declared before
     * DefaultCountryList 561002. The next free value is 561007.
     */
    public static final int QueryCountryCodeVm_kUiData = 561000;
    public static final int QueryCountryCodeVm_kSelectCountryComplete = 561001;
    public static final int QueryCountryCodeVm_kCheckCountryCode = 561003;
    public static final int QueryCountryCodeVm_kDefaultCountryList = 561002;
    public static final int QueryCountryCodeVm_kCountryCodeList = 561004;
    public static final int QueryCountryCodeVm_kSearchBoxVisible = 561005;
    public static final int QueryCountryCodeVm_kCheckAreaAndPhoneResult = 561006;
}
