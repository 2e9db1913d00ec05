/*
 * Declares the key strings and int codes for an ActivityId prop map and a query action. All are
 * static final literals, so javac copies each value into every class that reads it, and a changed
 * value takes effect only after those classes are recompiled.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.activity_id;

public class WRViewModel {
    /**
     * Each key string is its constant name with Prop_ dropped and the underscore after ActivityId
     * removed. Here that gives ActivityIdActivityIdFields_kStringActivityId.
     */
    public static final String Prop_ActivityId_ActivityIdFields_kStringActivityId = "ActivityIdActivityIdFields_kStringActivityId";
    public static final String Prop_ActivityId_ActivityIdFields_kStringSubject = "ActivityIdActivityIdFields_kStringSubject";
    public static final String Prop_ActivityId_ActivityIdFields_kStringMeetingUrl = "ActivityIdActivityIdFields_kStringMeetingUrl";
    public static final String Prop_ActivityId_ActivityIdFields_kStringShareContent = "ActivityIdActivityIdFields_kStringShareContent";
    public static final String Prop_ActivityId_ActivityIdFields_kBooleanIsShareWithH5 = "ActivityIdActivityIdFields_kBooleanIsShareWithH5";
    public static final String Prop_ActivityId_ActivityIdFields_kBooleanIsPreviewEnvironment = "ActivityIdActivityIdFields_kBooleanIsPreviewEnvironment";
    public static final int Prop_ActivityId_kMapActivityId = 574060;
    public static final String Action_ActivityId_QueryActivityIdFields_kStringMeetingCode = "ActivityIdQueryActivityIdFields_kStringMeetingCode";
    public static final int Action_ActivityId_kMapQueryActivityId = 359761;
}
