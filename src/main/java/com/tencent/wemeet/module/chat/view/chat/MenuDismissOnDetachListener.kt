/*
 * Dismisses the file holder's message menu when the watched view detaches from its window, while
 * attaching does nothing.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.view.View

class MenuDismissOnDetachListener(val menuHolder: ChatRecordListView.ViewHolderFile) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        menuHolder.menu?.dismiss()
    }
}
