/*
 * Shows an in-meeting screen for choosing enterprise contacts to invite, driven entirely by a view
 * model. Methods annotated with VMProperty receive auth data, contact lists and UI text from the
 * view model. Button and row clicks go back as numeric actions through getViewModel().handle.
 * onWeworkAuth starts login, and onWeworkAuthDataChange stores the session key and open user id
 * that onStartPickWeworkList later hands to pickWeworkList on a background coroutine. Picked
 * contacts arrive in onContactsPicked, which forwards them as an invite list. Rows are drawn by
 * ContactViewHolder and list updates arrive through onSelectUserListChanged.
 */
package com.tencent.wemeet.module.invite.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.InviteWeworkBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.meeting.AvatarBorderView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@WemeetModule(name = "invite")
class InmeetingInviteWeworkView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView, ContactPickCallback {
    /**
     * Inflated with this view as parent, so the layout's children attach here. It must exist
     * before init and onFinishInflate wire the list and listeners.
     */
    internal val binding = InviteWeworkBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter's items are the copied maps from filterAppUsers. ContactViewHolder's click
     * listeners read these items back by position.
     */
    private val adapter: ItemListAdapter<Variant.Map> = WeworkContactsAdapter(this)
    /**
     * Stays an empty string until onWeworkAuthDataChange runs, and is passed to pickWeworkList
     * unchanged.
     */
    private var weworkSessionKey = ""
    private var weworkOpenUserId = ""
    /**
     * Shared by onStartPickWeworkList, which fills it from the view model's list, and
     * onContactsPicked, which fills it with picked open user ids. Both clear it first, so ids
     * never pile up across rounds.
     */
    private var selectedUserIds = ArrayList<String>()

