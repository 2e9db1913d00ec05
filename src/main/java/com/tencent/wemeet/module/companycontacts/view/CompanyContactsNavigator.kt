package com.tencent.wemeet.module.companycontacts.view

/**
 * The contacts list entry implements this and hands it to each ContactsPage through
 * contactsPageCtrl.
 */
internal interface CompanyContactsNavigator {
    /**
     * 打开搜索页面
     */
    fun onSearchOpened()

    /**
     * 打开邀请页面
     */
    fun onInviteOpened()

    /**
     * 刷新列表
     */
    fun onContactsRefresh()
}
