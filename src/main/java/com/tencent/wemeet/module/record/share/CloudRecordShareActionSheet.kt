/*
 * Builds and runs a share sheet for a cloud recording. The constructor hands the meeting map to a
 * CloudRecordSharingViewModel. init then fills the rows from flags in that map, binds the view
 * model to the hosting BaseActivity and registers the sheet as its own item-click listener. A tap
 * on copy, SMS or email goes to the view model with a SheetFinish* callback, and that callback
 * later calls finishSheet. Any other action goes through shareMeetingToOtherApp, whose
 * SharingCreateCallback runs the created Sharing and then finishes the sheet. The action listener
 * is told the converted type. finishSheet dismisses the sheet and finishes the hosting activity.
 */
package com.tencent.wemeet.module.record.share

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.util.SmsSender
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.lang.ref.WeakReference

/**
 * When needItem is false, init sets no item lists. It still wires the click listener and the view
 * model.
 */
class CloudRecordShareActionSheet(
    private val view: MVVMView<*>,
    meetingItem: Variant.Map?,
    viewExt: View?,
    needItem: Boolean
) :
    ActionSheet2(
        view, false,
        false,
        viewExt
    ), AdapterView.OnItemClickListener, LifecycleObserver {
    /**
     * This is built from the view's activity, so view.getActivity() must already be available when
     * the sheet is constructed.
     */
    private val viewModel: CloudRecordSharingViewModel = CloudRecordSharingViewModel(view.getActivity())
    private var actionListener: ActionResultListener? = null

    private var activityRef: WeakReference<Activity>? = null
    /**
     * This meeting map is passed to every share call and supplies the tools and channels values.
     * When it is null, setShareContent is skipped and no tool rows are added.
     */
    private var meetingInfo: Variant.Map? = meetingItem

    private var needItems: Boolean = needItem

    /**
     * Property initializers run before this block, so viewModel exists by the time setShareContent
     * and init() are called.
     */
    init {
        meetingInfo?.let { viewModel.setShareContent(it)}
        init()
    }

    interface ActionResultListener {
        fun onActionResult(actionType: Int)
    }

    // Maps a toolbar action to the share type reported to the listener
    private fun convertActionType(action: Int): Int {
        // For example, action 3 reports 1 and action 7 reports 8. Anything unmatched is logged and
        // reports -1.
        return when (action) {
            1 -> {
                4
            }
            7 -> {
                8
            }
            3 -> {
                1
            }
            4 -> {
                2
            }
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknow item action on ShareActionSheet", null, "unknown_file", "unknown_method", 0)
                -1
            }
        }
    }

    private fun shareMeetingToOtherApp(action:Int)
    {
        // Maps a toolbar action to the sharing app type
        val type = when (action) {
            // Example: action 4 starts a share of type 3. Actions outside 1 to 6 throw before any
            // share starts.
            1 -> {
                1
            }
            2 -> {
                4
            }
            3 -> {
                2
            }
            4 -> {
                3
            }
            5 -> {
                8
            }
            6 -> {
                11
            }
            else -> {
                throw RuntimeException("never happen")
            }
        }
        // The callback holds the activity weakly and this sheet strongly, so it can finish the
        // sheet after sharing.
        viewModel?.startShare(
            type,
            meetingInfo,
            SharingCreateCallback(WeakReference(view.getActivity()),this)
        )
    }

    private fun createSmsAction(): ToolbarItem? {
        val ctx = AppContextHolder
        // Only the first resolved SMS activity becomes the target. When none resolves, the method
        // returns null and the row is left out.
        val applistInfo = SmsSender.querySmsActivities(ctx.getAppCtx())
        if (applistInfo.isNotEmpty()) {
            // onItemClick sends action 26 down the SMS path.
            val action = ShareActionFactory.buildShareTargetWithFlag(
                ctx.getAppCtx(),
                applistInfo[0],
                R.drawable.wm_action_icon_sendmessages_default,
                true,
                26
            )
            action.label = ctx.getAppCtx().getString(R.string.wm_invite_member_to_meeting_by_msg)
            return action
        }
        return null
    }

    private fun createEmailAction(): ToolbarItem? {
        val ctx = AppContextHolder
        val emailApps = EmailAppResolver.queryEmailApps(ctx.getAppCtx())
        // Only the first email app is used. When none is found, the method returns null and the
        // row is left out.
        if (emailApps.isNotEmpty()) {
            val action = ShareActionFactory.buildShareTargetWithFlag(
                ctx.getAppCtx(),
                emailApps[0],
                R.drawable.wm_action_icon_sendemail_defualt,
                true,
                25
            )
            action.label = ctx.getAppCtx().getString(R.string.wm_invite_member_to_meeting_by_email)
            return action
        }
        return null
    }

    private fun createCopyAction(): ToolbarItem {
        val ctx = AppContextHolder
        // No app lookup is done, so this row is always available when its flag is set. onItemClick
        // sends action 22 down the copy path.
        return ShareActionFactory.createShareTarget(
            ctx.getAppCtx().getString(R.string.wm_invite_member_second_row_copy_live_info),
            R.drawable.wm_action_icon_copyinvitation_default,
            true,
            22
        )
    }

    private fun buildActionGroups(): Array<List<ToolbarItem>> {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share_cloud,  ${meetingInfo}", null, "unknown_file", "unknown_method", 0)
        // Two groups are returned, channel actions first and tool actions second.
        return arrayOf(
            buildChannelActions(),
            buildToolActions()
        )
    }

    private fun buildChannelActions(): ArrayList<ToolbarItem> {
        val list: ArrayList<ToolbarItem> = arrayListOf()
        // This only logs the channels value, or 0 when it is absent. Nothing is added, so this
        // group stays empty.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share_cloud,  channels=${meetingInfo?.get("channels")?.asInt() ?: 0 }", null, "unknown_file", "unknown_method", 0)
        return list
    }

    private fun buildToolActions(): ArrayList<ToolbarItem> {
        val list: ArrayList<ToolbarItem> = arrayListOf()
        // Without a tools key, the group stays empty.
        if (meetingInfo?.has("tools") == true) {
            var tools = meetingInfo?.get("tools")?.asInt() ?: 0
            LoggerHolder.log(6, LogTag.DEFAULT.name, "share_cloud,  tools=${tools}", null, "unknown_file", "unknown_method", 0)
            // tools is a bit mask: 1 adds copy, 2 adds SMS and 4 adds email, in that order. For
            // example, tools = 5 gives copy then email.
            if (tools and 1 == 1) {
                list.add(createCopyAction())
            }
            if (tools and 2 == 2) {
                createSmsAction()?.let {
                    list.add(it)
                }
            }
            if (tools and 4 == 4) {
                createEmailAction()?.let {
                    list.add(it)
                }
            }
        }
        return list
    }

    /**
     * Passing null clears the listener. It is called only for actions handled by
     * shareMeetingToOtherApp.
     */
    fun setActionListener(actionListener: ActionResultListener?) {
        this.actionListener = actionListener
    }

    /**
     * The cast needs the view's activity to be a BaseActivity. The legacy attach here pairs with
     * the detach-and-destroy in onDestroy.
     */
    fun init() {
        if (needItems == true) {
          setItemLists(buildActionGroups())
        }
        activityRef = WeakReference(view.getActivity())
        setOnItemClickListener(this@CloudRecordShareActionSheet)
        viewModel?.let {
          BaseActivity
                .bindUi(activityRef?.get() as BaseActivity, viewModel)
        }
        viewModel?.thisMethodIsOnlyForLegacyCodeAttached(MVVMViewHelper.getBaseActivity(view).navigatorContext)
    }

    /**
     * This runs only if the sheet is registered as an observer of a lifecycle. The view model is
     * detached before the sheet is dismissed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        viewModel?.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
        dismiss()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "LifecycleWindow :onDestroy", null, "unknown_file", "unknown_method", 0)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A row without an ActionSheetItem tag is ignored, and the tagged item is asserted
        // non-null.
        val item = (view?.tag as ActionSheet2.ActionSheetItem? ?: return).item!!
        when (item.action) {

            // 点击短信
            26 -> {
                // The tapped item goes to the view model before the share. SheetFinishOnShare then
                // closes the sheet when the view model reports finish.
                viewModel?.setWebView(item)
                viewModel?.shareWithTriggerFrom(meetingInfo, SheetFinishOnShare(this@CloudRecordShareActionSheet))
                return
            }
            // 点击复制
            22 -> {
                viewModel.shareWithCallback(meetingInfo, SheetFinishOnDone(this@CloudRecordShareActionSheet))
                return
            }
            // 点击邮件
            25 -> {
                viewModel?.setWebView(item)
                viewModel?.shareByTrigger(meetingInfo, SheetFinishOnCopy(this@CloudRecordShareActionSheet))
                return
            }
            else -> {
                // The share starts first and the listener is told afterwards. For example, action
                // 4 starts type 3 and reports 2.
                LoggerHolder.log(6, LogTag.DEFAULT.name, "will shareMeetingToOtherApp " + view?.context + " " + item.action, null, "unknown_file", "unknown_method", 0)
                shareMeetingToOtherApp(item.action)
                actionListener?.onActionResult(convertActionType(item.action))
            }
        }
    }

    /**
     * Every share path ends here. Besides closing the sheet, it also finishes the activity that
     * hosts it.
     */
    fun finishSheet() {
        dismiss()
        view.getActivity().finish()
    }

  /**
   * These update methods only forward new content to the view model and do not rebuild the sheet's
   * rows.
   */
  fun updateShareToEmail(newValue: Variant.Map) {
    viewModel?.updateShareToEmail(newValue)
  }

  fun updateShareToSms(newValue: Variant.Map) {
    viewModel?.updateShareToSms(newValue)
  }

  fun updateShareToWhatsAppMiniProgramWithPrivate(newValue: Variant.Map) {
    viewModel?.updateShareToWhatsAppMiniProgramWithPrivate(newValue)
  }

  fun updateStateShareInfo(content: Variant.Map) {
    viewModel?.updateStateShareInfo(content)
  }
}
