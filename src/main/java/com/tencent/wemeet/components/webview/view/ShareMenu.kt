/*
 * Defines an abstract share menu that holds its web view activity weakly; subclasses fill a
 * ShareMenuBuilder in configure and take extra data through applyExtras. The builder gathers
 * flags, resource ids, a title, a URL and a list of toolbar items through chained setters, and its
 * fields cannot be written from outside. ShareActions creates its toolbar items from the
 * application context, and a new item is built each time one of them is read. The SMS and email
 * items are null when no app can handle them, and addDefaultItems leaves null items out of the
 * list.
 */
package com.tencent.wemeet.components.webview.view

import android.content.pm.ResolveInfo
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.activity.UIWebViewActivity
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.ApkPackageManager
import com.tencent.wemeet.sdk.util.EmailAppResolver
import com.tencent.wemeet.sdk.util.ShareActionFactory
import com.tencent.wemeet.sdk.util.SmsSender
import com.tencent.wemeet.sdk.webview.ToolbarItem
import java.lang.ref.WeakReference

/**
 * WeakReference.get() may return null once the activity is collected, so code reading activityRef
 * has to handle that case.
 */
abstract class ShareMenu(val activityRef: WeakReference<UIWebViewActivity>) {
    abstract fun configure(builder: ShareMenuBuilder)
    abstract fun applyExtras(extras: Map<String, Any>)

    /**
     * Every setter returns the same builder so calls can be chained; a new builder starts
     * disabled, visible, with an empty title and URL and no item list (null).
     */
    class ShareMenuBuilder {
        var isEnabled = false
            private set
        var iconRes = 0
            private set
        var textRes = 0
            private set
        var shareTitle = ""
            private set
        // Stays null until resetItems or addDefaultItems assigns a list.
        var items: ArrayList<ToolbarItem>? = null
            private set
        var url = ""
            private set
        var isVisible = true
            private set
        fun setTextRes(textRes: Int): ShareMenuBuilder {
            this.textRes = textRes
            return this
        }

        fun setIconRes(iconRes: Int): ShareMenuBuilder {
            this.iconRes = iconRes
            return this
        }

        // the argument is not used; the item list is always reset to an empty one
        fun resetItems(value: Int): ShareMenuBuilder {
            items = ArrayList()
            return this
        }

        fun setUrl(url: String): ShareMenuBuilder {
            this.url = url
            return this
        }

        fun setVisible(visible: Boolean): ShareMenuBuilder {
            isVisible = visible
            return this
        }

        fun enable(): ShareMenuBuilder {
            isEnabled = true
            return this
        }

        fun useDefaultTitle(): ShareMenuBuilder {
            // The title string is resolved from the application context when this method is
            // called, not when the builder is created.
            shareTitle = AppContextHolder.getAppContext().getString(R.string.wm_message_center_share_title)
            return this
        }

        // Replaces any earlier list. Copy-link comes first, then SMS and email when an app is
        // found, and the extra item is inserted at index 0 when that package is installed. For
        // example, with an SMS app, no email app and the package installed, the list is [extra
        // item, copy link, message].
        fun addDefaultItems(): ShareMenuBuilder {
            val defaultItems = arrayListOf<ToolbarItem>(ShareActions.copyLinkItem)
            ShareActions.messageItem?.let { defaultItems.add(it) }
            ShareActions.emailItem?.let { defaultItems.add(it) }
            items = defaultItems
            // items was assigned on the line above, so the non-null assertion holds here.
            if (ApkPackageManager.isPackageInstalled("com.tencent.wework", AppContextHolder.getAppContext())) items!!.add(0, ShareActions.weChatWorkItem)
            return this
        }
    }

    /**
     * Each property is a getter, so every read queries the package manager again and returns a new
     * ToolbarItem; reading messageItem twice builds two separate items.
     */
    object ShareActions {
        val weChatWorkItem: ToolbarItem
            get() = ShareActionFactory.createShareTarget(AppContextHolder.getAppContext().getString(R.string.wm_invite_member_first_row_wework), R.drawable.wm_action_icon_wechatwork_default, true, 4)
        val messageItem: ToolbarItem?
            get() {
                // Only the first matching activity is used; an empty query result gives null,
                // which addDefaultItems skips.
                val infos: List<ResolveInfo> = SmsSender.querySmsActivities(AppContextHolder.getAppContext())
                return if (infos.isNotEmpty()) {
                    val item = ShareActionFactory.buildShareTargetWithFlag(AppContextHolder.getAppContext(), infos[0], R.drawable.wm_action_icon_sendmessages_default, true, 26)
                    // After the item is built, its label is replaced with a fixed invite string.
                    item.label = AppContextHolder.getAppContext().getString(R.string.wm_invite_member_to_meeting_by_msg)
                    item
                } else null
            }
        val emailItem: ToolbarItem?
            get() {
                val infos: List<ResolveInfo> = EmailAppResolver.queryEmailApps(AppContextHolder.getAppContext())
                return if (infos.isNotEmpty()) {
                    val item = ShareActionFactory.buildShareTargetWithFlag(AppContextHolder.getAppContext(), infos[0], R.drawable.wm_action_icon_sendemail_defualt, true, 25)
                    item.label = AppContextHolder.getAppContext().getString(R.string.wm_invite_member_to_meeting_by_email)
                    item
                } else null
            }
        val copyLinkItem: ToolbarItem
            get() = ShareActionFactory.createShareTarget(AppContextHolder.getAppContext().getString(R.string.wm_invite_member_second_row_copy_live_info), R.drawable.wm_action_icon_copyinvitation_default, true, 22)
    }
}
