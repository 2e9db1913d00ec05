package com.tencent.wemeet.module.proxy.activity

import com.tencent.wemeet.module.proxy.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * 网络代理设置.
 *
 */
class NetworkProxyActivity(override val layoutResId: Int = R.layout.wm_settings_activity_setting_network_proxy) : BaseActivity()
