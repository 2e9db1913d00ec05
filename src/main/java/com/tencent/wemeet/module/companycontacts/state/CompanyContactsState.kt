/*
 * Mutable screen state whose fields start as false, zero or empty. Reading user before it is
 * assigned throws.
 */
package com.tencent.wemeet.module.companycontacts.state

import com.tencent.wemeet.sdk.appcommon.Variant

class CompanyContactsState {
    var showHeader: Boolean = false
    var showFooter: Boolean = false
    var selectedTab: Int = 0
    var title: String = ""
    var subtitle: String = ""
    var hint: String = ""
    lateinit var user: Variant.Map
}
