/*
 * Holds the contributes id of the home page tab container and extension ids for the mine page, the
 * home meeting page and the company contacts page.
 */
package com.tencent.wemeet.sdk.appcommon.define.contributes_define;

public class HomePageTabContainer {
    // 云会议首页内容页
    public static final String kHomePageTabContainerContributesId = "contributes:app.home_page_tab_container";
    // 云会议我的页面
    public static final String kHomeMineExtensionId = "extension:home_mine";
    // 云会议首页会议页面
    public static final String kHomeMeetingExtensionId = "extension:home_meeting";
    // 云会议通讯录页面
    public static final String kCompanyContactsExtensionId = "extension:company_contacts";
}
