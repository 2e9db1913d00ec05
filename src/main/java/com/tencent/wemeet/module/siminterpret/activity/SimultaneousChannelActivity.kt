/*
 * Hosts the channel screen, giving BaseActivity only its layout resource through the constructor
 * default.
 */
package com.tencent.wemeet.module.siminterpret.activity

import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.sdk.base.BaseActivity

class SimultaneousChannelActivity(
    override val layoutResId: Int = R.layout.wm_activity_simulateneou_channel
) : BaseActivity()
