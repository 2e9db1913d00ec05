/*
 * Hosts the external-auth screen, using the layout passed in or wm_activity_exter_auth by default.
 */
package com.tencent.wemeet.sdk.account.external_auth

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class ExternalAuthActivity(private val layoutId: Int = R.layout.wm_activity_exter_auth) : BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }
}
