/*
 * A member menu dialog bound to view model type 181. The view model pushes action ids and label
 * texts through `@VMProperty` callbacks. Each push stores the list and rebuilds the menu, grouping
 * items by `menuGroups` and holding the remove-member action (id 12) apart in its own group. Other
 * callbacks close the dialog, open the violation report page, or show a nickname editor. User info
 * is sent to the view model with 991834 both from the `userInfo` setter and from
 * `onViewModelAttached`, so the info reaches it whether the info or the attachment comes first.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseIntArray
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.inmeeting.ReportViolationActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule("app")
class InMeetingHandupMemberMenuDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MemberMenuDialogView(
        context, attrs, defStyleAttr
    ), MVVMView<StatefulViewModel> {

    companion object

    /**
     * `textList` and `actionList` are parallel lists: index i pairs an action id with its label.
     */
    private var textList: Variant.List? = null
    private var actionList: Variant.List? = null

    private var usernameEditDialog: UsernameEditDialogV2? = null

    /**
     * This is null when the current user info has no `user_id`, or an empty one.
     */
    private var clickedId: String? = null
    /** 是否开启了点击用户item预览 */
    internal var userItemClickable = true
    /**
     * Maps action id to icon drawable. Ids that are not listed, such as 4 or 5, read back as 0
     * from `SparseIntArray`.
     */
    private val iconResIds = SparseIntArray()

    /** 与[iconResIds]共同决定用户列表menu的表现*/
    private val menuGroups = SparseIntArray()

    /**
     * When this equals 7, `dismiss` leaves the nickname dialog open.
     */
    internal var menuType: Int = 0

    override val viewModelType: Int get() {
        return 181
    }

    init {
        // 填充 iconResIds
        iconResIds.run {
            put(0, R.drawable.wm_handup_tips_pic)
            put(1, R.drawable.wm_membermenu_avatar)
            put(2, R.drawable.wm_membermenu_mute)
            put(3, R.drawable.wm_membermenu_unmute)
            put(6, R.drawable.wm_membermenu_privatechat)
            put(7, R.drawable.wm_membermenu_rename)
            put(8, R.drawable.wm_membermenu_cohost)
            put(9, R.drawable.wm_membermenu_host)
            put(10, R.drawable.wm_member_set_attendee)
            put(11, R.drawable.wm_membermenu_report)
            put(12, R.drawable.wm_membermenu_kickout)
            put(13, R.drawable.wm_membermenu_stop_video)
            put(14, R.drawable.wm_membermenu_recording)
            put(15, R.drawable.wm_membermenu_recording)
            put(16, R.drawable.wm_membermenu_unmute)
            put(17, R.drawable.wm_membermenu_mute)
            put(18, R.drawable.wm_member_set_panelist)
            put(19, R.drawable.wm_membermenu_waitingroom)
        }
        // Ids here map to group numbers 1 to 5, and 12 is alone in group 5. Any id not listed
        // reads back as group 0.
        menuGroups.put(0, 1)
        menuGroups.put(1, 1)
        menuGroups.put(2, 1)
        menuGroups.put(3, 1)
        menuGroups.put(6, 1)
        menuGroups.put(7, 1)
        menuGroups.put(13, 1)
        menuGroups.put(8, 2)
        menuGroups.put(9, 2)
        menuGroups.put(10, 2)
        menuGroups.put(14, 2)
        menuGroups.put(15, 2)
        menuGroups.put(16, 2)
        menuGroups.put(17, 2)
        menuGroups.put(18, 2)
        menuGroups.put(19, 3)
        menuGroups.put(11, 4)
        menuGroups.put(12, 5)

        getMenuView().onMenuItemClickListener = InMeetingHandupMenuItemListener(this)
    }

    /** 获取menu icon res id */
    private fun getIconResId(id: Int) = iconResIds[id]

    /** 获取menu group id */
    private fun getGroupId(id: Int) = menuGroups[id]

    /**
     * A missing list or an index out of range yields action 0, and `getMenuText` yields "" in the
     * same cases.
     */
    private fun getActionId(index: Int) = actionList?.getOrNull(index)?.asInt() ?: 0

    private fun getMenuText(index: Int) = textList?.getOrNull(index)?.asString() ?: ""

    private fun getTextColorId(): Int = R.color.wm_member_menu_dialog_item_black

    private fun rebuildMenu() {
        // Nothing is built until the action list arrives. If it arrives before the text list,
        // items are built with empty labels and rebuilt once the texts arrive.
        if (actionList == null) return
        val groups = ArrayList<MemberMenuView.MenuGroup>()
        // key是[groupId], value是menu
        val mMap = HashMap<Int, ArrayList<MemberMenuView.MenuItem>>()
        var endButtonItem: MemberMenuView.MenuItem? = null
        for (i in actionList!!.indices) {
            val id = getActionId(i)
            val item = MemberMenuView.MenuItem(
                id,
                getMenuText(i),
                ResourcesCompat.getColor(resources, getTextColorId(), context.theme),
                getIconResId(id)
            )
            // 移出成员按钮单独成组
            if (12 == actionList!![i].asInt()) {
                endButtonItem = item
            } else {
                // For example, actions [2, 8, 12, 7] give group 1 = [2, 7] and group 2 = [8], and
                // 12 is held for group 5.
                val groupId = getGroupId(id)
                if (!mMap.containsKey(groupId)) {
                    val itemList = ArrayList<MemberMenuView.MenuItem>()
                    itemList.add(item)
                    mMap[groupId] = itemList
                } else {
                    mMap[groupId]?.add(item)
                }
            }
        }

        // endButtonItem add last group
        endButtonItem?.let {
            val groupId = getGroupId(12)
            // This replaces any other items that share the group of id 12.
            mMap[groupId] = arrayListOf(it)
        }
        // An empty action list still calls `setMenu`, with no groups.
        if (!mMap.isEmpty()) {
            mMap.forEach { entry ->
                groups.add(MemberMenuView.MenuGroup(entry.value))
            }
        }

        getMenuView().setMenu(MemberMenuView.Menu(groups))
    }

    override fun show() {
        super.show()
        // Without user info, the title keeps its previous value. The host flag wins over the
        // co-host flag.
        val userInfo = userInfo ?: return
        val isHost = userInfo["host"].asBoolean()
        val isCohost = userInfo["co_host"].asBoolean()
        title = when {
            isHost -> resources.getString(R.string.wm_inMeetingMemberMenuHost)
            isCohost -> resources.getString(R.string.wm_inMeetingMemberMenuCoHost)
            else -> ""
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Only closes the nickname dialog when it is currently showing.
        usernameEditDialog?.takeIf { menuType != 7 && it.isShowing() }?.dismiss()
    }

    @VMProperty(name = 399921)
    fun onMenuActionListChanged(newValue: Variant.List) {
        actionList = newValue.copy()
        rebuildMenu()
    }

    @VMProperty(name = 858788)
    fun onMenuTextListChanged(newValue: Variant.List) {
        textList = newValue.copy()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "textlist = $newValue", null, "unknown_file", "unknown_method", 0)
        rebuildMenu()
    }

    @VMProperty(name = 591830)
    fun onHideMenu(newValue: Boolean) {
        if (newValue)
            dismiss()
    }

    @VMProperty(name = 241223)
    fun reportViolation(newValue: Variant.Map) {
        // An empty URL launches nothing. The cookie is passed along with the URL.
        val reportViolationUrl = newValue["report_violation_url"].asString()
        if (!TextUtils.isEmpty(reportViolationUrl)) {
            val intent = Intent(context, ReportViolationActivity::class.java)
            intent.putExtra("url", reportViolationUrl)
            intent.putExtra("title", context.getString(R.string.wm_report_violation))
            intent.putExtra("load_tag", "report_violation")
            intent.putExtra("cookie", newValue["cookie"].asString())
            context.startActivity(intent)
        }
    }

    @VMProperty(name = 476255)
    fun showNicknameInputDialog(nickname: String) {
        // Any open nickname dialog is closed first, so only one is shown at a time.
        usernameEditDialog?.dismiss()
        usernameEditDialog = UsernameEditDialogV2(context).apply {
            initialValue(nickname)
            inputCallback(UsernameEditListenerImpl(this@InMeetingHandupMemberMenuDialogView))
        }
        usernameEditDialog?.show()
    }

    fun getClickedId(): String? {
        return clickedId
    }

    fun setClickedId(userId: String?) {
        clickedId = userId
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setUserItemClickable(clickable: Boolean) {
        userItemClickable = clickable
    }

    fun getUserItemClickable() = userItemClickable

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // If no user info is set yet, nothing is sent here, and the `userInfo` setter sends it
        // later.
        vm.handle(991834, userInfo ?: return)
    }

    override var userInfo: Variant.Map?
        get() = super.userInfo
        set(info) {
            super.userInfo = info
            val userInfo = info
            // When the view model is not attached, the info is only stored and logged.
            // `onViewModelAttached` sends it later.
            if (isViewModelAttached() && userInfo != null) {

                clickedId = if (userInfo.has("user_id")) userInfo.getString("user_id") else ""

                // An empty `user_id` is normalised to null, the same as a missing one.
                clickedId = if (TextUtils.isEmpty(clickedId)) null else clickedId

                // vm预览初始化
                getViewModel().handle(
                    991834,
                    userInfo
                )
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "setUserInfo error, info is $info", null, "unknown_file", "unknown_method", 0)
            }
        }

}
