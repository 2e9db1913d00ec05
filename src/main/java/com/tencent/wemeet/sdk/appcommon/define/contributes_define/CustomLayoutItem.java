/*
 * Holds one contributes id, for custom layout items in the sidebar.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class CustomLayoutItem {
    // 云会议 sidebar 布局扩展
    public static final String kCustomLayoutViewForSidebarContributesId = "contributes:sidebar.custom_layout_item_contributes";
}
