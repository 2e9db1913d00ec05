/*
 * Links the layout id "extension:home_mine" to this module's wm_account_home_profile_view layout;
 * it is the map's only entry.
 */
package com.tencent.wemeet.module.account.modules

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping

object AccountViewMapping : ViewMapping() {
    override val viewMapping: Map<LayoutId, Int> =
        mapOf(
            LayoutId.of("extension:home_mine") to R.layout.wm_account_home_profile_view
        )
}
