/*
 * Takes a reported search page height and applies it as the bottom margin of the contacts view's
 * fragment container.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginBottom

internal class SearchPageHeightCallback(
    private val view: CompanyContactsView,
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "height = $height", null, "unknown_file", "unknown_method", 0)
        // Negative heights become zero, so -5 gives a margin of 0 and 300 gives 300.
        view.binding.fragmentContainer.setMarginBottom(if (height > 0) height else 0)
    }
}
