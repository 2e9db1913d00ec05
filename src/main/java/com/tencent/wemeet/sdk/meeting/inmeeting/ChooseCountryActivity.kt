/*
 * Activity hosting the country chooser, with a layout that the constructor can override; it hides
 * the soft keyboard before finishing.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.KeyboardHelper

class ChooseCountryActivity(private val layoutId: Int = R.layout.wm_activity_choose_country) : BaseActivity() {

    override val layoutResId: Int get() = layoutId

    override fun finish() {
        KeyboardHelper.hideKeyboard(this)
        super.finish()
    }
}
