/*
 * Shows the action menu for a waiting-room member, built from data the view model pushes, and
 * titles it from that member's info. updateMenu receives a list of sections, each parsed into a
 * group of items whose icon follows from the item id and whose enabled flag may come from the view
 * model. A tap goes back to the view model through MenuItemClickListener, which then dismisses the
 * dialog. updateOrgInfo stores the info map and shows the dialog, and show picks the title from
 * it.
 */
package com.tencent.wemeet.module.member.view.waitingroom

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuDialogView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WaitingMemberMenuDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MemberMenuDialogView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    init {
        // Set once here, so every tap on the menu view reaches this dialog's view model.
        binding.memberMenuView.onMenuItemClickListener = MenuItemClickListener(this)
    }

    override val viewModelType: Int
        get() = 1064639852

    /**
     * Each section map is read for an "items" list, and the items keep their order inside the
     * group.
     */
    private fun parseMenuSection(section: Variant.Map): MemberMenuView.MenuGroup =
        section["items"].asList().map { parseMenuItem(it) }.let { MemberMenuView.MenuGroup(it) }

    private fun parseMenuItem(item: Variant.Map): MemberMenuView.MenuItem {
        val id = item.getInt("id")
        return MemberMenuView.MenuItem(
            id = id,
            text = item.getString("title"),
            iconResId = getMenuItemIcon(id),
            enabled = queryMenuItemChecked(id)
        )
    }

    /**
     * The result feeds MenuItem.enabled. Only id 3 consults the view model, starting from true;
     * every other id is enabled.
     */
    private fun queryMenuItemChecked(id: Int): Boolean {
        if (id == 3) {
            // the view model may change the value passed in
            val result = Variant.ofBoolean(true)
            viewModel.handle(913427683, result)
            return result.asBoolean()
        }
        return true
    }

    /**
     * Ids 0 to 4 map to drawables; any other id is logged and gets 0, which is not a valid
     * resource id.
     */
    private fun getMenuItemIcon(id: Int): Int {
        return when (id) {
            0 -> R.drawable.wm_membermenu_grant
            1 -> R.drawable.wm_membermenu_auto_grant
            2 -> R.drawable.wm_membermenu_kickout
            3 -> R.drawable.wm_membermenu_privatechat
            4 -> R.drawable.wm_membermenu_questionnaire
            else -> 0.also {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unexpected id: $id", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    fun notifyUserInfo(userInfo: Variant.Map) {
        viewModel.handle(959612651, userInfo)
    }

    @VMProperty(name = 658582358)
    fun updateMenu(menu: Variant.List) {
        binding.memberMenuView.setMenu(MemberMenuView.Menu(menu.map { parseMenuSection(it) }))
    }

    @VMProperty(name = 368152298)
    fun updateOrgInfo(orgInfo: Variant.Map) {
        // Stored first because show() reads userInfo to set the title.
        userInfo = orgInfo
        show()
    }

    override fun show() {
        super.show()

        // With no stored info the dialog still shows, keeping its current title.
        val info = userInfo ?: return
        val showOrgInfo = info.has("show_org_info") && info.getBoolean("show_org_info")
        val hasCompany = info.has("company_name") && info.getString("company_name").isNotEmpty()
        // Org text wins over a non-empty company name, which wins over remark; a missing key gives
        // an empty title. E.g. show_org_info false, company_name "X" and remark "Y" give "X".
        val answer = when {
            showOrgInfo -> if (info.has("org_info_txt")) info.getString("org_info_txt") else ""
            hasCompany -> info.getString("company_name")
            else -> if (info.has("remark")) info.getString("remark") else ""
        }
        binding.tvMemberTitle.text = answer
    }
}
