/*
 * Shows a member action menu dialog driven by view-model properties. The action-code list and a
 * parallel text/enabled list are each copied when they change, and either change triggers
 * refreshMenu. refreshMenu maps each code to an icon, a color and a group, then hands the grouped
 * items to the menu view. show() fills the title from the user info bundle. Other property
 * callbacks open a report-violation page, a tips bubble and a nickname edit dialog, and dismiss()
 * may leave that dialog open depending on mode.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuDialogView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UsernameEditDialogV2
import com.tencent.wemeet.sdk.util.DensityUtil
import kotlin.collections.ArrayList

@WemeetModule(name = "member")
abstract class BaseMenuDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MemberMenuDialogView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    companion object {
        private fun onTipsClick(view: View) {
        }

        private fun onTipsCancel() {
        }

        /**
         * An extension in the companion lets callers set the private mode field. Mode is read only
         * in dismiss().
         */
        @JvmStatic
        fun BaseMenuDialogView.setMode(targetMode: Int) {
            this.mode = targetMode
        }

    }

    /**
     * Kept so that a new nickname dialog can replace the previous one and so that dismiss() can
     * close it.
     */
    private var usernameEditDialog: UsernameEditDialogV2? = null
    /**
     * Entry i holds the text and enabled flag for the action at position i of menuActionList, so
     * the two lists must line up by index.
     */
    private var menuTextList: Variant.List? = null
    private var menuActionList: Variant.List? = null
    private var mode = 0
    /**
     * Reset to false on every dismiss() and set again through the setter or the view-model
     * property.
     */
    private var userItemClickable = false

    open fun getUserItemClickable(): Boolean = userItemClickable

    open fun setUserItemClickable(clickable: Boolean) {
        userItemClickable = clickable
    }

    @VMProperty(name = 626834836)
    fun onUserItemClickableChanged(clickable: Boolean) {
        userItemClickable = clickable
    }

    private fun isItemEnabled(index: Int): Boolean {
        // A missing list, index, entry or key yields true, so items are enabled by default.
        return menuTextList?.getOrNull(index)?.asMap()?.getBoolean("item_enable") ?: true
    }

    private fun getItemText(index: Int): String {
        // A missing text gives an empty label rather than skipping the item.
        return menuTextList?.getOrNull(index)?.asMap()?.getString("item_text") ?: ""
    }

    override fun dismiss() {
        super.dismiss()
        userItemClickable = false
        usernameEditDialog?.let {
            // the nickname dialog stays open while the rename action (8) is active
            if (mode != 8 && it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun reportSeeMoreClick(sdkId: String) {
        getViewModel().handle(1123491959, Variant.ofMap("sdk_id" to sdkId))
    }

    @VMProperty(name = 353554443)
    fun handleReportViolation(newValue: Variant.Map) {
        val reportViolationUrl = newValue.get("report_violation_url").asString()
        // TextUtils.isEmpty also treats null as empty, so no activity starts without a URL.
        if (!TextUtils.isEmpty(reportViolationUrl)) {
            context.startActivity(BaseModuleConfig.reportViolationIntentBuilder.invoke(context).also {
                it.putExtra("url", reportViolationUrl)
                it.putExtra("title", context.getString(R.string.wm_report_violation))
                it.putExtra("load_tag", "report_violation")
                it.putExtra("cookie", newValue.get("cookie").asString())
            })
        }
    }

    @VMProperty(name = 199929179)
    fun onMenuActionListChanged(newValue: Variant.List) {
        // copy() keeps later changes to the caller's list out of the stored one. If actions arrive
        // before texts, items render with empty labels and enabled. If texts arrive first,
        // refreshMenu does nothing until actions exist.
        menuActionList = newValue.copy()
        refreshMenu()
    }

    @VMProperty(name = 261032271)
    fun onMenuTextListChanged(textList: Variant.List) {
        menuTextList = textList.copy()
        refreshMenu()
    }

    @VMProperty(name = 400128768)
    fun onShowCropExclusiveTips(newValue: Variant.Map) {
        // Turns literal backslash-n sequences into real line breaks, writing the result back into
        // the passed map before it is used for the bubble.
        newValue.set("tips_content", newValue.getString("tips_content").replace("\\n", "\n"))
        val tips = BubbleManager.createTipsBubble(newValue,
            { onTipsCancel() },
            { onTipsClick(it) },
            gravity = Gravity.TOP,
            autoDismissMillis = 0L
        )
        // The bubble is anchored to the menu view and offset by 0 and 38 dp before it is posted.
        BubbleManager.setAnchor(tips, binding.memberMenuView)
        BubbleManager.updatePosition(x = DensityUtil.dpToPx(0f),
            y = DensityUtil.dpToPx(38f))
        BubbleManager.postAnchorTips(context)
    }

    /**
     * Builds groups in list order. For example, actions [4, 11, 12, 20] have group ids 1, 5, 2, 4;
     * 11 is held back, giving groups [4], [12], [20] and then [11]. With a null action list
     * nothing is set, and with an empty one an empty menu is set.
     */
    private fun refreshMenu() {
        this.menuActionList?.let {
            val groupList = ArrayList<MemberMenuView.MenuGroup>()
            var itemList = ArrayList<MemberMenuView.MenuItem>()
            var lastGroupId = -1
            var lastItem: MemberMenuView.MenuItem? = null
            for (i in it.indices) {
                val itemAction = getItemAction(i)
                val text = getItemText(i)
                val color =
                    ResourcesCompat.getColor(resources, getItemColorRes(itemAction), context.theme)
                val iconRes = getIconResId(itemAction)
                val enabled = isItemEnabled(i)
                val menuItem = MemberMenuView.MenuItem(itemAction, text, color, iconRes, enabled, itemAction == 12)
                // This reads the same entry as getItemAction(i).
                val nextAction = it.get(i).asInt()

                // the kick-out action (11) is held back and appended after all other items
                if (11 == nextAction) {
                    lastItem = menuItem
                    continue
                }
                val currentGroupId = getGroupId(itemAction)
                // A group is closed only when the id changes after the first item. Equal ids that
                // are not adjacent therefore still produce separate groups, so actions 4, 12, 5
                // give three groups.
                if (currentGroupId != lastGroupId && lastGroupId != -1) {
                    val menuGroup = MemberMenuView.MenuGroup(itemList)
                    groupList.add(menuGroup)
                    itemList = ArrayList()
                }
                itemList.add(menuItem)
                lastGroupId = currentGroupId
            }
            // The held-back item shares the current group only if that group also has id 5 (36, 37
            // or 39). Otherwise it starts its own group.
            if (lastItem != null) {
                val currentGroupId = getGroupId(11)
                if (currentGroupId != lastGroupId && lastGroupId != -1) {
                    val menuGroup = MemberMenuView.MenuGroup(itemList)
                    groupList.add(menuGroup)
                    itemList = ArrayList()
                }
                itemList.add(lastItem)
            }
            // Flushes the final group. It is empty only when no actions were listed.
            if (itemList.isNotEmpty()) {
                val menuGroup = MemberMenuView.MenuGroup(itemList)
                groupList.add(menuGroup)
            }
            binding.memberMenuView.setMenu(MemberMenuView.Menu(groupList))
        }
    }

    private fun getItemAction(index: Int): Int {
        // A missing list or entry gives action 0, which has no icon and falls into group 0.
        return menuActionList?.getOrNull(index)?.asInt() ?: 0
    }

    /**
     * SparseIntArray.get returns 0 for unmapped actions, so such actions get icon resource 0 and
     * group id 0.
     */
    private val iconResIds = SparseIntArray()

    private val groupIds = SparseIntArray()

    private fun getIconResId(action: Int): Int {
        return iconResIds.get(action)
    }

    private fun getGroupId(action: Int): Int {
        return groupIds.get(action)
    }

    private fun getItemColorRes(action: Int): Int {
        return when (action) {
            // Only action 11 uses its own color. Every other action uses the default item color.
            11 -> R.color.wm_member_menu_kickout
            else -> R.color.wm_member_menu_dialog_item_black
        }
    }

    /**
     * This runs after the two tables above are created, because Kotlin runs property initializers
     * and init blocks in textual order.
     */
    init {
        iconResIds.put(4, R.drawable.wm_membermenu_mute)
        iconResIds.put(5, R.drawable.wm_membermenu_unmute)
        iconResIds.put(6, R.drawable.wm_memberlist_icon_phone_off_default)
        iconResIds.put(7, R.drawable.wm_memberlist_icon_phone_on_default)
        iconResIds.put(24, R.drawable.wm_membermenu_privatechat)
        iconResIds.put(8, R.drawable.wm_membermenu_rename)
        iconResIds.put(12, R.drawable.wm_membermenu_cohost)
        iconResIds.put(13, R.drawable.wm_membermenu_cohost)
        iconResIds.put(9, R.drawable.wm_membermenu_host)
        iconResIds.put(26, R.drawable.wm_membermenu_recording)
        iconResIds.put(27, R.drawable.wm_membermenu_recording)
        iconResIds.put(16, R.drawable.wm_membermenu_stop_video)
        iconResIds.put(10, R.drawable.wm_membermenu_host)
        iconResIds.put(17, R.drawable.wm_membermenu_chat_shield)
        iconResIds.put(18, R.drawable.wm_membermenu_chat_forbid)
        iconResIds.put(19, R.drawable.wm_membermenu_chat_unforbid)
        iconResIds.put(20, R.drawable.wm_membermenu_report)
        iconResIds.put(11, R.drawable.wm_membermenu_kickout)
        iconResIds.put(21, R.drawable.wm_membermenu_avatar)
        iconResIds.put(25, R.drawable.wm_membermenu_waitingroom)
        iconResIds.put(23, R.drawable.wm_membermenu_stopscreenshare)
        iconResIds.put(22, R.drawable.wm_business_card_logo)
        iconResIds.put(3, R.drawable.wm_handup_tips_pic)
        iconResIds.put(
            15,
            com.tencent.wemeet.module.member.R.drawable.wm_menu_attende_handsdown_icon
        )
        iconResIds.put(36, R.drawable.wm_membermenu_host)
        iconResIds.put(37, R.drawable.wm_membermenu_host)
        iconResIds.put(39, R.drawable.wm_membermenu_questionnaire)
        iconResIds.put(40, R.drawable.wm_memberlist_icon_focus)
        iconResIds.put(41, com.tencent.wemeet.module.member.R.drawable.wm_membermenu_revoke_focus)
        iconResIds.put(42, R.drawable.wm_membermenu_view_host_homepage)
        iconResIds.put(43, com.tencent.wemeet.module.member.R.drawable.wm_membermenu_start_video)
        iconResIds.put(45, com.tencent.wemeet.module.member.R.drawable.wm_membermenu_logo_visiable)
        iconResIds.put(46, com.tencent.wemeet.module.member.R.drawable.wm_membermenu_logo_invisiable)

        // Group ids decide where refreshMenu splits items. Actions with the same id placed next to
        // each other share one group.
        groupIds.put(21, 1)
        groupIds.put(10, 1)
        groupIds.put(4, 1)
        groupIds.put(5, 1)
        groupIds.put(24, 1)
        groupIds.put(16, 1)
        groupIds.put(43, 1)
        groupIds.put(8, 1)
        groupIds.put(22, 1)
        groupIds.put(42, 1)
        groupIds.put(12, 2)
        groupIds.put(13, 2)
        groupIds.put(9, 2)
        groupIds.put(26, 2)
        groupIds.put(27, 2)
        groupIds.put(25, 3)
        groupIds.put(20, 4)
        groupIds.put(17, 4)
        groupIds.put(18, 4)
        groupIds.put(19, 4)
        groupIds.put(11, 5)
        groupIds.put(36, 5)
        groupIds.put(37, 5)
        groupIds.put(39, 5)
        groupIds.put(40, 6)
        groupIds.put(41, 6)
        groupIds.put(45, 7)
        groupIds.put(46, 7)

        // Item clicks are routed to a MenuItemClickListener that holds this dialog view.
        binding.memberMenuView.onMenuItemClickListener = MenuItemClickListener(this)
    }

    override fun show() {
        super.show()
        // Without userInfo the title keeps whatever it showed before.
        val bundle = this.userInfo ?: return
        val isHost = bundle.has("host") && bundle.getBoolean("host")
        val isCoHost = bundle.has("co_host") && bundle.getBoolean("co_host")
        val hasAppName = bundle.has("app_name") && bundle.getString("app_name").isNotEmpty()
        val hasCompany = bundle.has("company_name") && bundle.getString("company_name").isNotEmpty()
        val showOrgInfo = bundle.has("show_org_info") && bundle.getBoolean("show_org_info")
        var role = ""
        // The first matching branch wins. For example, a host whose company_name is "X" gets "X"
        // as the title, not the host label. When only app_name is set but corp_name is absent,
        // role stays empty.
        when {
            // 显示组织信息
            showOrgInfo -> {
                if (bundle.has("org_info_txt")) {
                    role = bundle.getString("org_info_txt")
                }
            }
            hasCompany -> {
                if (bundle.has("company_name")) {
                    role = bundle.getString("company_name")
                }
            }
            isHost -> {
                role =
                    resources.getString(R.string.wm_inMeetingMemberMenuHost)
            }
            isCoHost -> {
                role =
                    resources.getString(R.string.wm_inMeetingMemberMenuCoHost)
            }
            hasAppName -> {
                if (bundle.has("corp_name")) {
                    role = bundle.getString("corp_name")
                }
            }
            bundle.has("remark") -> {
                // A remark of "(guest)" becomes "guest".
                role = bundle.getString("remark").replace("(", "").replace(")", "")
            }
        }
        // An empty role clears the previous title.
        binding.tvMemberTitle.text = role
    }

    @VMProperty(name = 844514923)
    fun showNicknameInputDialog(nickname: String) {
        // Closes any earlier dialog and notifies the view model before building a fresh dialog
        // that starts from the given nickname.
        usernameEditDialog?.dismiss()
        getViewModel().handle(1192893400)
        usernameEditDialog = UsernameEditDialogV2(context).apply {
            initialValue(nickname)
            inputCallback(MenuUsernameEditListener(this@BaseMenuDialogView))
        }
        usernameEditDialog?.show()
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    fun setUseForMenu() {
        getViewModel().handle(152333280)
    }
}
