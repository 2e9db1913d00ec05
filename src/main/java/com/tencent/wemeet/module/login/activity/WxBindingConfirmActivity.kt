/*
 * Screen for binding a new account to WeChat, whose layout comes from a defaulted constructor
 * parameter, so Kotlin also generates a no-argument constructor.
 */
package com.tencent.wemeet.module.login.activity

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 创建账号绑定微信
 */
class WxBindingConfirmActivity(private val layoutId: Int = R.layout.wm_activity_wx_binding_confirm) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }

}
