/*
 * Activity that only supplies its layout to BaseActivity; since every constructor argument has a
 * default, a no-argument construction gets the common single-select layout.
 */
package com.tencent.wemeet.sdk.activity

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 *
 *  功能：单选Activity
 */
class SingleSelectActivity(private val layoutRes: Int = R.layout.wm_activity_common_single_select): BaseActivity() {

    override val layoutResId: Int
        get() = layoutRes


}