    init {
        // The context can be null through the JvmOverloads default, and the background is set only
        // when a context exists.
        context?.let { setBackgroundColor(it.resources.getColor(R.color.wm_white)) }

        binding.inviteListView.adapter = adapter
        binding.inviteListView.layoutManager = LinearLayoutManager(context)
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        // Hides the loading indicator shown by onStartPickWeworkList once the activity stops. The
        // cast assumes the host is a BaseActivity.
        if (event == Lifecycle.Event.ON_STOP) {
            (getActivity() as BaseActivity).dismissLoading()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The start button, the start layout and the continue button all send the same action,
        // 408255560.
        binding.btnInviteConfirm.setOnClickListener(::onInviteClicked)
        binding.startInviteWeworkBtn.setOnClickListener(::onStartInviteClicked)
        binding.inviteWeworkBtnLayout.setOnClickListener(::onContinueClicked)
        binding.btnContinueInvite.setOnClickListener(::onConfirmContinueClicked)

        binding.etSearch.apply {
            setCallBack(SelectionCallback(this@InmeetingInviteWeworkView))
        }

        binding.selectAll.setOnClickListener(::onSelectAllClicked)
        binding.inMeetingInviteWeworkHeaderView.leftText.setOnClickListener(::onCancelClicked)
    }

    @VMProperty(name = 760540459)
    fun onWeworkAuth() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "wework auth", null, "unknown_file", "unknown_method", 0)
        // The login outcome is delivered to WeworkAuthCallback, which holds a reference to this
        // view.
        LoginUtils.createFromView(this).weWorkLogin.login(WeworkAuthCallback(this))
    }

    @VMProperty(name = 355902047)
    fun onWeworkAuthDataChange(values: Variant.Map) {
        // Both values are read from the same map update, so key and id always change together.
        weworkSessionKey = values.getString("wework_session_key")
        weworkOpenUserId = values.getString("wework_open_userid")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "devuser key = <hidden>  openid = $weworkOpenUserId", null, "unknown_file", "unknown_method", 0)
    }

    @VMProperty(name = 1196456818)
    fun onStartPickWeworkList(data: Variant.List) {
        // Clearing first makes the list mirror the incoming data exactly, with no leftovers from
        // earlier rounds.
        selectedUserIds.clear()
        data.forEach {
            selectedUserIds.add(it.asString())
        }
        (getActivity() as BaseActivity).showLoading()

        // picking runs off the main thread; failures are reported back on the main thread
        GlobalScope.launch(Dispatchers.Default) {
            // The lambda receives an error code. It runs on the background dispatcher, not on the
            // main thread.
            pickWeworkList(this@InmeetingInviteWeworkView, selectedUserIds, weworkOpenUserId, weworkSessionKey) { code: Int ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "fail", null, "unknown_file", "unknown_method", 0)
                // Switches to the main thread because dismissLoading and the view model call must
                // run there. The code is forwarded as an Int variant.
                GlobalScope.launch(Dispatchers.Main) {
                    (getActivity() as BaseActivity).dismissLoading()
                    getViewModel().handle(866065521, Variant.ofInt(code))
                }
            }
        }
    }

    @VMProperty(name = 1048750526)
    @SuppressLint("NotifyDataSetChanged")
    fun onSelectUserListChanged(data: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "devuser data = $data", null, "unknown_file", "unknown_method", 0)
        // Only users that carry app_uid reach the adapter. For example, three users where one
        // lacks app_uid leave two rows.
        adapter.replaceAll(filterAppUsers(data))
    }

    fun filterAppUsers(list: Variant.List): ArrayList<Variant.Map> {
        val data = ArrayList<Variant.Map>()
        list.forEach {
            val user = it.asMap()
            if (user.has("app_uid")) {
                // Each map is copied, so adapter items do not share map instances with the
                // incoming list.
                data.add(user.copy())
            }
        }
        return data
    }

    @VMProperty(name = 889721706)
    fun updateUiData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "devuser data = $data", null, "unknown_file", "unknown_method", 0)

        binding.inMeetingInviteWeworkHeaderView.middleSubText.text = data.getString("title")
        binding.inMeetingInviteWeworkHeaderView.leftText.text = data.getString("cancel_txt")
        binding.inMeetingInviteWeworkHeaderView.middleSubText.visibility = View.VISIBLE
        // A missing key counts as false, so the start-invite layout stays hidden unless the view
        // model asks for it.
        val isEmpty =
            if (data.has("start_invite_btn_visible")) data.getBoolean("start_invite_btn_visible") else false
        binding.inviteWeworkBtnLayout.setVisible(isEmpty)
        val selectAllVisible =
            if (data.has("select_all_visible")) data.getBoolean("select_all_visible") else false
        binding.selectAll.setVisible(selectAllVisible)

        // State 0 means enabled and unchecked, and 1 means enabled and checked. State 2 disables
        // the checkbox but keeps its current checked state, and any other value leaves it
        // untouched.
        when (data.getInt("select_all_state")) {
            0 -> {
                binding.selectAll.isEnabled = true
                binding.selectAll.isChecked = false
            }
            1 -> {
                binding.selectAll.isEnabled = true
                binding.selectAll.isChecked = true
            }
            2 -> {
                binding.selectAll.isEnabled = false
            }
        }

        // When the start-invite layout is shown, the empty tip uses empty_txt and the confirm,
        // continue and search views are hidden. Select-all visibility is still governed separately
        // above.
        if (isEmpty) {
            binding.startInviteWeworkBtn.text = data.getString("start_invite_btn_txt")
            binding.tvEmptyInviteListTip.text = data.getString("empty_txt")
            binding.tvEmptyInviteListTip.setVisible(true)
            binding.btnContinueInvite.setVisible(false)
            binding.btnInviteConfirm.setVisible(false)
            binding.etSearch.setVisible(false)
        } else {
            binding.btnContinueInvite.setVisible(true)
            binding.btnInviteConfirm.setVisible(true)
            binding.etSearch.setVisible(true)
            binding.selectAll.text = data.getString("select_all_txt")
            binding.btnContinueInvite.text = data.getString("continue_btn_txt")
            binding.btnInviteConfirm.text = data.getString("invite_btn_txt")
            // Unlike the other flags, this key is read without a has() check.
            val emptyVisible = data.getBoolean("search_empty_visible")
            binding.tvEmptyInviteListTip.setVisible(emptyVisible)
            if (emptyVisible) {
                val searchEmptyTxt = data.getString("search_empty_txt")
                binding.tvEmptyInviteListTip.text = searchEmptyTxt
            }
        }

        // A missing key defaults to enabled. This runs after both branches, so it also applies
        // while the button is hidden.
        binding.btnInviteConfirm.isEnabled =
            if (data.has("confirm_btn_enable")) data.getBoolean("confirm_btn_enable") else true
    }

    private fun onInviteClicked(view: View) {
        getViewModel().handle(259703203)
    }

    private fun onStartInviteClicked(view: View) {
        getViewModel().handle(408255560)
    }

    private fun onContinueClicked(view: View) {
        getViewModel().handle(408255560)
    }

    private fun onConfirmContinueClicked(view: View) {
        getViewModel().handle(408255560)
    }

    private fun onSelectAllClicked(view: View) {
        getViewModel().handle(595875207)
    }

    private fun onCancelClicked(view: View) {
        // Cancel closes the activity directly without telling the view model.
        getActivity().finish()
    }

    /**
     * Called from ContactViewHolder.onItemSelected. It sends the whole row map as the action's
     * argument.
     */
    fun onUserItemClicked(item: Variant.Map) {
        getViewModel().handle(
            1055937768, item
        )
    }

    /**
     * This id ties the view to its view model, and getViewModel() resolves through it.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(364947950)

    /**
     * An inner class, so rows can read the outer adapter's items and call onUserItemClicked.
     */
    inner class ContactViewHolder(itemView: View) :
        BaseViewHolder<Variant.Map>(itemView) {
        private val avatarView: AvatarBorderView = itemView.findViewById(R.id.ivAvatar)
        private val selectCheckBox: CheckBox =
            itemView.findViewById(R.id.cbSelected)
        private val nameText: TextView =
            itemView.findViewById(R.id.tvContactName)
        private val roleText: TextView =
            itemView.findViewById(R.id.tvRoleText)
        private val swipeContent: ConstraintLayout =
            itemView.findViewById(R.id.swipeContent)

        override fun onBind(position: Int, item: Variant.Map) {
            bindItemView(position, item)
        }

        override fun onClick2(position: Int, item: Variant.Map) {
            onItemSelected(position, item)
        }

        init {
            // The row body and the checkbox route to the same handler. adapterPosition can be
            // negative or stale during list changes, so the bounds check skips clicks on rows that
            // are gone.
            itemView.findViewById<View>(R.id.swipeContent)!!.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < adapter.items.size) {
                    onItemSelected(position, adapter.items[position] as Variant.Map)
                }
            }
            itemView.findViewById<View>(R.id.cbSelected)!!.setOnClickListener {
                val position = adapterPosition
                if (position >= 0 && position < adapter.items.size) {
                    onItemSelected(position, adapter.items[position] as Variant.Map)
                }
            }
        }

        fun bindItemView(position: Int, item: Variant.Map) {
            avatarView.setBorderColor(R.color.wm_white)
            val roleText2 = item.getString("role_text")
            roleText.setVisible(roleText2.isNotEmpty())
            roleText.text = roleText2
            nameText.text = item.getString("local_name")
            // The constraints are cloned on every bind because views are recycled. The name sits
            // at bias 0.2 when a role line is visible and is centered at 0.5 otherwise.
            val set = ConstraintSet()
            set.clone(swipeContent)
            set.setVerticalBias(R.id.tvContactName, if (roleText.getVisible()) 0.2f else 0.5f)
            set.applyTo(swipeContent)
            avatarView.setAvatar(item)
            selectCheckBox.visibility = View.VISIBLE
            // Uses the same state mapping as select-all. With state 2, a recycled checkbox keeps
            // whatever checked state its previous item left.
            when (item.getInt("select_state")) {
                0 -> {
                    selectCheckBox.isEnabled = true
                    selectCheckBox.isChecked = false
                }
                1 -> {
                    selectCheckBox.isEnabled = true
                    selectCheckBox.isChecked = true
                }
                2 -> {
                    selectCheckBox.isEnabled = false
                }
            }
        }

        fun onItemSelected(position: Int, item: Variant.Map) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "devuser pos = $position item = $item", null, "unknown_file", "unknown_method", 0)
            onUserItemClicked(item)
        }
    }

    //回调获取选中的用户列表
    override fun onContactsPicked(
        type: Int, pickUserList: List<Pair<String, String>>, selectedTicket: String
    ) {
        // Replaces the earlier ids with the picked ones. For example, the pairs (a, Ann) and (b,
        // Bo) produce two invite_list maps and selectedUserIds [a, b].
        selectedUserIds.clear()
        val list = Variant.newList()
        pickUserList.forEachIndexed { _, pair ->
            list.add(Variant.newMap().apply {
                set("open_userid", pair.first)
                set("name", pair.second)
            })
            selectedUserIds.add(pair.first)
        }
        val params = Variant.newMap().apply {
            set("invite_list", list)
            set("selected_ticket", selectedTicket)
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "devuser params = $params", null, "unknown_file", "unknown_method", 0
        )
        // Sends the invite list together with the picker's ticket in one map.
        getViewModel().handle(282724651, params)
    }
}
