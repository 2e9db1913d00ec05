/*
 * When invoked, sets the router's action2Discussion value to true.
 */
package com.baijiayun.liveuibase.chat

class ShowDiscussionAction(private val fragment: ChatPadFragment) : () -> Unit {
    override fun invoke() {
        fragment.routerViewModel.action2Discussion.value = true
    }
}
