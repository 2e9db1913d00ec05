/*
 * Shows an action sheet of share targets for one meeting and sends each tapped item to a sharing
 * call on the sheet's own MeetingSharingViewModel. During construction, init registers one prop
 * handler for each view-model prop. Those handlers write the internal flag fields, and some of
 * them rebuild itemLists. A tap goes through onItemClick, which either calls a view-model share
 * method directly or maps the action to a channel and passes a SharingReporter to startShare.
 * Dedicated share actions then finish the host activity when it is a MeetingSharingActivity.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.activity.MeetingSharingActivity
import com.tencent.wemeet.module.invite.viewmodel.MeetingSharingViewModel
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet2
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

/**
 * A live sheet is not closed at tap time; SharingReporter dismisses it after the share result
 * returns.
 */
class MeetingInfoSheet(private var view: MVVMView<*>, meetingItem: Variant.Map?, center: Boolean, land: Boolean, internal val isLive: Boolean, from: Int = 0) :
    ActionSheet2(view, center, land), AdapterView.OnItemClickListener {

    internal val viewModel = MeetingSharingViewModel(view.getActivity(), from)

    private var meetingItem: Variant.Map? = meetingItem?.copy()
    private var fromSource : Int = from
    private val mCenter: Boolean = center

    // 由各属性变更处理器更新的状态
    internal var isSharing = false
    internal var isLandscape = false
    internal var isCopyEnabled = false
    internal var isDialogShown = false
    internal var isQuickMeeting = false
    internal var isMeetingLinkVisible = false
    /**
     * Invite and calendar flags start true and the rest start false; shareMeeting uses these
     * values until a handler overwrites them.
     */
    internal var isInviteVisible = true
    internal var isCalendarEnabled = true
    internal var isCalendarVisible = true

    companion object {
        private val TAG = MeetingInfoSheet::class.java.simpleName

        /**
         * Finishes the host only when it is a MeetingSharingActivity that is not already
         * finishing; any other activity is left running.
         */
        internal fun finishSharingActivity(activity: Activity) {
            if (activity is MeetingSharingActivity) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Delegates with center, land and isLive all false.
     */
    constructor(view: MVVMView<*>, meetingItem: Variant.Map?, from: Int) : this(view, meetingItem, false, false, false, from)
    constructor(view: MVVMView<*>, meetingItem: Variant.Map?, center: Boolean, land: Boolean, from: Int) : this(view, meetingItem, center, land, false, from)

    /**
     * Runs after the property initializers above, so viewModel and the flags already exist when
     * init uses them.
     */
    init {
        init()
    }

    /**
     * Handlers are bound before the view model is bound to the activity and sent its first handle
     * call. The activity is cast to BaseActivity, so a host of any other type throws
     * ClassCastException.
     */
    fun init() {
        val activity = view.getActivity()
        bindProps(activity)
        setOnItemClickListener(this)
        setOnDialogDismissListener(ShareSheetInitAction(this, activity))

        BaseActivity.bindUi(activity as BaseActivity, viewModel)
        val navigatorContext = MVVMViewHelper.getBaseActivity(view).navigatorContext.copy()
        navigatorContext.asMap().set("view_params", Variant.ofMap().apply {
            set("share_caller", fromSource)
        })
        viewModel.thisMethodIsOnlyForLegacyCodeAttached(navigatorContext)
        viewModel.reportFrom(fromSource.toString())
        viewModel.handle(1070036737)
    }

    /**
     * Passes the existing itemLists to queryShareTargetsInto together with the flags, instead of
     * assigning a new list.
     */
    fun shareMeeting(context: Context) {
        ShareActionFactory.queryShareTargetsInto(context, isInviteVisible,isQuickMeeting,isMeetingLinkVisible, isCalendarVisible, isCalendarEnabled, itemLists)
    }

    /**
     * Replaces itemLists with a query that uses only the context and ignores every flag field.
     */
    fun showMeetingSheet(context: Context) {
        itemLists = ShareActionFactory.queryShareTargets(context)
    }

    // 这里处理的是具体的分享渠道：先将条目 action 映射为分享渠道
    private fun shareToOtherApp(action: Int) {
        // Example: action 2 maps to channel 4, and action 7 maps to channel 10. Any action outside
        // 1 to 7 throws, so onItemClick's else branch must receive only those actions.
        val shareChannel = when (action) {
            1 -> 1
            2 -> 4
            3 -> 2
            4 -> 3
            5 -> 8
            6 -> 11
            7 -> 10
            else -> throw RuntimeException("never happen")
        }

        // Only channel 10 sends an extra handle call before the share starts.
        if (shareChannel == 10) {
            viewModel.handle(220650151)
        }

        // Weak references let SharingReporter skip work if the sheet or activity is gone when the
        // result returns.
        val activityRef: WeakReference<Activity> = WeakReference(view.getActivity())
        val sheetRef: WeakReference<MeetingInfoSheet> = WeakReference(this)
        viewModel.startShare(shareChannel, meetingItem, SharingReporter(sheetRef, activityRef, shareChannel, action, this))
    }

    /**
     * Actions 24 and 1 to 7 are absent from this list, so tapping them leaves a non-live sheet
     * open.
     */
    private fun isDismissAction(action: Int):Boolean{
        return action == 8 ||
                action == 9 ||
                action == 29
                || action == 22
                || action == 23
                || action == 25
                || action == 26
                || action == 27
    }

    /**
     * The success toast appears right after the view-model call; the host activity is not finished
     * here.
     */
    fun copyMeetingInfo(){
        viewModel.shareMeetingInfo(meetingItem)
        WmToast.makeText(
            AppContextHolder.application,
            R.string.wm_dialog_toast_copy_meeting_info_success,
            Toast.LENGTH_SHORT
        ).show()
        dismiss()
    }

    fun sendMeetingInfo(){
        viewModel.shareMeetingLink(meetingItem)
        dismiss()
    }

    /**
     * Uses only the first calendar target and builds an item with action 24, the same action as
     * the tapped calendar entry. With no target nothing is shared and the sheet stays open, yet
     * the host activity is still finished.
     */
    fun addToCalendar(){
        val targets = FirstLaunchTracker.getCalendarInsertActivities(getActivity(view))
        if (targets.isNotEmpty()) {
            val item = ShareActionFactory.buildShareTargetWithFlag(
                getActivity(view), targets[0],
                R.drawable.wm_action_icon_addtocalendar_default, true, 24
            )
            item.label = getActivity(view).getString(R.string.wm_add_meeting_to_calendar)

            viewModel.shareItem = item
            viewModel.shareByCalendar(meetingItem)
            dismiss()
        }
        finishSharingActivity(view.getActivity())
    }

    /**
     * The parameter view shadows the view field, which is why the host is looked up through
     * this.view at the end.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null row view or tag returns without doing anything.
        val item = (view?.tag as ActionSheet2.ActionSheetItem? ?: return).item!!
        // Example: action 22 on a non-live, showing sheet dismisses the sheet first and then
        // shares.
        if (!isLive && isDismissAction(item.action) && isShowing()) {
            dismiss()
        }
        var isFinishing = false;
        when (item.action) {
            8 -> {
                viewModel.shareByCopy(meetingItem)
                isFinishing = true
            }
            9 -> {
                viewModel.shareByWeChat(meetingItem)
                isFinishing = true
            }
            // 复制会议信息/会议信息
            22 -> {
                viewModel.shareMeetingInfo(meetingItem)
                isFinishing = true
            }
            23 -> {
                viewModel.shareMeetingLink(meetingItem)
                isFinishing = true
            }
            // Calendar sets shareItem but leaves isFinishing false, so the host activity stays
            // open.
            24 -> {
                viewModel.shareItem = item
                viewModel.shareByCalendar(meetingItem)
            }
            25 -> {
                viewModel.shareItem = item
                viewModel.shareByEmail(meetingItem)
                isFinishing = true
            }
            26 -> {
                viewModel.shareItem = item
                viewModel.shareBySms(meetingItem)
                isFinishing = true
            }
            27 -> {
                viewModel.shareRecording(meetingItem)
                isFinishing = true
            }
            29 -> {
                viewModel.shareWebinar(meetingItem)
                isFinishing = true
            }
            else -> {
                // Other actions go to shareToOtherApp and leave the host open.
                LoggerHolder.log(6, LogTag.DEFAULT.name, "will shareMeetingToOtherApp ${view?.context} ${item.action}", null, "unknown_file", "unknown_method", 0)
                shareToOtherApp(item.action)
            }
        }

        val activity = getActivity(this.view)
        if(isFinishing){
            finishSharingActivity(activity)
        }
    }

    // 绑定各属性变更处理器
    private fun bindProps(activity: Activity) {
        // Each prop id gets its own handler, and each handler writes one flag field; the handlers
        // that receive the activity also rebuild itemLists.
        viewModel.bindProp(155068, SharingPropHandler(this, activity))
        viewModel.bindProp(347529, InvitePropHandler(this))
        viewModel.bindProp(967523, LandscapePropHandler(this, activity))
        viewModel.bindProp(350473, CopyPropHandler(this, activity))
        viewModel.bindProp(138810, DialogPropHandler(this, activity))
        viewModel.bindProp(889660, CalendarEnabledPropHandler(this))
        viewModel.bindProp(1046359, QuickMeetingPropHandler(this))
        viewModel.bindProp(826252, MeetingLinkPropHandler(this))
        viewModel.bindProp(355743, CalendarVisibleGatedPropHandler(this))
        viewModel.bindProp(605995, CalendarVisiblePropHandler(this))
    }
}
