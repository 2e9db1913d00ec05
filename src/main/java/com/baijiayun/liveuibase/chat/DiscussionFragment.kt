/*
 * Pad screen that hosts a ChatPadFragment in its discussion container and gives the exit icon to
 * an optional close callback.
 */
package com.baijiayun.liveuibase.chat

import android.view.View

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment

class DiscussionFragment(private val closeCallBack: (() -> Unit)? = null) : BasePadFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_pad_discussion
    }

    override fun init(view: View) {
        super.init(view)
        addFragment(
            R.id.discussion_container,
            ChatPadFragment()
        )
        view.findViewById<View>(R.id.iv_discussion_exit).setOnClickListener {
            // With no callback passed in, tapping exit does nothing.
            closeCallBack?.invoke()
        }
    }
}
