/*
 * A bottom-sheet panel built on ConstraintLayout that reacts to values pushed from its
 * StatefulViewModel through VMProperty-annotated methods: it shows or clears a lock-state label,
 * steps the chat-mode setting view back, and requests closing. It also acts as a search-list host,
 * supplying the result layout and linking the member menu dialog into each search list it is
 * given. Closing is handed to an outside listener and only happens in portrait orientation.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.isPortrait
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UserChatModeSettingView

@WemeetModule(name = "member")
class UserListMeetingFragmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, BottomSheetPanel,
    InMeetingSearchResultView.SearchListHost {
    override val viewModelType: Int get() = 806373298

    private val searchListLayoutId = R.layout.wm_member_search_result_list

    override val searchListlayoutId: Int get() = searchListLayoutId

    /**
     * Both panel button getters return null, so this panel offers the bottom sheet no back or
     * close button of its own.
     */
    override fun getPanelBackButton(): View? {
        return null
    }

    override fun getPanelCloseButton(): View? {
        return null
    }

    @VMProperty(name = 802675676)
    fun updateLockState(lockStarted: Boolean) {
        // The layout must contain lockStateDes; the not-null assertion throws if the view is
        // absent.
        val lockStart = findViewById<TextView>(R.id.lockStateDes)!!

        if (lockStarted) {
            lockStart.text = context.getString(R.string.wm_tv_meeting_lock_short_des)
        } else {
            lockStart.text = ""
        }
    }

    @VMProperty(name = 287992854)
    fun onRecordSettingViewBack(isBack: Boolean) {
        // Every update, whatever the flag, steps the chat-mode setting view back by calling
        // returnToPreviousMode with 0.
        findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)
            .returnToPreviousMode(0)
    }

    @VMProperty(name = 457578654)
    fun onRecordSettingViewClose(isClose: Boolean) {
        // In landscape this does nothing, and with no listener set the safe call also makes it a
        // no-op.
        if (isPortrait()) closeListener?.onClose()
    }

    // Hands the member menu dialog to the search result list once it is created
    override fun onSearchListCreated(view: SearchListView) {
        val memberMenuDialogView = findViewById<InMeetingMemberMenuDialogView>(R.id.memberMenuDialog)
        (view as InMeetingUserSearchResultListView).setMemberMenuDialogView(memberMenuDialogView)
    }

    interface CloseListener {
        fun onClose()
    }

    /**
     * Stays null until setCloseListener is called; each call replaces the single stored listener.
     */
    private var closeListener: CloseListener? = null

    fun setCloseListener(listener: CloseListener) {
        closeListener = listener
    }
}
