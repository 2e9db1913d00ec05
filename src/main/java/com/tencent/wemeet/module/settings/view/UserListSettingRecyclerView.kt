/*
 * Shows a settings list whose rows come from a view model through @VMProperty binding methods, and
 * sends taps back to it as handle calls with integer action ids. onBindSettingList turns each
 * incoming map into a SettingItem, tags it with a view id chosen from its numeric id, and submits
 * the whole list to the adapter. SettingItemViewHolder then lays out each item as one of three
 * rows: a group title, a switch row, or an arrow row with content text. Row clicks and switch
 * clicks report the item as a Variant map, and another binding opens an action sheet whose choice
 * returns under that binding's own id.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.LabSettingItemBinding
import com.tencent.wemeet.module.base.R as BaseR
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.HeaderView
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "settings")
class UserListSettingRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * One list row; is_title and is_switch pick the title, switch or arrow layout in onBind, and
     * checked is a var so the switch listener can keep it matched to the on-screen state.
     */
    data class SettingItem(
        val is_title: Boolean,
        val name: String = "",
        val subTitle: String = "",
        val is_switch: Boolean = false,
        var checked: Boolean = false,
        val id: Int = 0,
        val show_desc: Boolean = false,
        val enable: Boolean = true, // 是否可点击
        private val add_divider: Boolean = false, // 是否添加分割线
        private val group_title: String = "", // 分组标题
        private val group_id: Int = 0, // 分组ID
        val is_support: Boolean = true, // 是否支持该设置
        val content: String = "", // 显示内容
        var viewId: Int = 0, // 设置到 itemView 上的 ID
        val isHideNew: Boolean = true, // 为 true 时显示新标签
        val redDotPath: String = ""
    ) {
        /**
         * Builds the map sent on clicks, with keys that differ from the parsed ones: subTitle
         * leaves as sub_title though it arrives as desc, and isHideNew leaves as hide_right_text
         * though it arrives as is_tag.
         */
        fun toVariantMap(): Variant.Map {
            return Variant.ofMap(
                "is_title" to is_title,
                "name" to name,
                "sub_title" to subTitle,
                "is_switch" to is_switch,
                "checked" to checked,
                "id" to id,
                "show_desc" to show_desc,
                "enable" to enable,
                "hide_right_text" to isHideNew
            )
        }
    }

    override val viewModelType: Int get() = 779786

    /**
     * Each row inflates wm_settings_item_lab_setting and is bound by the inner
     * SettingItemViewHolder, so holders can reach viewModel and this adapter's items.
     */
    private val mAdapter = ListAdapter(
        { SettingItemViewHolder(it) },
        R.layout.wm_settings_item_lab_setting
    )

    init {
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
        // With no item animator, rows changed by a later submission are redrawn in place without
        // change animations.
        itemAnimator = null
    }

    @VMProperty(name = 78939513)
    fun onBindHeaderTitle(name: String) {
        // Expects the hosting activity's layout to contain R.id.headerView; its left button closes
        // the whole activity.
        activity.findViewById<HeaderView>(R.id.headerView).apply {
            setMiddleText(name)
            setLeftClickListener { activity.finish() }
        }
    }

    @VMProperty(name = 166949605)
    fun onBindSettingList(data: Variant.List) {
        // The full list is rebuilt on every binding; an empty incoming list submits an empty list.
        val settingList = mutableListOf<SettingItem>()
        for (i in 0 until data.sizeDeprecated()) {
            with(data.get(i).asMap()) {
                // Missing optional keys fall back: enable, is_switch, is_title, show_desc and
                // is_tag to false, is_support to true, strings to empty, group_id to 0. name,
                // desc, id and checked are read without a has check.
                val item = SettingItem(
                    is_title = if (this.has("is_title")) this.getBoolean("is_title") else false,
                    name = this.getString("name"),
                    subTitle = this.getString("desc"),
                    id = this.getInt("id"),
                    is_switch = if (this.has("is_switch")) this.getBoolean("is_switch") else false,
                    checked = this.getBoolean("checked"),
                    enable = if (this.has("enable")) this.getBoolean("enable") else false,
                    show_desc = if (this.has("show_desc")) this.getBoolean("show_desc") else false,
                    add_divider = if (this.has("add_divider")) this.getBoolean("add_divider") else false,
                    is_support = if (this.has("is_support")) this.getBoolean("is_support") else true,
                    group_title = if (this.has("group_title")) this.getString("group_title") else "",
                    group_id = if (this.has("group_id")) this.getInt("group_id") else 0,
                    content = if (this.has("content")) this.getString("content") else "",
                    isHideNew = if (this.has("is_tag")) this.getBoolean("is_tag") else false,
                    redDotPath = if (this.has("red_dot_path")) this.getString("red_dot_path") else "",
                )
                // 给不同的item设置不同的viewId
                item.viewId = when (item.id) {
                    // Only the ids listed here get a resource id; any other id, such as 14, leaves
                    // viewId at 0, which onBind still writes to itemView.id.
                    0 -> BaseR.id.userlist_item_opencamera
                    1 -> BaseR.id.userlist_item_openmic
                    2 -> BaseR.id.userlist_item_autoconnect_local
                    3 -> BaseR.id.userlist_item_audiomode
                    4 -> BaseR.id.userlist_item_openwatermark
                    5 -> BaseR.id.userlist_item_openelapsed
                    6 -> BaseR.id.userlist_item_language_select
                    7 -> BaseR.id.userlist_item_voice_activated
                    8 -> BaseR.id.userlist_item_speaker
                    9 -> BaseR.id.userlist_item_floatmic_enable
                    10 -> BaseR.id.userlist_item_brandicon
                    11 -> BaseR.id.userlist_item_lockscreen_dontquit
                    36 -> BaseR.id.userlist_item_recorddir_path
                    16 -> BaseR.id.userlist_item_hidenovideo_meetinguser
                    15 -> BaseR.id.userlist_item_push
                    12 -> BaseR.id.userlist_item_showbullet
                    23 -> BaseR.id.userlist_item_sync_calendar
                    13 -> BaseR.id.userlist_item_newmsg_tip
                    else -> 0
                }
                settingList.add(item)
            }
        }
        // The adapter diffs the new list against its current items with UserListItemDiffCallback
        // instead of replacing them all at once.
        mAdapter.submitListWithDiffRebindingEnd(settingList, UserListItemDiffCallback())
    }

    @VMProperty(name = 1151333185)
    fun onSelectBarrageTipMode(data: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        // The property id doubles as the action id, so the chosen entry's id returns to the view
        // model under this same id.
        showPopupView(data.copy(), 1151333185)
    }

    @VMProperty(name = 646378736)
    fun openSystemPushSetting(data: Variant) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[notification_setting], data=$data", null,
            "unknown_file", "unknown_method", 0
        )
        // The data is only logged; the system notification settings open whatever it holds.
        NotificationHelper.openNotificationSettings(activity)
    }

    /**
     * Holds the most recently shown sheet; each showPopupView call replaces it.
     */
    private var actionSheet: ActionSheet? = null
    private fun showPopupView(itemList: Variant.List?, actionId: Int?) {

        // If the manager returns something other than an ActionSheet, the cast yields null and
        // nothing is shown.
        actionSheet = ActionSheetManager.getPlainForView(this) as? ActionSheet
        actionSheet?.apply {
            if (itemList != null) {
                // Each entry adds one button labelled with its wording; an entry with id 2 makes a
                // button that sends Variant.ofInt(2) under actionId. A null list still shows a
                // sheet with only the cancel button.
                for (variant in itemList) {
                    val map = variant.asMap()
                    val title = map.getString("wording")
                    val barrageMode = map.getInt("id")

                    addButton(title, 0, 0, 0) { _, _, _ ->
                        if (actionId != null) {
                            viewModel.handle(actionId, Variant.ofInt(barrageMode))
                        }
                    }
                }
            }

            // Dismisses the sheet after a button click.
            setOnButtonClickListener { _, _, _ -> dismiss() }
            setOnDialogDismissListener { }
            addCancelButton(BaseR.string.wm_cancel)
            showAnimated()
        }
    }

    fun dispatchBoolean(boolean: Boolean) {
        // Sends the value as a boolean Variant under a fixed action id.
        viewModel.handle(318869981, Variant.ofBoolean(boolean))
    }

    inner class SettingItemViewHolder(itemView: View) :
        BaseViewHolder<SettingItem>(itemView) {

        /**
         * bind wraps the row that is already inflated, so one binding serves the holder for its
         * whole life.
         */
        private val binding = LabSettingItemBinding.bind(itemView)

        init {
            // 非开关且非标题的条目，或支持的开关条目，点击整行时上报
            itemView.setOnClickListener {
                // An arrow row reports, a title row never does, a supported switch row reports,
                // and an unsupported switch row does not. The check reads the holder's data at
                // click time.
                if ((!data.is_switch && !data.is_title) || (data.is_support && data.is_switch)) {
                    viewModel.handle(662865553, data.toVariantMap())
                }
            }
        }

        override fun onBind(position: Int, item: SettingItem) {
            // CompoundButton.performClick toggles the switch before calling this listener, so the
            // checked-change listener set below has already run when the item is reported.
            binding.swLabSetting.setOnClickListener {
                viewModel.handle(662865553, data.toVariantMap())
            }
            // Cleared first so that neither isChecked write below fires a listener left from the
            // item last bound to this recycled holder.
            binding.swLabSetting.setOnCheckedChangeListener(null)
            itemView.id = item.viewId
            // 分组标题
            if (item.is_title) {
                // Every branch sets visibility of titleText and rowContainer, so a recycled view
                // does not keep them as they were.
                binding.tvLabSettingTitle.visibility = View.VISIBLE
                // Hiding the row container also hides the switch, arrow and content, so title rows
                // need no reset of those.
                binding.labSettingItemLayout.visibility = View.GONE
                binding.tvLabSettingTitle.text = item.name
            } else {
                if (item.is_switch) {
                    binding.tvLabSettingTitle.visibility = View.GONE
                    binding.labSettingItemLayout.visibility = View.VISIBLE
                    binding.tvItemArrow.visibility = View.GONE
                    binding.tvItemContent.visibility = View.GONE
                    binding.swLabSetting.visibility = View.VISIBLE
                    binding.titleLabSetting.text = item.name
                    // isChecked is set after the listener from an earlier bind was removed, so
                    // no item at an earlier position is written.
                    binding.swLabSetting.isChecked = item.checked
                    // A disabled switch row gets a plain white background instead of the
                    // selectable one, so it shows no press feedback.
                    binding.swLabSetting.isEnabled = item.enable
                    if (item.enable) {
                        binding.labSettingItemLayout.setBackgroundResource(BaseR.drawable.wm_selectable_item_bg_white)
                    } else {
                        binding.labSettingItemLayout.setBackgroundResource(BaseR.color.wm_white)
                    }
                    // The listener reads the holder's current position and writes the new state
                    // into the adapter's item, so the cached item agrees with the box on rebind; it
                    // does not notify the view model.
                    binding.swLabSetting.setOnCheckedChangeListener { _, isChecked ->
                        val pos = adapterPosition
                        // While the holder has no position, for example during removal, the write
                        // is skipped.
                        if (pos != RecyclerView.NO_POSITION) mAdapter.items[pos].checked = isChecked
                        LoggerHolder.log(
                            6, LogTag.DEFAULT.name,
                            "[checkbox changed], " +
                                "pos=$pos , isChecked=$isChecked",
                            null, "unknown_file", "unknown_method", 0
                        )
                    }
                } else {
                    binding.titleLabSetting.text = item.name
                    // The switch is hidden on this row, and its listener was removed above, so
                    // this write touches no adapter item.
                    binding.swLabSetting.isChecked = item.checked
                    binding.tvLabSettingTitle.visibility = View.GONE
                    binding.labSettingItemLayout.visibility = View.VISIBLE
                    binding.swLabSetting.visibility = View.GONE
                    binding.tvItemArrow.visibility = View.VISIBLE
                    binding.tvItemContent.visibility = View.VISIBLE
                    binding.tvItemContent.text = item.content
                }
            }
            // The tip shows when isHideNew is true. Parsing defaults is_tag to false, so rows
            // without that key show no tip.
            if (!item.isHideNew) {
                binding.ivInmeetingItemTips.visibility = View.GONE
            } else {
                binding.ivInmeetingItemTips.visibility = View.VISIBLE
            }
            binding.subTitleLabSetting.text = item.subTitle
            // show desc
            binding.subTitleLabSetting.visibility = if (item.show_desc) View.VISIBLE else View.GONE
            // Only the last row gets the full divider and every other row the short one: with 5
            // items, position 4 shows dividerLine and positions 0 to 3 show
            // itemSettingDividerShort.
            binding.dividerLine.visibility = if (position == adapter!!.itemCount - 1) View.VISIBLE else View.GONE
            binding.itemSettingDividerShort.visibility = if (position == adapter!!.itemCount - 1) View.GONE else View.VISIBLE

            // An empty path hides the dot; any other path is passed to the dot view.
            if (item.redDotPath.isNotEmpty()) {
                binding.settingRedDot.visibility = View.VISIBLE
                binding.settingRedDot.setRedDotPath(item.redDotPath)
            } else {
                binding.settingRedDot.visibility = View.GONE
            }
        }
    }
}
