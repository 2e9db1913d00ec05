/*
 * Maps three page URIs to the activities that open them, each wrapped in a RouterActivityTarget.
 */
package com.tencent.wemeet.module.companycontacts.modules

import com.tencent.wemeet.module.companycontacts.activity.CompanyContactsActivity
import com.tencent.wemeet.module.companycontacts.activity.ContactsInfoActivity
import com.tencent.wemeet.module.companycontacts.activity.ContactsInviteActivity
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object CompanyContactsRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/company_contacts" to RouterActivityTarget(CompanyContactsActivity::class.java),
        "wemeet://page/company_contact_info" to RouterActivityTarget(ContactsInfoActivity::class.java),
        "wemeet://page/company_contact_invite_list" to RouterActivityTarget(ContactsInviteActivity::class.java)
    )
}
