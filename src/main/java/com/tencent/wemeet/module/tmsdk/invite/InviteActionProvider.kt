/*
 * Builds the two rows of invite toolbar buttons in two steps. createToolbarLists returns a
 * two-element array. Its first row is empty, and its second row holds a copy-invite button, with
 * phone invite placed in front of it when requested. appendToolbarItems then changes those same
 * lists in place. It adds contacts and the MRA entry to the first row. It adds SMS, email,
 * calendar and QR entries to the second row, depending on the flags and on which apps resolve. The
 * second step reads rows by index, so it expects the array shape that the first step produces.
 */
package com.tencent.wemeet.module.tmsdk.invite

import android.content.Context

import com.tencent.wemeet.module.tmsdk.R
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.FirstLaunchTracker
import com.tencent.wemeet.sdk.util.InviteToolbarProvider
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.util.SmsSender
import com.tencent.wemeet.sdk.webview.ToolbarItem

class InviteActionProvider : InviteToolbarProvider {
    override fun createToolbarLists(
        context: Context,
        showPhoneInvite: Boolean,
        isLiveMeeting: Boolean,
        showContacts: Boolean,
        showCalendar: Boolean,
        canSendMessage: Boolean,
    ): Array<MutableList<ToolbarItem>> {

        // The first row starts empty and gets buttons only from appendToolbarItems.
        val firstList: MutableList<ToolbarItem> = mutableListOf()

        // The two branches differ only in label. Both use the same icon and the trailing number
        // 22.
        val secondList: MutableList<ToolbarItem> = if(isLiveMeeting){
            mutableListOf(
                ShareActionFactory.createShareTarget(
                    context.getString(R.string.wm_invite_member_second_row_copy_live_info),
                    R.drawable.wm_action_icon_copyinvitation_default,
                    true,
                    22
                )
            )
        }else{
            mutableListOf(
                ShareActionFactory.createShareTarget(
                    context.getString(R.string.wm_invite_copy_invite),
                    R.drawable.wm_action_icon_copyinvitation_default,
                    true,
                    22
                )
            )
        }

        // 电话邀请
        if(showPhoneInvite){
            // The button is inserted at index 0, so with showPhoneInvite the row becomes [phone
            // (23), copy (22)].
            secondList.add(
                0,
                ShareActionFactory.createShareTarget(
                    context.getString(R.string.wm_invite_member_second_row_phone_invite),
                    R.drawable.wm_action_icon_phoneinvitation_default,
                    true,
                    23
                )
            )
        }
        // Index 0 is the first row and index 1 is the second row, and appendToolbarItems depends
        // on this order.
        return arrayOf(firstList,secondList)
    }

    override fun appendToolbarItems(
        context: Context,
        showQr: Boolean,
        showMra: Boolean,
        showContacts: Boolean,
        showCalendar: Boolean,
        canSendMessage: Boolean,
        toolbarList: Array<MutableList<ToolbarItem>>?,
    ): Array<MutableList<ToolbarItem>>? {

        // A null or empty array is returned as is, and nothing is added.
        if (toolbarList.isNullOrEmpty()) return toolbarList

        val firstList = toolbarList[0]
        // Contacts goes to the front and MRA to the end, so with both flags the first row reads
        // [contacts (9), mra (8)].
        if (showContacts) {
            // 邀请列表分组.添加通讯录邀请按钮
            firstList.add(
                0,
                ShareActionFactory.createShareTarget(
                    context.getString(R.string.wm_invite_member_first_row_contacts),
                    R.drawable.wm_action_icon_contacts_default,
                    true,
                    9
                )
            )
        }

        if (showMra) {
            firstList.add(
                ShareActionFactory.createShareTarget(
                    context.getString(com.tencent.wemeet.module.base.R.string.wm_invite_member_first_row_mra), com.tencent.wemeet.module.base.R.drawable.wm_action_icon_mra_default, true, 8
                )
            )
        }

        // The second row is changed only when the array has at least two lists. A one-row array
        // gets only the first-row additions.
        if (toolbarList.size > 1) {
            val secondList = toolbarList[1]
            // Only the first SMS activity found is used, and it is added only if canSendMessage is
            // also true.
            val sms = SmsSender.querySmsActivities(context)
            if (sms.isNotEmpty() && canSendMessage) {
                secondList.add(ShareActionFactory.buildShareTargetWithFlag(context, sms[0], R.drawable.wm_action_icon_sendmessages_default, true, 26).apply {
                    label = context.getString(R.string.wm_invite_member_to_meeting_by_msg)
                })
            }

            // Email follows the same rule as SMS: the first resolved app is used, and only when
            // canSendMessage is true.
            val email = EmailAppResolver.queryEmailApps(context)
            if (email.isNotEmpty() && canSendMessage) {
                secondList.add(ShareActionFactory.buildShareTargetWithFlag(context, email[0], R.drawable.wm_action_icon_sendemail_defualt, true, 25).apply {
                    label = context.getString(R.string.wm_invite_member_to_meeting_by_email)
                })
            }

            // Unlike SMS and email, the calendar lookup runs only after both flags pass.
            if (showCalendar && canSendMessage) {
                val calendar = FirstLaunchTracker.getCalendarInsertActivities(context)
                if (calendar.isNotEmpty()) secondList.add(
                    ShareActionFactory.buildShareTargetWithFlag(
                        context, calendar[0], R.drawable.wm_action_icon_addtocalendar_default, true, 24
                    ).apply {
                        label = context.getString(R.string.wm_add_meeting_to_calendar)
                    }
                )
            }

            // QR is appended last. With every option on, the second row ends as [phone, copy, sms,
            // email, calendar, qr].
            if (showQr) {
                secondList.add(
                    ShareActionFactory.createShareTarget(context.getString(R.string.wm_invite_member_to_meeting_by_qr), R.drawable.wm_action_icon_meeting_qr, true, 27)
                )
            }
        }
        // The same array is returned, and its lists have been changed in place.
        return toolbarList
    }

}
