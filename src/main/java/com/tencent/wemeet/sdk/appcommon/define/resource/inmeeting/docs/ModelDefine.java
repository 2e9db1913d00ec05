/*
 * Integer codes for the docs feature: an upload-permission setting, and a pair of call-function
 * and event code groups, with one source-only annotation for each of the three groups.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.docs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * Upload-permission values start at 1, so 0 is not one of them and cannot be read as either
     * host or all.
     */
    public static final int Docs_kUploadPermissionHost = 1;
    public static final int Docs_kUploadPermissionAll = 2;
    /**
     * Call-function codes 0 to 5 and event codes 0 to 5 mirror each other by name, so a call code
     * and its same-named event share one value, such as 5 for QueryDocUrl.
     */
    public static final int DocsMessage_kCallFuncGetDocsEntranceShield = 0;
    public static final int DocsMessage_kCallFuncQueryDocsListUrl = 1;
    public static final int DocsMessage_kCallFuncSetDocsAllowUploadPermission = 2;
    public static final int DocsMessage_kCallFuncDocsInfoUpdate = 3;
    public static final int DocsMessage_kCallFuncDocsAllowUploadPermission = 4;
    public static final int DocsMessage_kCallFuncQueryDocUrl = 5;
    public static final int DocsMessage_kEventGetDocsEntranceShield = 0;
    public static final int DocsMessage_kEventQueryDocsListUrl = 1;
    public static final int DocsMessage_kEventSetDocsAllowUploadPermission = 2;
    public static final int DocsMessage_kEventDocsInfoUpdate = 3;
    public static final int DocsMessage_kEventDocsAllowUploadPermission = 4;
    public static final int DocsMessage_kEventQueryDocUrl = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsUploadPermission {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsMessageDocsMessageCallFunc {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetDocsMessageDocsMessageEvent {}
}
