/*
 * Decides on and handles touches outside the member list bottom sheet. Whether a touch is
 * intercepted depends on what hideKeyboard returns. When an outside touch is handled, the search
 * input's keyboard is hidden and search is exited, and the search panel is also left if it is
 * displayed.
 */
package com.tencent.wemeet.module.member.view

import android.app.Activity
import android.widget.ViewSwitcher
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetDialog
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView
import com.tencent.wemeet.sdk.util.KeyboardHelper

class UserListBottomSheetCallback(private val fragment: UserListMeetingDialog) :
    BottomSheetDialog.TouchOutsideInterceptor {

    /**
     * Returns whatever hideKeyboard reports, so an outside touch is intercepted whenever that
     * call reports true.
     */
    override fun interceptTouchOutside(): Boolean = KeyboardHelper.hideKeyboard(fragment.activity as Activity)

    override fun onTouchOutside() {
        // 先将键盘隐藏
        val inputView: SearchInputView? = UserListMeetingDialog.getSearchInputView(fragment)
        inputView?.hideKeyboard()
        val viewSwitcher = fragment.view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        // A missing ViewSwitcher yields null, not 1, so it takes the else branch, which only exits
        // search.
        if (viewSwitcher?.displayedChild == 1) {
            // 处于搜索面板时，退出搜索并取消SearchView，返回上一面板
            UserListMeetingDialog.getUserListMemberView(fragment)?.exitSearch()
            fragment.showPreviousPanel()
        } else {
            UserListMeetingDialog.getUserListMemberView(fragment)?.exitSearch()
        }
    }
}
