/*
 * Declares int codes for TmSdk caption messages as an event list and a call-function list. Each
 * list is closed by an empty source-retention annotation that leaves no trace at runtime. Both
 * lists hold the same twelve names with the same values 1 to 12, so an event and its call function
 * share a number.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.caption;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TmSdkModelDefine {
    /**
     * Codes start at 1, so 0 matches no entry in either list.
     */
    public static final int TmSdkCaptionMessage_kEventGetCaptionInfo = 1;

    public static final int TmSdkCaptionMessage_kEventGetLangSettingsList = 2;

    public static final int TmSdkCaptionMessage_kEventSwitchCaption = 3;

    public static final int TmSdkCaptionMessage_kEventSwitchMemberPermission = 4;

    public static final int TmSdkCaptionMessage_kEventUpdateSourceLang = 5;

    public static final int TmSdkCaptionMessage_kEventUpdateTargetLang = 6;

    public static final int TmSdkCaptionMessage_kEventShowBothLang = 7;

    /**
     * The completion codes 8 to 12 follow the request codes 3 to 7 in the same order, each 5 above
     * its request, for example SwitchCaption 3 and OnSwitchCaptionComplete 8. Codes 1 and 2 have
     * no completion entry.
     */
    public static final int TmSdkCaptionMessage_kEventOnSwitchCaptionComplete = 8;

    public static final int TmSdkCaptionMessage_kEventOnSwitchMemberPermissionComplete = 9;

    public static final int TmSdkCaptionMessage_kEventOnUpdateSourceLangComplete = 10;

    public static final int TmSdkCaptionMessage_kEventOnUpdateTargetLangComplete = 11;

    public static final int TmSdkCaptionMessage_kEventOnShowBothLangComplete = 12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTmSdkCaptionMessageCaptionMessageEvent {

    }

    public static final int TmSdkCaptionMessage_kCallFuncGetCaptionInfo = 1;

    public static final int TmSdkCaptionMessage_kCallFuncGetLangSettingsList = 2;

    public static final int TmSdkCaptionMessage_kCallFuncSwitchCaption = 3;

    public static final int TmSdkCaptionMessage_kCallFuncSwitchMemberPermission = 4;

    public static final int TmSdkCaptionMessage_kCallFuncUpdateSourceLang = 5;

    public static final int TmSdkCaptionMessage_kCallFuncUpdateTargetLang = 6;

    public static final int TmSdkCaptionMessage_kCallFuncShowBothLang = 7;

    /**
     * The call-function list repeats that offset of 5, for example UpdateTargetLang 6 and
     * OnUpdateTargetLangComplete 11.
     */
    public static final int TmSdkCaptionMessage_kCallFuncOnSwitchCaptionComplete = 8;

    public static final int TmSdkCaptionMessage_kCallFuncOnSwitchMemberPermissionComplete = 9;

    public static final int TmSdkCaptionMessage_kCallFuncOnUpdateSourceLangComplete = 10;

    public static final int TmSdkCaptionMessage_kCallFuncOnUpdateTargetLangComplete = 11;

    public static final int TmSdkCaptionMessage_kCallFuncOnShowBothLangComplete = 12;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTmSdkCaptionMessageCaptionMessageCallFunc {

    }
}
