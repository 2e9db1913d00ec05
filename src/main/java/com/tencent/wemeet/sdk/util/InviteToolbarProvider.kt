package com.tencent.wemeet.sdk.util

import android.content.Context
import com.tencent.wemeet.sdk.webview.ToolbarItem

/**
 * The rows of the invite/share sheet a module supplies (registered with ShareActionFactory.register):
 * createToolbarLists builds the rows, appendToolbarItems adds the items that depend on the sheet's
 * switches to rows already built, in place, and returns them.
 */
interface InviteToolbarProvider {
    fun createToolbarLists(
        context: Context,
        showPhoneInvite: Boolean,
        isLiveMeeting: Boolean,
        showContacts: Boolean,
        showCalendar: Boolean,
        canSendMessage: Boolean,
    ): Array<MutableList<ToolbarItem>>

    fun appendToolbarItems(
        context: Context,
        showQr: Boolean,
        showMra: Boolean,
        showContacts: Boolean,
        showCalendar: Boolean,
        canSendMessage: Boolean,
        toolbarList: Array<MutableList<ToolbarItem>>?,
    ): Array<MutableList<ToolbarItem>>?
}
