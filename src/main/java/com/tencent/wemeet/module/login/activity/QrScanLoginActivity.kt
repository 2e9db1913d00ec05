/*
 * QR code login screen whose layout comes from a defaulted constructor parameter, so Kotlin also
 * generates a no-argument constructor.
 */
package com.tencent.wemeet.module.login.activity

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 二维码登录
 */
class QrScanLoginActivity(private val layoutId: Int = R.layout.wm_activity_qr_scan_login) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }

}
