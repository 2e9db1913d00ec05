/*
 * Click handler that logs, then asks the fragment's page controller to open the search page. The
 * clicked view is not used.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ArchSearchBarClickListener(private val fragment: ArchFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)

        fragment.contactsPageCtrl.navigateSearchPage()
    }
}
