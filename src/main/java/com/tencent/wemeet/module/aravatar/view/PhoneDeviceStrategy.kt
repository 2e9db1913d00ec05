/*
 * Gives phone screens fixed list layouts: five per row for wide lists and four for narrow ones.
 * Both use the same options-margin dimension, and each is built on first request and reused
 * afterwards.
 */
package com.tencent.wemeet.module.aravatar.view

import android.content.Context
import com.tencent.wemeet.module.aravatar.R

class PhoneDeviceStrategy : DeviceStrategy {

    /**
     * Cached on the first call. The same mutable instance goes to every later caller, so changing
     * its var fields changes what the others read.
     */
    private var wideLayoutParams: AvatarLayoutParams? = null
    private var narrowLayoutParams: AvatarLayoutParams? = null
    private var landscape: Boolean = false

    override fun getWideLayoutParams(context: Context): AvatarLayoutParams {
        if (wideLayoutParams == null) {
            wideLayoutParams = AvatarLayoutParams(context.resources.getDimensionPixelSize(R.dimen.wm_rv_options_margin), 5)
        }
        // The context is only read on the first call; later calls return the cached params
        // whatever context is passed.
        return wideLayoutParams ?: AvatarLayoutParams(context.resources.getDimensionPixelSize(R.dimen.wm_rv_options_margin), 5)
    }

    override fun setLandscape(value: Boolean) {
        landscape = value
    }

    override fun getNarrowLayoutParams(context: Context): AvatarLayoutParams {
        if (narrowLayoutParams == null) {
            narrowLayoutParams = AvatarLayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.wm_rv_options_margin),
                4
            )
        }
        return narrowLayoutParams ?: AvatarLayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.wm_rv_options_margin),
            4
        )
    }

}
