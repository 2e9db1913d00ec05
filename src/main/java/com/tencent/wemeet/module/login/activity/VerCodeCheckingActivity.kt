/*
 * SMS verification screen whose layout comes from a defaulted constructor parameter, so Kotlin
 * also generates a no-argument constructor.
 */
package com.tencent.wemeet.module.login.activity

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 短验验证页
 */
class VerCodeCheckingActivity(private val layoutId: Int = R.layout.wm_activity_ver_code_checking) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }
}
