/*
 * Builds and shows a login-method action sheet from a list of maps carrying mode and title.
 * showLoginMethodsActionSheet walks the list in order, turning mode -1 into a cancel button and
 * any other mode into a button whose left icon comes from getLoginMethodIcon and whose click goes
 * to a LoginMethodChoiceHandler for that mode.
 */
package com.tencent.wemeet.module.login.view

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager

internal fun getLoginMethodIcon(resources: Resources, mode: Int, iconSize: Int): Drawable? {
    // login mode -> icon; modes without an icon map to 0
    @DrawableRes val res = when(mode) {
        0 -> R.drawable.wm_login_method_icon_base_google
        4 -> R.drawable.wm_login_method_icon_base_sso
        2 -> R.drawable.wm_login_method_icon_base_wechat
        3 -> R.drawable.wm_login_method_icon_base_wework
        6 -> R.drawable.wm_login_method_icon_base_email
        5 -> R.drawable.wm_login_method_icon_base_phone
        else -> 0
    }
    // Modes with no icon, such as 1 or 7, end here, so their button is added with no icon.
    if (res == 0) return null
    val drawable = ResourcesCompat.getDrawable(resources, res, null) ?: return null
    // mutate() keeps later changes from reaching other drawables loaded from the same resource; an
    // iconSize of 48 gives bounds (0, 0, 48, 48).
    return drawable.mutate().apply {
        setBounds(0, 0, iconSize, iconSize)
    }
}

internal fun showLoginMethodsActionSheet(
    view: MVVMView<StatefulViewModel>, resources: Resources, data: Variant.List
) {
    // When no action sheet is available for this view, nothing is built or shown.
    val actionSheet = ActionSheetManager.getPlainForView(view) ?: return

    // dp -> px
    val iconSize = resources.getDimensionPixelSize(R.dimen.wm_login_action_sheet_item_icon_size)
    val iconPadding = resources.getDimensionPixelOffset(R.dimen.wm_login_action_sheet_item_icon_padding)

    for (dat in data.iterator()) {
        val map = dat.asMap()
        val mode = map.getInt("mode")
        val title = map.getString("title")
        // mode -1 is the cancel entry
        if (mode == -1) {
            actionSheet.addCancelButton(title)
        } else {
            actionSheet.addButtonWithLeftCompoundDrawable(
                title, getLoginMethodIcon(resources, mode, iconSize), iconPadding, 0, 0,
                LoginMethodChoiceHandler(view, mode, actionSheet)
            )
        }
    }

    actionSheet.setOnButtonClickListener(LoginMethodSheetDismissHandler(actionSheet))
    actionSheet.showAnimated()
}
