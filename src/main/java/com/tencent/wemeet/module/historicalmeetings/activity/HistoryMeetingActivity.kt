/*
 * Hosts the historical meetings list screen and acts as the host for bottom sheet fragments. Back
 * presses go first to the HistoryMeetingView in the layout, and fall through to the default
 * handling only when that view returns false.
 */
package com.tencent.wemeet.module.historicalmeetings.activity

import android.os.Bundle
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.view.HistoryMeetingView
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment

class HistoryMeetingActivity : BaseActivity(), BaseBottomSheetFragment.BottomSheetHost {

    private val layoutId: Int = R.layout.wm_historical_meetings_list_activity

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // White status bar
        window.statusBarColor = 0xffffffff.toInt()
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun dismissOnDetach() {
        // Runs the BottomSheetHost interface's own implementation rather than one from
        // BaseActivity.
        super<BaseBottomSheetFragment.BottomSheetHost>.dismissOnDetach()
    }

    /**
     * Lets bottom sheet fragments reach this activity as their BaseActivity.
     */
    override val baseActivity: BaseActivity get() {
        return this
    }

    override fun onBackPressed() {
        // The list view gets the first chance to handle back
        if (!findViewById<HistoryMeetingView>(R.id.viewHistoryMeeting)!!.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
