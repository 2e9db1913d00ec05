/*
 * A no-argument function object that logs and then turns a search page close into the contacts
 * view's back-press handling.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SearchPageCloseCallback(
    private val view: CompanyContactsView,
) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        view.handleBackPressed()
    }
}
