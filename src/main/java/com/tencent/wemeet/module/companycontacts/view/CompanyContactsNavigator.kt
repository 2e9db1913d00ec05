package com.tencent.wemeet.module.companycontacts.view

/**
 * The contacts list entry implements this and hands it to each ContactsPage through
 * contactsPageCtrl.
 */
internal interface CompanyContactsNavigator {
    /**
     * 打开搜索页面
     */
    fun navigateSearchPage()

    /**
     * Pushes a new arch list page (the root page, or a department's page).
     */
    fun showHomeFragment()

    /**
     * 刷新列表
     */
    fun checkArchLevel()
}
