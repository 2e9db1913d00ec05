/*
 * Shows a list of settings that the view model pushes as a list of maps. onBindSetting turns each
 * map into a SettingItem and submits the list to a diffing ListAdapter. ItemHolder draws each item
 * as either a switch row or an arrow row, and sends every tap back to the view model as a map
 * under one event id. One shared TouchBlocker, switched by onHostHidden, swallows touches on all
 * rows. The last checked value for id 10 is kept so that row's switch snaps back until the view
 * model rebinds.
 */
package com.tencent.wemeet.module.member.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.databinding.WmItemMeetingSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UserChatModeSettingView

@WemeetModule(name = "member")
class UserListHostSettingRecyclerView(
    context: Context,
    attrs: AttributeSet?
) :
    RecyclerView(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * Set only from items with id 10 in onBindSetting. The switch click handler uses it to undo a
     * local toggle of that row.
     */
    private var hostChecked = false

    /**
     * One instance is shared by every ItemHolder, so a single onHostHidden call blocks or unblocks
     * all rows at once.
     */
    private val touchBlocker = TouchBlocker()

    /**
     * Select rows with this id always ask for display mode 2, whatever their item type or lock
     * flag.
     */
    private val specialItemId = 11

    // 向上查找包含本列表的 UserChatModeSettingView
    private val mUserChatModeView: UserChatModeSettingView by lazy {
        // This runs on the first select-row click and walks up the parents. The list must sit
        // inside a UserChatModeSettingView, or the walk reaches a parent that is not a View and
        // the cast throws.
        var v = parent as View
        while (v !is UserChatModeSettingView) {
            v = v.parent as View
        }
        v as UserChatModeSettingView
    }

    private var mAdapter: ListAdapter<SettingItem>

    /**
     * Turning off change animations makes a rebind after a diff update the row in place, with no
     * cross-fade.
     */
    init {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = ListAdapter<SettingItem>({ ItemHolder(it, touchBlocker) }, R.layout.wm_item_meeting_setting)
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
    }

    override val viewModelType: Int get() = 275642744

    @VMProperty(name = 1196786734)
    fun onBindSetting(newValue: Variant.List) {
        val settings = mutableListOf<SettingItem>()
        // Maps without select_desc become switch rows, because isSwitchLine defaults to true. Maps
        // with it become arrow rows.
        for (i in 0 until newValue.sizeDeprecated()) {
            val settingItem = newValue[i].asMap()
            // If several items have id 10, the last one in list order sets hostChecked.
            if (settingItem.getInt("id") == 10) {
                hostChecked = settingItem.getBoolean("checked")
            }
            if (!settingItem.has("select_desc")) {
                // Switch rows must carry checked. is_enable defaults to true and is_lock to false
                // when absent.
                settings.add(
                    SettingItem(
                        title = settingItem.getString("title"),
                        id = settingItem.getInt("id"),
                        checked = settingItem.getBoolean("checked"),
                        itemStyle = settingItem.getInt("item_style"),
                        enable = if (settingItem.has("is_enable")) settingItem.getBoolean("is_enable") else true,
                        isLock = if (settingItem.has("is_lock")) settingItem.getBoolean("is_lock") else false
                    )
                )
            } else {
                // This branch never reads is_enable, so these rows keep the default enable of
                // true.
                if (settingItem.has("item_type")) {
                    settings.add(
                        SettingItem(
                            title = settingItem.getString("title"),
                            id = settingItem.getInt("id"),
                            checked = if (settingItem.has("checked")) settingItem.getBoolean("checked") else false,
                            itemStyle = settingItem.getInt("item_style"),
                            selectDesc = settingItem.getString("select_desc"),
                            itemType = settingItem.getInt("item_type"),
                            isSwitchLine = false,
                            isLock = if (settingItem.has("is_lock")) settingItem.getBoolean("is_lock") else false
                        )
                    )
                } else {
                    // Without item_type the row keeps itemType 0, and that 0 is what
                    // setDisplayMode receives when it is clicked.
                    settings.add(
                        SettingItem(
                            title = settingItem.getString("title"),
                            id = settingItem.getInt("id"),
                            checked = if (settingItem.has("checked")) settingItem.getBoolean("checked") else false,
                            itemStyle = settingItem.getInt("item_style"),
                            selectDesc = settingItem.getString("select_desc"),
                            isSwitchLine = false,
                            enable = if (settingItem.has("is_enable")) settingItem.getBoolean("is_enable") else true,
                            isLock = if (settingItem.has("is_lock")) settingItem.getBoolean("is_lock") else false
                        )
                    )
                }
            }
        }
        // HostSettingComparator decides how the new list is matched against the one shown before.
        mAdapter.submitListWithDiff(settings, HostSettingComparator())
    }

    @VMProperty(name = 341406097)
    fun onHostHidden(newValue: Boolean) {
        // Passing true sets mEnabled to false, so every row's ACTION_DOWN is consumed and taps are
        // swallowed. Passing false lets taps through again.
        touchBlocker.setEnabled(!newValue)
    }

    /**
     * As a data class, two items are equal only when every field matches.
     */
    data class SettingItem(
        var title: String = "",
        var checked: Boolean = false,
        var itemStyle: Int = 0, //UI 样式。 int，值枚举 1: 跳转列表；0: 有 checked 标识的列表
        var id: Int = 0,
        var isSwitchLine: Boolean = true, //是否是带Switch的行
        var selectDesc: String = "",  //选择框的名字
        var itemType: Int = 0,  //选择框的样式
        var enable: Boolean = true, //是否可用
        var isLock: Boolean = false,   //是否锁定
    ) {
        /**
         * Only title, checked, id, item_type and item_style are sent back. selectDesc, enable and
         * isLock are not.
         */
        fun toVariantMap() = Variant.CREATOR.ofMap(
            "title" to title,
            "checked" to checked,
            "id" to id,
            "item_type" to itemType,
            "item_style" to itemStyle
        )
    }

    companion object

    class TouchBlocker : View.OnTouchListener {
        /**
         * Starts false, so every touch-down is consumed until onHostHidden(false) arrives.
         */
        private var mEnabled = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Consuming just the down event is enough: the view never sees the press, so no click
            // follows, and all other actions pass through.
            return !mEnabled && event?.actionMasked == MotionEvent.ACTION_DOWN
        }

        fun setEnabled(clickable: Boolean) {
            this.mEnabled = clickable
        }
    }

    inner class ItemHolder(
        itemView: View,
        touchListener: View.OnTouchListener,
    ) : BaseViewHolder<SettingItem>(itemView) {
        private val binding = WmItemMeetingSettingBinding.bind(itemView)
        fun getBinding() = binding

        init {
            // The event carries data.checked as it was bound, not the switch's new state. For id
            // 10 the switch is then reset to hostChecked, so it changes only when the list is
            // rebound.
            binding.settingSwitch.setOnClickListener {
                getViewModel().handle(1016681951, data.toVariantMap())
                if (data.id == 10) {
                    if (getBinding().settingSwitch.isChecked != hostChecked) {
                        getBinding().settingSwitch.isChecked = hostChecked
                    }
                }
            }
            binding.settingItemLayout.setOnClickListener {
                // Jump rows (itemStyle 1) and plain rows only notify the view model. Rows with a
                // select description also change the ancestor's display mode.
                if (data.itemStyle == 1) {
                    getViewModel().handle(1016681951, data.toVariantMap())
                } else if (data.selectDesc.isNotEmpty()) {
                    getViewModel().handle(1016681951, data.toVariantMap())
                    if (data.id == specialItemId) {
                        mUserChatModeView.setDisplayMode(2)
                    } else {
                        // A locked row still sends the click event but leaves the display mode
                        // unchanged.
                        if (data.isLock) {
                            return@setOnClickListener
                        }
                        // For example, a row with item_type 3 calls setDisplayMode(3).
                        mUserChatModeView.setDisplayMode(data.itemType)
                    }
                } else {
                    getViewModel().handle(1016681951, data.toVariantMap())
                }
            }
            //拦截事件
            binding.settingSwitch.setOnTouchListener(touchListener)
            // The switch and the row both get the same blocker, so blocking covers either place a
            // user might tap.
            binding.settingItemLayout.setOnTouchListener(touchListener)
        }

        override fun onBind(position: Int, data: SettingItem) {
            getBinding().settingTitle.text = data.title
            // Each branch sets every visibility and clickable flag again, because holders are
            // recycled and would otherwise keep an earlier row's state.
            if (data.isSwitchLine) {
                getBinding().settingSwitch.isChecked = data.checked
                getBinding().settingSwitch.visibility = View.VISIBLE
                getBinding().settingArrow.visibility = View.GONE
                getBinding().settingDesc.visibility = View.GONE
                getBinding().settingItemLayout.isClickable = false
            } else {
                getBinding().settingSwitch.visibility = View.GONE
                getBinding().settingArrow.visibility = View.VISIBLE
                getBinding().settingDesc.visibility = View.VISIBLE
                getBinding().settingDesc.text = data.selectDesc
                getBinding().settingItemLayout.isClickable = true
            }
            // A disabled row also shows its switch unchecked, overriding the checked value set
            // above.
            if (!data.enable) {
                getBinding().settingSwitch.isChecked = false
                getBinding().settingSwitch.isEnabled = false
                getBinding().settingDesc.isEnabled = false
                getBinding().settingItemLayout.isEnabled = false
            } else {
                getBinding().settingSwitch.isEnabled = true
                getBinding().settingDesc.isEnabled = true
                getBinding().settingItemLayout.isEnabled = true
            }
            // The lock check runs last so it overrides enable. It disables the switch and
            // description and hides the arrow, but the row layout's enabled state stays as set
            // above, so an enabled locked row can still be clicked.
            if (data.isLock) {
                getBinding().settingSwitch.isEnabled = false
                getBinding().settingDesc.isEnabled = false
                getBinding().settingArrow.visibility = View.GONE
            }
        }
    }
}
