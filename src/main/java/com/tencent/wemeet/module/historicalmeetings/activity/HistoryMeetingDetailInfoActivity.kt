/*
 * Hosts the historical meeting detail screen, supplying its layout and clearing the status bar
 * color once the layout is created.
 */
package com.tencent.wemeet.module.historicalmeetings.activity

import android.os.Bundle
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.sdk.base.BaseActivity

class HistoryMeetingDetailInfoActivity : BaseActivity() {

    private val layoutId: Int = R.layout.wm_historical_meetings_detail_activity

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        // The base setup runs first, and only then is the color changed.
        super.onLayoutCreated(savedInstanceState)
        // Transparent status bar
        window.statusBarColor = 0x00000000
    }

    override val layoutResId: Int get() {
        return layoutId
    }
}
