/*
 * Base fragment for contacts sub-pages. It logs lifecycle events and, when pages are restored from
 * saved state, removes any restored page whose navigator was never injected. onCreate triggers
 * that cleanup. A shared companion flag makes only the first page created during a restore do the
 * scan, and the flag is cleared once a page is created without saved state. refresh does nothing
 * here.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.os.Bundle
import com.tencent.wemeet.sdk.base.BaseFragment2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 所有联系人二级页需要继承
 */
internal abstract class ContactsPage : BaseFragment2() {
    companion object {
        /**
         * Shared by all ContactsPage instances in the process; it stays true after a restore until
         * some page is created with a null bundle.
         */
        private var restoringFragments = false
    }

    // 联系人列表入口传进来的导航controller
    lateinit var contactsPageCtrl: CompanyContactsNavigator

    /**
     * 从保存的状态恢复时，若[contactsPageCtrl]未初始化，就移除已恢复的ContactsPage
     */
    private fun cleanOrphanFragments(bundle: Bundle?): Boolean {
        // 没有恢复数据时无需清理
        if (bundle == null) {
            restoringFragments = false
            return false
        }

        // 防止重复进入
        if (restoringFragments) {
            // A later page in the same restore skips the scan but still reports true.
            return true
        }
        restoringFragments = true

        // Scans every ContactsPage in the activity's fragment manager; nothing happens if the
        // activity is gone.
        activity?.supportFragmentManager?.let { fm ->
            fm.fragments.filterIsInstance(ContactsPage::class.java).forEach { page ->
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name,
                    "${page.javaClass.simpleName}: hashCode = ${page.hashCode()}, init = ${page::contactsPageCtrl.isInitialized}",
                    null, "unknown_file", "unknown_method", 0
                )
                if (!page::contactsPageCtrl.isInitialized) {
                    // 如果未被初始化，就直接移除
                    fm.beginTransaction().apply {
                        remove(page)
                    }.commitAllowingStateLoss()
                    // Each removed page also pops one back-stack entry.
                    fm.popBackStack()
                }
            }
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName}: hashCode = ${hashCode()}, init = ${::contactsPageCtrl.isInitialized}",
            null, "unknown_file", "unknown_method", 0
        )
        cleanOrphanFragments(savedInstanceState)
    }

    /**
     * A contacts page has no dialog of its own to show again: once the pages above it are gone it
     * is already the visible page.
     */
    override fun refresh() {}

    override fun onDestroy() {
        super.onDestroy()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "${javaClass.simpleName}: hashCode = ${hashCode()}, init = ${::contactsPageCtrl.isInitialized}",
            null, "unknown_file", "unknown_method", 0
        )
    }
}
