/*
 * Bottom sheet that lists the actions of a history meeting row. The companion show() adds at most
 * one visible panel under a fixed tag and first hides the dialog of the topmost existing bottom
 * sheet. The sheet height grows with the number of actions. Rows are built only when
 * setItemSelectListener runs after the view exists, and every dismissal is reported to the
 * listener given to setDismissListener.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment2
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.dp

/**
 * actions is kept for the dialog's whole life and is read both for the height and as the adapter's
 * data.
 */
class ListMoreActionDialog(private val actions: Variant.List) : BottomSheetFragment2() {

    interface DismissListener {
        fun onPanelDismissed()
    }

    /**
     * While null, dismissals are not reported to anyone.
     */
    private var dismissListener: DismissListener? = null

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    companion object {
        fun show(host: BaseBottomSheetFragment.BottomSheetHost, actions: Variant.List): ListMoreActionDialog {
            val newFragment = ListMoreActionDialog(actions)
            val fragmentManager = host.baseActivity.supportFragmentManager
            // An already showing panel with the same tag is kept, a hidden one is dismissed
            val existingDialog = (fragmentManager.findFragmentByTag("historical_meeting_list_more") as? BaseBottomSheetFragment)?.dialog
            if (existingDialog != null) {
                // When the tagged panel is already showing, the new fragment is returned without
                // being added, so its view stays null and setAlertTitle and setItemSelectListener
                // do nothing on it.
                if (existingDialog.isShowing) return newFragment
                existingDialog.dismiss()
            }
            // Hide the dialog of the topmost bottom sheet before adding the new one
            val topSheet = host.baseActivity.supportFragmentManager.fragments.lastOrNull { it is BaseBottomSheetFragment }
            (topSheet as? BottomSheetFragment)?.dialog?.hide()
            // commitNowAllowingStateLoss runs the add synchronously and does not throw if the
            // activity state has already been saved.
            fragmentManager.beginTransaction().add(newFragment, "historical_meeting_list_more").commitNowAllowingStateLoss()
            return newFragment
        }
    }

    object Dimens {

        /**
         * Converted to pixels once, when the object is first used.
         */
        private val actionItemHeight = 56.dp()
        private val baseHeight = 155.dp()

        fun getActionItemHeight(): Int {
            return actionItemHeight
        }

        fun getBaseHeight(): Int {
            return baseHeight
        }
    }

    private val layoutId = R.layout.wm_historical_meeting_list_more_action

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override val isIndicatorVisible: Boolean get() {
        return false
    }

    override val fixedHeight: Int get() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: size= ${actions.size}", null, "unknown_file", "unknown_method", 0)
        // For example, with 3 actions the height is 155dp + 3 × 56dp = 323dp, in pixels.
        return Dimens.getBaseHeight() + Dimens.getActionItemHeight() * actions.size
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The base handling runs first, and only then is the listener told that the panel closed.
        dismissListener?.onPanelDismissed()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Dims the content behind the sheet to 60 percent.
            this.setDimAmount(0.6f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an ivClose view there is no close button; the throttled listener keeps quick
        // repeated taps from dismissing more than once.
        val closeView = view.findViewById<ImageView>(R.id.ivClose) ?: return
        closeView.setOnThrottleClickListener { dismiss() }
    }


    fun setAlertTitle(title: String) {
        // Works only after the view is created; before that the title is silently dropped.
        view?.findViewById<TextView>(R.id.tvTitle)?.apply {
            text = title
        }
    }


    private var mAdapter: ListAdapter<Variant>? = null
    fun setItemSelectListener(listener: VariantItemViewHolder.ItemListener) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.actionList)
        // The adapter is built only on the first call that finds the list view; later calls leave
        // the first listener in place.
        if (recyclerView != null && mAdapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = ListAdapter<Variant>(
                { itemView -> VariantItemViewHolder(itemView, listener) }, R.layout.wm_item_history_meeting_more_action, actions
            ).also { mAdapter = it }
        }
    }
}
