/*
 * Shows the meeting info bottom sheet under a fixed tag, with at most one visible instance. In
 * portrait, its height comes from a LayoutHeightUpdater that measures the content container. Each
 * updater removes itself after one pass, so the listener is registered again when the view is
 * created and on every return to portrait. The content view receives a listener it can use to
 * dismiss the fragment.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.DensityUtil

class MeetingInfoDialogFragment : BottomSheetFragment() {
    companion object {
        fun show(host: BaseBottomSheetFragment.BottomSheetHost) {
            showSingle(host)
        }

        fun hide(host: BaseBottomSheetFragment.BottomSheetHost) {
            // Uses the same tag as showSingle, so it finds the sheet that showSingle added.
            BaseBottomSheetFragment.dismissBottomSheet("dialog_meeting_info", host)
        }

        fun showSingle(host: BaseBottomSheetFragment.BottomSheetHost) {
            val fragmentManager = host.baseActivity.supportFragmentManager
            val existingDialog = (fragmentManager.findFragmentByTag("dialog_meeting_info") as? BaseBottomSheetFragment)?.dialog
            // If a sheet with this tag is already visible, nothing happens. If it exists but is
            // hidden, it is dismissed and a new one is added.
            if (existingDialog != null) {
                if (existingDialog.isShowing) {
                    return
                }
                existingDialog.dismiss()
            }
            // 隐藏当前最上层的底部弹窗
            val topSheet = host.baseActivity.supportFragmentManager.fragments
                .lastOrNull { it is BaseBottomSheetFragment }
            (topSheet as? BottomSheetFragment)?.dialog?.hide()
            // Runs immediately and is allowed after the activity state has been saved, so the
            // sheet exists as soon as this call returns.
            fragmentManager.beginTransaction()
                .add(MeetingInfoDialogFragment(), "dialog_meeting_info")
                .commitNowAllowingStateLoss()
        }
    }

    fun setPanelHeight(height: Int) {
        setSheetHeight(height)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Because attachToRoot is true, inflate returns the container itself whenever it is
        // non-null.
        return inflater.inflate(R.layout.wm_fragment_meeting_info, container, true)
    }

    override val fixedHeight: Int get() {
        return DensityUtil.dp2px(R.dimen.wm_meeting_info_panel_hei)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Registers again because the earlier LayoutHeightUpdater removed itself after its first
        // layout pass.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            registerLayoutListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerLayoutListener()
        view.findViewById<MeetingInfoView>(R.id.userListViewContainer).dismissProvider =
            MeetingInfoDismissListener(this)
    }

    private fun registerLayoutListener() {
        // Does nothing if the fragment has no view or the container is missing.
        view?.findViewById<LinearLayout>(R.id.llContainer)?.let {
            it.viewTreeObserver?.addOnGlobalLayoutListener(LayoutHeightUpdater(this, it))
        }
    }
}
