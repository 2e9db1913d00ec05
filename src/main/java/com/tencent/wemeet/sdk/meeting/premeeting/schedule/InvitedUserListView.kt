/*
 * Shows the users invited to a scheduled meeting and switches between a read mode (editMode 0) and
 * a removal mode (editMode 1). A host, reached through a weak reference, supplies the selected
 * users, the user type and back navigation, and the view model sends state back through the
 * @VMProperty methods. In a typical flow, refresh pushes the host's users to the view model with
 * command 8, and the reply arrives in showContacts, which renders the list and the empty state.
 * routerResult enters removal mode and showFinalContactList leaves it. setFragmentRef must be
 * called first, because every host lookup returns early or falls back to zero when the reference
 * is unset or cleared.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.databinding.InvitedUserListBinding
import java.lang.ref.WeakReference

/**
 * 会议邀请成员列表
 */
@WemeetModule(name = "app")
class InvitedUserListView : ConstraintLayout, View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * 0 is read mode and 1 is removal mode. Only setEditMode changes it, and showContacts,
     * updateTitle and consumeBackPress branch on it.
     */
    private var editMode = 0
    /**
     * Held weakly so this view does not keep the host alive. Each use goes through get() and skips
     * its work when the host is gone.
     */
    private var fragmentRef: WeakReference<InviteUserHost>? = null

    /**
     * Assigned in onFinishInflate. Any method that reads it before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InvitedUserListBinding

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val viewModelType: Int get() = 25

    /**
     * A click on the header's right container opens the invite/remove action sheet. A click on a
     * view with id btDelMember sends command 9 to the view model.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rightContainer -> {
                showModifyInviteActionSheet()
            }
            R.id.btDelMember -> {
                removeSelectedMembers()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binds to the children already inflated from XML instead of inflating new ones. It must
        // run before initHeader and bindListeners, which both read the binding.
        binding = InvitedUserListBinding.bind(this)

        initHeader()
        bindListeners()
    }

    /**
     * When the add-invitee scheme comes back, the host is asked to refresh. The remove-invitee
     * scheme enters removal mode, and any other scheme is ignored.
     */
    @VMProperty(name = 560205)
    fun routerResult(newValue: Variant.Map) {
        val schemeUrl = newValue.getString("scheme_url")

        if (schemeUrl == "wemeet://page/premeeting/schedule/add_invitee") {
            fragmentRef?.get()?.refresh()
        }
        else if (schemeUrl == "wemeet://page/premeeting/schedule/remove_invitee") {
            setEditMode(1)
        }
    }


    /**
     * Besides storing the host, this sets the title and the empty-list hint from the host's user
     * type, so call it after inflation.
     */
    fun setFragmentRef(fragment: InvitedUserFragment) {
        fragmentRef = WeakReference(fragment)
        updateTitle()
        updateEmptyHint()
    }

    /**
     * In read mode the selection in select_contact_list is synced back to the host. In removal
     * mode it is not, so the host keeps its list until showFinalContactList. The list in
     * tmp_select_contact_list only reaches the screen through updateDeleteButton, which acts only
     * while the delete list is visible.
     */
    @VMProperty(name = 560210)
    fun showContacts(newValue: Variant.Map) {
        val selectContactList = InviteUserBaseFragment.copyAppUsers(newValue.get("select_contact_list").asList().copy())
        val tmpSelectContactList = InviteUserBaseFragment.copyAppUsers(newValue.get("tmp_select_contact_list").asList().copy())
        if (editMode == 0) {
            // 保留被邀请人状态，同步到邀请人界面
            fragmentRef?.get()?.submitUsers(selectContactList)
        }
        refreshInvitedUsers(selectContactList)
        updateDeleteButton(tmpSelectContactList)
    }

    /**
     * Hands the final list to the host, clears the delete list and returns to read mode.
     * setEditMode then pushes the host's users to the view model again with command 8.
     */
    @VMProperty(name = 560204)
    fun showFinalContactList(newValue: Variant.List) {
        val selectContactList = InviteUserBaseFragment.copyAppUsers(newValue)
        fragmentRef?.get()?.submitUsers(selectContactList)
        binding.deleteMemberList.setInvitedUsers(listOf())
        setEditMode(0)
    }

    /**
     * Does nothing without a host. Otherwise it applies the empty state for the host's current
     * count and sends those users to the view model, which answers through showContacts.
     */
    fun refresh() {
        val users = fragmentRef?.get()?.getSelectedUsers() ?: return
        updateEmptyState(users.size)
        pushSelectContacts(users)
    }

    private fun refreshInvitedUsers(list: List<Variant.Map>) {
        binding.inviteListView.setUsers(list)
        updateEmptyState(list.size)
    }

    /**
     * 更改空列表提示框文本
     */
    private fun updateEmptyHint() {
        val userType = fragmentRef?.get()?.getUserType() ?: return

        // User type 1 selects the host hint. Any other value, including 2, selects the member
        // hint.
        val hintResId = if (userType == 1) {
            R.string.wm_no_invited_hosts
        }
        else {
            R.string.wm_no_invited_users
        }

        binding.emptyInviteTipText.setText(hintResId)
    }

    private fun bindListeners() {
        binding.deleteMemberText.setOnClickListener(this@InvitedUserListView)
        binding.headerView.setRightClickListener(this@InvitedUserListView)
        binding.headerView.setLeftClickListener { fragmentRef?.get()?.goBack() }
        binding.inviteListView.setUserItemListener(InvitedUserListListener(this@InvitedUserListView))
        binding.deleteMemberList.setUserItemListener(InvitedUserSettingListener(this@InvitedUserListView))
    }

    private fun showModifyInviteActionSheet() {
        val userType = fragmentRef?.get()?.getUserType() ?: return
        val inviteTitle = if (userType == 1) {
            R.string.wm_schedule_invitee_fragment_menu_invite_host
        } else {
            R.string.wm_schedule_invitee_fragment_menu_invite_member
        }

        // getPlainForView may return null, and in that case no sheet is shown.
        val actionSheet = ActionSheetManager.getPlainForView(this@InvitedUserListView)
        actionSheet?.apply {

            addButton(inviteTitle, R.id.menu_invite)
            // The remove button is added only when the host has at least one selected user. With
            // zero users the sheet holds only the invite and cancel buttons.
            if (getInvitedUserCount() > 0) {
                addButton(R.string.wm_schedule_invitee_fragment_menu_remove, R.id.menu_remove)
            }
            addCancelButton(R.string.wm_cancel)
            // Index 0 sends command 10 with 0 and index 1 sends command 10 with 1. Any other index
            // only dismisses, and the sheet is dismissed after every click.
            setOnButtonClickListener { _, index, _ ->
                when (index) {
                    0 -> {
                        // 跳转到“添加邀请”页面
                        getViewModel<StatefulViewModel>().handle(10, Variant.ofInt(0))
                    }
                    1 -> {
                        // 移除邀请
                        getViewModel<StatefulViewModel>().handle(10, Variant.ofInt(1))
                    }
                }
                dismissAnimated()
            }
            showAnimated()
        }
    }

    private fun removeSelectedMembers() {
        // The view model performs the removal, and the resulting list arrives through
        // showFinalContactList.
        getViewModel<StatefulViewModel>().handle(9)
    }

    private fun pushSelectContacts(users: List<Variant.Map>) {
        val userType = fragmentRef?.get()?.getUserType() ?: return

        // The users are copied into a Variant list for the view-model payload. The payload also
        // carries select_contact_type 1, an empty tmp list and the meeting id from
        // InviteNavigator.
        val selectContactList = Variant.newList()
        users.forEach {
            selectContactList.add(it)
        }

        getViewModel<StatefulViewModel>().handle(8, Variant.ofMap(
            "user_type" to userType,
            "select_contact_type" to 1,
            "select_contact_list" to selectContactList,
            "tmp_select_contact_list" to Variant.newList(),
            "meeting_id" to InviteNavigator.meetingId
        ))
    }

    private fun updateDeleteButton(tmpSelectContactList: List<Variant.Map>) {
        // 编辑按钮隐藏
        if (binding.deleteMemberList.visibility != View.VISIBLE) {
            return
        }

        binding.deleteMemberText.apply {
            visibility = View.VISIBLE
            // The label is formatted with the pending count. For example, 3 users in the tmp list
            // put 3 into wm_invite_del_button.
            text = context.getString(R.string.wm_invite_del_button, tmpSelectContactList.size)
        }
        // 编辑列表数据
        binding.deleteMemberList.setInvitedUsers(tmpSelectContactList)
    }

    private fun updateTitle() {
        val userType = fragmentRef?.get()?.getUserType() ?: return
        binding.headerView.apply {
            // The overflow menu is clickable and shown only in read mode.
            val isReadMode = editMode == 0
            // 更新menu
            setRightClickable(isReadMode)
            setRightImage(isReadMode, R.drawable.wm_dot_more_normal)

            // Removal mode shows a removal title. Read mode shows the host's count, for example 5
            // selected members in the member title. A user type other than 1 or 2, or any other
            // mode, leaves the title unchanged.
            when (editMode) {
                1 -> {
                    if (userType == 1) {
                        setMiddleText(R.string.wm_schedule_invitee_fragment_title_remove_invited_host)
                    } else if (userType == 2) {
                        setMiddleText(R.string.wm_schedule_invitee_fragment_title_remove_invited_member)
                    }
                } 0 -> {
                    // 显示人数
                    val inviteeCount = getInvitedUserCount()
                    if (userType == 1) {
                        setMiddleText(this@InvitedUserListView.context.getString(R.string.wm_schedule_invitee_fragment_title_invited_host, inviteeCount))
                    } else if (userType == 2) {
                        setMiddleText(this@InvitedUserListView.context.getString(R.string.wm_schedule_invitee_fragment_title_invited_member, inviteeCount))
                    }
                }
            }
        }
    }

    /**
     * A count of 0 or less hides the list and shows the hint. The title is refreshed as well, so
     * the count it shows stays in step.
     */
    private fun updateEmptyState(userCount: Int) {
        // 空状态
        val isEmpty = userCount <= 0

        binding.inviteListView.visibility = if (isEmpty) { GONE } else { VISIBLE }
        binding.emptyInviteTipText.visibility = if (isEmpty) { VISIBLE } else { GONE }

        updateTitle()
    }

    private fun getInvitedUserCount(): Int {
        // Returns 0 when the host is missing.
        return fragmentRef?.get()?.getSelectedUsers()?.size ?: 0
    }

    private fun setEditMode(targetMode: Int) {
        editMode = targetMode
        // 更新邀请成员列表
        binding.inviteListView.setEditMode(targetMode)
        // 更新移除按钮状态
        binding.deleteMemberList.visibility = if (1 == targetMode) { VISIBLE } else { GONE }
        binding.deleteMemberText.visibility = if (1 == targetMode) { VISIBLE } else { GONE }

        updateTitle()

        // Without a host the views still switch modes, but nothing is pushed. With a host, its
        // users are re-sent so the view model replies for the new mode.
        val users = fragmentRef?.get()?.getSelectedUsers() ?: return
        pushSelectContacts(users)
    }

    private fun initHeader() {
        binding.headerView.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        }
    }

    /**
     * 是否要拦截返回按钮
     */
    fun consumeBackPress(): Boolean {
        // In removal mode, back returns to read mode and reports the press as consumed. In read
        // mode it returns false so the caller handles it.
        if (editMode == 1) {
            setEditMode(0)
            return true
        }
        return false
    }
}
