/*
 * An activity hosting the notice screen, with a layout that can be replaced through the
 * constructor. Back presses go to the NoticeMainView instead of the default handling.
 */
package com.tencent.wemeet.module.chat.activity

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.NoticeMainView
import com.tencent.wemeet.sdk.base.BaseActivity

class NoticeActivity @JvmOverloads constructor(private val layoutId: Int = com.tencent.wemeet.module.chat.R.layout.wm_activity_notice) :
    BaseActivity() {

    override val layoutResId: Int
        get() = this.layoutId

    override fun onBackPressed() {
        // The !! throws if the layout has no view with the id noticeMainView.
        findViewById<NoticeMainView>(R.id.noticeMainView)!!.onBackPressed()
    }
}
