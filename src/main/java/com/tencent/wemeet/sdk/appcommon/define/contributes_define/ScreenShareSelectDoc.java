/*
 * Ids for choosing a doc to share: a container id, and the extension id for the recent docs list.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class ScreenShareSelectDoc {

    /*
     *  共享微文档选择时的主窗口接触contributes
     */
    public static final String kScreenShareSelectDocContributesId = "contributes:screen_share.select_doc";

    /**
     * 最近微文档列表
     */
    public static final String kWebShareSelectDocExtensionId = "extension:web_share.select_doc";
}
