/*
 * Numbers open-app call functions 0 to 4 and result events 0 to 3, each group with its own
 * source-only annotation type.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.open_app;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Call ids and event ids both cover 0 to 3, so a value's group must be known before it can be
     * read.
     */
    public static final int OpenApp_kCallFuncQueryUsersOpenAppIds = 0;                    // json/OpenApp/queryUsersOpenAppIds
    public static final int OpenApp_kCallFuncQuerySelfOpenAppIds = 1;                    // json/OpenApp/querySelfOpenAppIds
    public static final int OpenApp_kCallFuncReportWebAppOpened = 2;                     // void/OpenApp/reportWebAppOpened
    public static final int OpenApp_kCallFuncCheckIsBotInMeeting = 3;                  // boolean/OpenApp/checkIsBotInMeeting
    public static final int OpenApp_kCallFuncQueryMeetingOpenInfo = 4;           // json/OpenApp/queryMeetingOpenInfo
    /**
     * Event ids do not track their related call ids: meeting open info is call 4 but event 3.
     */
    public static final int OpenApp_kEventUsersOpenAppIdsResult = 0;
    public static final int OpenApp_kEventSelfOpenAppIdsResult = 1;
    public static final int OpenApp_kEventMeetingStatusResult = 2;
    public static final int OpenApp_kEventMeetingOpenInfoResult = 3;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOpenAppCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetOpenAppEvent {}
}
