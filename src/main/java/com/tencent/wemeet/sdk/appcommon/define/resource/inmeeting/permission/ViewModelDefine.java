/*
 * Integer codes for permission reporting and filtering: report roles, webinar roles, alert and
 * list operation types, and filter roles and permission types. Numbers repeat across groups, e.g.
 * 2 is co-host, attendee, reject and apply, so a value only has meaning once its group is known.
 * Both filter groups use 99 for the all option.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public class ViewModelDefine {

    /**
     * Source-only marker for host 1 and co-host 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionReportWebinarNormalRole {
    }

    /**
     * Webinar roles put panelist at 1 and attendee at 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionReportWebinarRole {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionReportAlertOpeType {
    }

    /**
     * List operations put cancel at 1 and apply at 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionReportListOpeType {
    }

    /**
     * Filter roles use 4 for panelist, unlike the report value 1, and 7 for audience.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionFilterRoleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPermissionFilterPermissionType {
    }

    // Define kHost
    public static final int PermissionReport_kHost = 1;

    // Define kCoHost
    public static final int PermissionReport_kCoHost = 2;



    // Define kAttendee
    public static final int PermissionReport_kAttendee = 2;

    // Define kPanelist
    public static final int PermissionReport_kPanelist = 1;



    // Define kConfirm
    public static final int PermissionReport_kConfirm = 1;

    // Define kReject
    public static final int PermissionReport_kReject = 2;

    // Define kAllConfirm
    public static final int PermissionReport_kAllConfirm = 3;

    // Define kAllReject
    public static final int PermissionReport_kAllReject = 4;



    // Define kApply
    public static final int PermissionReport_kApply = 2;

    // Define kCancel
    public static final int PermissionReport_kCancel = 1;



    // Define kAllRole
    public static final int PermissionFilter_kAllRole = 99;

    // Define kPanelist
    public static final int PermissionFilter_kPanelist = 4;

    // Define kAudience
    public static final int PermissionFilter_kAudience = 7;



    // Define kAllType
    public static final int PermissionFilter_kAllType = 99;

    // Define kAudio
    public static final int PermissionFilter_kAudio = 0;

    // Define kVideo
    public static final int PermissionFilter_kVideo = 1;


}
