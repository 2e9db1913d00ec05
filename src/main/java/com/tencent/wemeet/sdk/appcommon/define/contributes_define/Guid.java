/*
 * Holds one contributes id, for the app guide popup container.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class Guid {
    // 云会议的应用弹窗
    public static final String kGuidContributesId = "contributes:app.guide";
}
