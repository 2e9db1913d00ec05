/*
 * Phone number binding screen that supplies its layout, gives the base class btnConfirm as its
 * login content view and returns false from useDefaultLoginFlow.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 手机号绑定页
 */
class PhoneNumBindingActivity(private val layoutId: Int = R.layout.wm_activity_phone_num_binding) : BaseLoginActivity() {

    override fun getLoginContentView(): View {
        return findViewById(R.id.btnConfirm)
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun useDefaultLoginFlow(): Boolean {
        return false
    }
}
