/*
 * Contact-search activity whose layout comes from a constructor argument. That argument defaults
 * to the search-contacts layout. It hides the keyboard when closing.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.KeyboardHelper

class PSTNSearchContactsActivity(private val layoutId: Int = R.layout.wm_activity_search_contacts) :
    BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }

    override fun finish() {
        // Runs before super.finish().
        KeyboardHelper.hideKeyboard(this)
        super.finish()
    }
}
