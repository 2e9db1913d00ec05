/*
 * Base holder for member rows in the handup list. A click dismisses the soft keyboard, points the
 * row's user item view at the map's "index" and "type", and opens the member menu dialog for that
 * user. Subclasses bind rows through applyIndex, which makes the same index and type update
 * without touching the dialog.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handup

import android.app.Activity
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingHandupMemberMenuDialogView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview.InMeetingHandupListUserInfoItemView
import com.tencent.wemeet.sdk.util.KeyboardHelper

abstract class HandupMemberHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    /**
     * A click re-runs bindItem with the clicked row's map; this is the only path that opens the
     * menu.
     */
    override fun onClick2(position: Int, item: Any) {
        bindItem(position, item as Variant.Map)
    }

    /**
     * Set through setMenuDialog. While it is null, a click only hides the keyboard.
     */
    private var menuDialog: InMeetingHandupMemberMenuDialogView? = null

    fun setMenuDialog(menuDialog: InMeetingHandupMemberMenuDialogView?) {
        this.menuDialog = menuDialog
    }

    open fun bindItem(position: Int, map: Variant.Map) {
        // In an Activity, the keyboard is hidden only if it is showing. For any other context, the
        // hide call is always made.
        if (itemView.context is Activity) {
            if (KeyboardHelper.isKeyboardShown(itemView.context as Activity)) {
                KeyboardHelper.hideKeyboardFromView(itemView)
            }
        } else {
            KeyboardHelper.hideKeyboardFromView(itemView)
        }
        val menuDialog = menuDialog
        if (menuDialog != null) {
            if (itemView is InMeetingHandupListUserInfoItemView) {
                val index = map.getInt("index")
                val type = map.getInt("type")
                (itemView as InMeetingHandupListUserInfoItemView).setUserIndexValue(index, type)

                // userInfo is read after setUserIndexValue, so the dialog gets the view's info
                // once the view holds this row's index and type.
                menuDialog.userInfo = (itemView as InMeetingHandupListUserInfoItemView).userInfo
            }
            // When userItemClickable is false, the dialog stays closed even though its userInfo
            // was updated.
            if (menuDialog.userItemClickable) {
                menuDialog.show()
            }
        }
    }

    fun applyIndex(map: Variant.Map) {
        if (itemView is InMeetingHandupListUserInfoItemView) {
            val index = map.getInt("index")
            val type = map.getInt("type")
            (itemView as InMeetingHandupListUserInfoItemView).setUserIndexValue(index, type)
        }
    }
}
