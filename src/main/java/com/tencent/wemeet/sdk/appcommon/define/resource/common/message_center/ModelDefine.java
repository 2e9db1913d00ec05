/*
 * Lists message center call-function ids and event priority ids as plain ints, with a source-only
 * annotation type for each group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.message_center;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Call ids are sparse (1, 6, 8, 9), so they do not form a dense range and cannot serve as
     * array indexes.
     */
    public static final int MessageCenter_kCallFuncGetMessageCenterPortalUrl = 1;       // string/MessageCenter/getMessageCenterPortalUrl
    public static final int MessageCenter_kCallFuncResetRedDotOnLaunchIcon = 6;         // object/MessageCenter/resetRedDotOnLaunchIcon
    public static final int MessageCenter_kCallCheckSigValid = 8;                      // boolean/MessageCenter/checkSigValid
    public static final int MessageCenter_kCallCheckMessageCenterEnable = 9;    // boolean/MessageCenter/checkMessageCenterEnable
    /**
     * Priority event ids run from 99 to 102, far above the call ids, so these two groups share no
     * value.
     */
    public static final int MessageCenter_kEventDefaultPriority = 99;                   // object/MessageCenter/eventDefaultPriority
    public static final int MessageCenter_kEventDefaultHighPriority = 100;                   // object/MessageCenter/eventDefaultHighPriority
    public static final int MessageCenter_kEventDefaultMediumPriority = 101;
    public static final int MessageCenter_kEventDefaultLowPriority = 102;
    @Retention(RetentionPolicy.SOURCE)
    public  @interface wemeetMessageCenterMessageCenterCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public  @interface wemeetMessageCenterMessageCenterPriority {}
}
