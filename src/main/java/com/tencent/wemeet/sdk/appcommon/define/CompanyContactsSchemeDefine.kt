/*
 * Contacts page URIs; all four sit directly under page/, and the last segment of each begins with
 * company_contact.
 */
package com.tencent.wemeet.sdk.appcommon.define

object CompanyContactsSchemeDefine {
    const val SCHEME_COMPANY_CONTACTS = "wemeet://page/company_contacts" // 通讯录
    const val SCHEME_COMPANY_CONTACT_INFO = "wemeet://page/company_contact_info" // 通讯录联系人信息页
    const val SCHEME_COMPANY_CONTACT_INMEETING_INVITE =
        "wemeet://page/company_contact_inmeeting_invite" // 会中加号联系人列表
    const val SCHEME_COMPANY_CONTACT_INVITE_LIST =
        "wemeet://page/company_contact_invite_list" // 预约会议页邀请列表
}
