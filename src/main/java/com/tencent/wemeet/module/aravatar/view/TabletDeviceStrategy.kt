/*
 * Gives tablet screens orientation-dependent layouts. setLandscape picks the margin dimensions and
 * the wide row count, and each getter then builds a new AvatarLayoutParams from that state.
 */
package com.tencent.wemeet.module.aravatar.view

import android.content.Context
import androidx.annotation.DimenRes
import com.tencent.wemeet.module.aravatar.R

class TabletDeviceStrategy : DeviceStrategy {

    /**
     * Both resource ids start at 0, so setLandscape must be called before either getter for the
     * dimension lookups to resolve.
     */
    @DimenRes
    private var marginRes: Int = 0

    @DimenRes
    private var elementMarginRes: Int = 0

    private var count: Int = 5

    private var landscape: Boolean = false

    override fun getWideLayoutParams(context: Context): AvatarLayoutParams {
        return AvatarLayoutParams(context.resources.getDimensionPixelSize(marginRes), count)
    }

    override fun setLandscape(value: Boolean) {
        landscape = value
        // Landscape raises the wide row count from 5 to 10, while the narrow count stays 4.
        if (value) {
            marginRes = R.dimen.wm_rv_options_table_landscape_margin
            elementMarginRes = R.dimen.wm_rv_options_table_element_landscape_margin
            count = 10
        } else {
            marginRes = R.dimen.wm_rv_options_table_portrait_margin
            elementMarginRes = R.dimen.wm_rv_options_table_element_portrait_margin
            count = 5
        }
    }

    override fun getNarrowLayoutParams(context: Context): AvatarLayoutParams {
        return AvatarLayoutParams(context.resources.getDimensionPixelSize(elementMarginRes), 4)
    }
}
