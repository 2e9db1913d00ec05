/*
 * Hosts the webinar user list in a bottom sheet and routes member actions from that list to the
 * menu dialogs in its layout. The companion adds the fragment under a fixed tag and first hides
 * the topmost other sheet. onViewCreated hands membersController to the members panel. Each of its
 * callbacks looks up a menu view by id, sets the user index and shows the menu.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.BaseMenuDialogView
import com.tencent.wemeet.module.member.view.WebinarPanelistDialogView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WebinarUsersDialogFragment : BottomSheetFragment2() {
    companion object {
        /**
         * Dismisses the sheet held under the users-dialog tag for this host.
         */
        fun BaseBottomSheetFragment.BottomSheetHost.showUsersDialog() {
            BaseBottomSheetFragment.dismissBottomSheet("dialog_webinar_users", this)
        }

        /**
         * Returns false and changes nothing if the users dialog is already showing. Otherwise it
         * dismisses the dialog of any existing instance, hides the last sheet and adds a fresh
         * fragment, then returns true.
         */
        fun BaseBottomSheetFragment.BottomSheetHost.toggleUsersDialog(): Boolean {
            val fragmentManager = baseActivity.supportFragmentManager
            (fragmentManager.findFragmentByTag("dialog_webinar_users") as? BaseBottomSheetFragment)?.dialog?.let {
                if (it.isShowing) {
                    return false
                }
                it.dismiss()
            }
            // Only a BottomSheetFragment's dialog is hidden; if the last sheet is of another type,
            // it stays visible.
            baseActivity.supportFragmentManager.fragments.lastOrNull { it is BaseBottomSheetFragment }
                ?.let { it as? BottomSheetFragment }?.dialog?.hide()
            fragmentManager
                .beginTransaction().add(WebinarUsersDialogFragment(), "dialog_webinar_users").commitNowAllowingStateLoss()
            return true
        }
    }

    private val layoutId = R.layout.wm_fragment_webinar_user_list_meeting

    private val membersController = object : WebinarMemberController {

        // The menu view must also implement WebinarView, or the cast throws. If userInfo is still
        // null after the index is set, nothing is shown and only a log line is written.
        private fun showMenu(view: BaseMenuDialogView, userIndex: Variant) {
            view.setUseForMenu()
            (view as WebinarView).setUserIndex(userIndex)
            if (view.userInfo != null) {
                view.show()
                return
            }
            LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "failed to show menu, because $userIndex is not exist",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }

        // Before the fragment's view exists, or if the id is not in the layout, the lookup yields
        // null and nothing happens.
        override fun onShowPermission(userIndex: Variant) {
            view?.findViewById<WebinarPanelistDialogView>(R.id.panelistMenuDialog)?.let {
                showMenu(it, userIndex)
            }
        }

        override fun onHidePermission(userIndex: Variant) {
            view?.findViewById<BaseMenuDialogView>(R.id.attendeeMenuDialog)?.let {
                showMenu(it, userIndex)
            }
        }

        override fun onUpdatePermission(userIndex: Variant) {
            // Ignores userIndex and shows the self-attendee menu directly, without the userInfo
            // check.
            view?.findViewById<BaseMenuDialogView>(R.id.selfAttendeeMenuDialog)?.let {
                it.show()
            }
        }

        override fun onRemovePermission(userIndex: Variant) {
            view?.findViewById<BaseMenuDialogView>(R.id.attendeeSearchMenuDialog)?.let {
                showMenu(it, userIndex)
            }
        }

        override fun openList() {
            getController().setTargetViewId(R.id.panelWebinarPermissions)
        }
    }

    override fun getLayoutRes(): Int = layoutId

    override val isIndicatorVisible: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is not null-checked, so the layout must contain panel_webinar_members as a
        // WebinarMembersView.
        view.findViewById<WebinarMembersView>(R.id.panel_webinar_members).membersController = membersController
    }
}
