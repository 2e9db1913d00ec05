/*
 * Account selection screen whose layout comes from a defaulted constructor parameter, so Kotlin
 * also generates a no-argument constructor.
 */
package com.tencent.wemeet.module.login.activity

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 账号选择页
 */
class AccountSelectionActivity(private val layoutId: Int = R.layout.wm_activity_account_selection) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }
}
