/*
 * Carries what MemberShipDialog shows: the option list, the title and the preselected type.
 */
package com.tencent.wemeet.module.schedulemeeting.b

import com.tencent.wemeet.sdk.appcommon.Variant

data class MemberShipData(
    val list: Variant.List,
    val title: String,
    val defaultSelectMemberShipType: Int
)
