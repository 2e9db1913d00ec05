/*
 * Shows a bottom action sheet of WeWork, WeChat and QQ targets for sharing a meeting summary, and
 * drives its own MeetingSharingViewModel, which it binds and attaches in init. A tap goes through
 * onItemClick: shareByAction turns the item's action into a share type, shareCallback reports the
 * source, and then the host activity is finished. Dismissing the sheet also detaches the view
 * model and finishes the activity.
 */
package com.tencent.wemeet.module.invite.view

import android.view.View
import android.widget.AdapterView
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.lang.ref.WeakReference

class MeetingSummarySharingActionSheet(
    private val view: MVVMView<*>,
    private val meetingSummaryItem: Variant.Map,
    private val from: Int,
) : ActionSheet2(view, false, false), AdapterView.OnItemClickListener {

    private val viewModel = MeetingSharingViewModel(view.getActivity(), 0)
    /**
     * Sends the share source to the view model under a fixed handle id. onItemClick passes "2" for
     * WeWork, "1" for WeChat and "0" for QQ.
     */
    private val shareCallback: (String) -> Unit = { source: String ->
        viewModel.handle(67105565, Variant.ofString(source))
    }

    class ShareTypeNotMatchException(private val msg: String) : RuntimeException(msg)

    init {
        /**
         * This cast throws ClassCastException if the view's activity is not a BaseActivity.
         */
        val activity = view.getActivity() as BaseActivity
        BaseActivity.bindUi(activity, viewModel)
        setOnItemClickListener(this)
        /**
         * Dismissing the sheet ends the flow: the view model is detached and destroyed, and the
         * activity is finished unless it is already finishing.
         */
        setOnDialogDismissListener {
            viewModel.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        /**
         * Attaching comes after bindUi. reportFrom then records from as a string, so 3 becomes
         * "3".
         */
        viewModel.thisMethodIsOnlyForLegacyCodeAttached(MVVMViewHelper.getBaseActivity(view).navigatorContext)
        viewModel.reportFrom(from.toString())
    }

    private fun shareByAction(action: Int) {
        // Maps the sheet item action to the view model's share type
        val type = when (action) {
            // For example, the WeChat item carries action 3, which becomes share type 2. Any
            // action outside 1 to 6 throws ShareTypeNotMatchException.
            1 -> 1
            2 -> 4
            3 -> 2
            4 -> 3
            5 -> 8
            6 -> 11
            else -> throw ShareTypeNotMatchException("never happen")
        }

        // The activity reaches the share callback only through a WeakReference, so that reference
        // does not keep it alive.
        val reference = WeakReference(view.getActivity())
        viewModel.startSummaryShare(type, meetingSummaryItem, WeakActivityCallback(reference), 1)
    }

    /**
     * The last argument is the item's action, which onItemClick reads back: 4 for WeWork, 3 for
     * WeChat and 1 for QQ.
     */
    private fun createWeWorkItem(): ToolbarItem {
        return ShareActionFactory.createShareTarget(
            AppContextHolder.instance.getAppContext().getString(R.string.wm_invite_member_first_row_wework),
            R.drawable.wm_action_icon_wechatwork_default,
            true,
            4
        )
    }

    private fun createWeChatItem(): ToolbarItem {
        return ShareActionFactory.createShareTarget(
            AppContextHolder.instance.getAppContext().getString(R.string.wm_invite_member_first_row_wechat),
            R.drawable.wm_action_icon_wechat_default,
            true,
            3
        )
    }

    private fun createQqItem(): ToolbarItem {
        return ShareActionFactory.createShareTarget(
            AppContextHolder.instance.getAppContext().getString(R.string.wm_invite_member_first_row_qq),
            R.drawable.wm_action_icon_qq_default,
            true,
            1
        )
    }

    fun showShareOptions() {
        val mainSheet = ArrayList<ToolbarItem>()

        mainSheet.add(createWeWorkItem())
        mainSheet.add(createWeChatItem())
        mainSheet.add(createQqItem())

        setItemLists(arrayOf(mainSheet))
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A view with no tag returns here, so the activity is not finished. Any other tag is cast
        // to ActionSheetItem and throws if it is a different type.
        val tag = view?.tag ?: return
        ((tag as ActionSheet2.ActionSheetItem).item)?.let {
            // Sharing starts before the source is reported. An action other than 4, 3 or 1 still
            // shares but reports no source.
            shareByAction(it.action)

            when (it.action) {
                4 -> shareCallback.invoke("2")
                3 -> shareCallback.invoke("1")
                // 分享到qq好友
                1 -> shareCallback.invoke("0")
            }
        }
        // this.view is the sheet's MVVMView, not the clicked view parameter.
        val activity = this.view.getActivity()
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
