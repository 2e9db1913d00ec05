/*
 * Three independent groups of integer codes for the in-meeting document screens, each starting at
 * 0: document type, the entry point named in each Docs_kTypeFrom constant, and file icon kind.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.document;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {
    public static final int Docs_kTypeDocList = 0;
    public static final int Docs_kTypeDocDetail = 1;
    public static final int Docs_kTypeFromScheduleClickText = 0;
    public static final int Docs_kTypeFromScheduleClickIcon = 1;
    public static final int Docs_kTypeFromMeetingInfo = 2;
    public static final int Docs_kTypeFromToolbar = 3;
    /**
     * Because every group restarts at 0, the value 1 on its own could be DocDetail,
     * FromScheduleClickIcon or Excel, so the group a value belongs to has to come from its
     * context.
     */
    public static final int Docs_kIconTypeWord = 0;
    public static final int Docs_kIconTypeExcel = 1;
    public static final int Docs_kIconTypePpt = 2;
    public static final int Docs_kIconTypePdf = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsViewType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsIconType {}
}
