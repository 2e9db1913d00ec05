/*
 * Binds a member list row and opens the member menu dialog when the row is clicked. Only a row
 * view that implements UserInviteItemContract gets data: an integer index from "index" (checked
 * first) or "user_index", or else the full user map. Clicks pass through updateMenuData, which
 * shows nothing until setMenuDialog has supplied a dialog.
 */
package com.tencent.wemeet.module.member.view.viewholder

import android.view.View
import com.tencent.wemeet.module.member.view.InMeetingMemberMenuDialogView
import com.tencent.wemeet.module.member.view.itemview.UserInviteItemContract
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

class UserItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

    private var menuDialog: InMeetingMemberMenuDialogView? = null

    override fun onBind(position: Int, data: Variant.Map) {
        bindData(position, data)
    }

    override fun onClick2(position: Int, data: Variant.Map) {
        updateMenuData(position, data)
    }

    open fun bindData(position: Int, variant: Variant.Map) {
        val view = itemView
        if (view is UserInviteItemContract) {
            // The map itself is applied, with onUserInfoChanged fired, only when neither index key
            // is present.
            if (variant.has("index")) {
                view.setUserIndexValue(Variant.ofInteger(variant.getInteger("index")))
            } else if (variant.has("user_index")) {
                view.setUserIndexValue(Variant.ofInteger(variant.getInteger("user_index")))
            } else {
                view.setUserInfoMap(variant)
                view.onUserInfoChanged(variant)
            }
        }
    }

    open fun updateMenuData(position: Int, variant: Variant.Map) {
        // The base click handling runs first, even when no menu dialog is set.
        super.onClick2(position, variant)
        menuDialog?.let { dialog ->
            var userDataMap = variant
            val view = itemView
            if (view is UserInviteItemContract) {
                if (userDataMap.has("index")) {
                    view.setUserIndexValue(Variant.ofInteger(userDataMap.getInteger("index")))
                    // After the index is set, the view's userInfo replaces the map if it is not
                    // null. This branch does not check "user_index".
                    userDataMap = view.userInfo ?: userDataMap
                }
                dialog.userInfo = userDataMap
            }
            // The dialog decides whether the row is clickable. If it is not, the data is still set
            // but the dialog is not shown.
            if (dialog.getUserItemClickable()) {
                dialog.show()
            }
        }
    }


    fun setMenuDialog(menuDialog: InMeetingMemberMenuDialogView?) {
        this.menuDialog = menuDialog
    }
}
