/*
 * Shows the member-selection panel as a bottom sheet that touching outside does not close. The
 * static show method allows one visible instance per tag, hides the last added bottom sheet and
 * stores the callback on a new fragment before adding it. Once the view exists, the fragment
 * installs the outside-touch listener and passes the callback to the panel. The panel gets the
 * activity on creation and loses it when the view is destroyed.
 */
package com.tencent.wemeet.module.chat.view

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.meeting.inmeeting.BottomSheetDismissStat
import com.tencent.wemeet.sdk.meeting.inmeeting.DialogStatView

class SelectMemberDialogFragment : BottomSheetDismissStat() {

    override val layoutId = R.layout.wm_fragment_select_member

    private var callback: SelectMemberFragmentView.Callback? = null

    private fun attachCallbackToPanel() {
        // This runs only from onViewCreated, so a callback set after the view exists never reaches
        // the panel. A missing callback or panel does nothing.
        val cb = callback ?: return
        val panel = view?.findViewById<SelectMemberFragmentView>(R.id.panelSelectMember) ?: return
        panel.setCallback(cb)
    }

    private fun installOutsideTouchInterceptor() {
        setTouchOutsizeInterceptListener(SelectMemberOutsideTouchListener(this))
    }

    override val isCancelableOnTouchOutside: Boolean = false

    override val dialogType = 1

    override val statView
        get() = view?.findViewById<DialogStatView?>(R.id.dummyDialogStat)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<SelectMemberFragmentView>(R.id.panelSelectMember)?.setActivity(activity)
    }

    override fun onDestroyView() {
        // This clears the panel's activity reference before the view is torn down, undoing
        // onActivityCreated.
        view?.findViewById<SelectMemberFragmentView>(R.id.panelSelectMember)?.setActivity(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installOutsideTouchInterceptor()
        attachCallbackToPanel()
    }

    fun setCallback(callback: SelectMemberFragmentView.Callback?) {
        this.callback = callback
    }

    companion object {
        private const val TAG_SELECT_MEMBER = "dialog_select_member"

        fun show(
            host: BaseBottomSheetFragment.BottomSheetHost,
            callback: SelectMemberFragmentView.Callback,
        ): Boolean {
            val fragmentManager = host.baseActivity.supportFragmentManager
            val existingDialog =
                (fragmentManager.findFragmentByTag(TAG_SELECT_MEMBER) as? BaseBottomSheetFragment)?.dialog
            // A dialog still on screen blocks a second one, so show returns false. A hidden or
            // leftover dialog is dismissed before a new fragment is added.
            if (existingDialog != null) {
                if (existingDialog.isShowing) {
                    return false
                }
                existingDialog.dismiss()
            }
            // Hide the topmost bottom sheet so only the new one is visible
            val topSheet = host.baseActivity.supportFragmentManager.fragments
                .lastOrNull { it is BaseBottomSheetFragment } as? BottomSheetFragment
            topSheet?.dialog?.hide()
            val transaction = fragmentManager.beginTransaction()
            val fragment = SelectMemberDialogFragment()
            fragment.setCallback(callback)
            // commitNow adds the fragment at once, so later tag lookups find it. Allowing state
            // loss stops the commit from throwing after state has been saved.
            transaction.add(fragment, TAG_SELECT_MEMBER).commitNowAllowingStateLoss()
            return true
        }

        fun dismiss(host: BaseBottomSheetFragment.BottomSheetHost) =
            BaseBottomSheetFragment.dismissBottomSheet(TAG_SELECT_MEMBER, host)
    }
}
