/*
 * Guest phone check screen that passes back presses on to its embedded check view.
 */
package com.tencent.wemeet.module.login.activity

import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.view.GuestCheckPhoneView
import com.tencent.wemeet.sdk.account.BaseLoginActivity

/**
 * 访客验证手机号页
 */
class GuestCheckPhoneActivity(private val layoutId: Int = R.layout.wm_activity_common_check_phone) : BaseLoginActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun getLoginContentView(): View? {
        return findViewById(R.id.btnRegister)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super, so the view still hears of the back press after the default
        // handling; !! throws if the layout lacks guestCheckView.
        findViewById<GuestCheckPhoneView>(R.id.guestCheckView)!!.onBackPressed()
    }
}
