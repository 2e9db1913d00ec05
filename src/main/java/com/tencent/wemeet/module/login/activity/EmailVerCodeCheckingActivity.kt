/*
 * Email verification screen whose layout comes from a defaulted constructor parameter, so Kotlin
 * also generates a no-argument constructor.
 */
package com.tencent.wemeet.module.login.activity

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 邮箱身份验证页
 */
class EmailVerCodeCheckingActivity(private val layoutId: Int = R.layout.wm_activity_email_ver_code_checking) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }
}
