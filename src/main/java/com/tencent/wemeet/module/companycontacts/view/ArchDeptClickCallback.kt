/*
 * Logs, then asks the fragment's page controller to show the home fragment, as a callback that
 * takes no arguments.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ArchDeptClickCallback(private val fragment: ArchFragment) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        fragment.contactsPageCtrl.showHomeFragment()
    }
}
