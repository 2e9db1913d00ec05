/*
 * Shows a vertical list of settings rows bound from a view model and routes row taps by each row's
 * type code. The view model pushes a header title and a list of maps. onBindSettingList turns each
 * map into a SettingUiDataItem, records the name-to-type pair in typeByName, and submits the list
 * to the adapter. SettingItemViewHolder draws each row. On a tap, it looks the row's type back up
 * by name and either opens an activity, forwards the row to the view model, or starts an update
 * check.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setLeftCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.LabSettingItemBinding
import com.tencent.wemeet.module.settings.activity.LabSettingActivity
import com.tencent.wemeet.module.settings.activity.UserListMeetingSettingActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.HeaderView
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.CheckUpdateView

@WemeetModule(name = "settings")
class SettingRecyclerView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * One adapter and one row layout serve every row, so rows differ only through the binding
     * logic in SettingItemViewHolder.
     */
    private val mAdapter = ListAdapter<SettingUiDataItem>(
        { SettingItemViewHolder(it) },
        R.layout.wm_settings_item_lab_setting
    )
    /**
     * Written only in onBindSettingList and read in onClick2. Rows that share a name share one
     * entry, and the last row bound with that name wins.
     */
    private val typeByName = HashMap<String, Int>()

    init {
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
        // With no item animator, rows change in place without animation when a new list is
        // submitted.
        itemAnimator = null
    }

    override val viewModelType: Int get() = 1204928487

    @VMProperty(name = 78939513)
    fun onBindHeaderTitle(title: String) {
        activity.findViewById<HeaderView>(R.id.headerView).apply {
            setMiddleText(title)
            // The header's left button finishes the hosting activity.
            setLeftClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        activity.finish()
    }

    @VMProperty(name = 100600)
    fun onBindSettingList(data: Variant.List) {
        val list = ArrayList<SettingUiDataItem>()
        // Clears the name-to-type table on each list bind before it fills again.
        typeByName.clear()
        for (i in 0 until data.sizeDeprecated()) {
            val map = data[i].asMap()
            // The type is read as a Long and narrowed for the lookup table, while the item reads
            // the same key again with getInt.
            val type = map.getInteger("type").toInt()
            val itemTailText = map.getString("item_text")

            //记录不同类型item name与类型的关系
            typeByName[map.getString("name")] = type
            // The red dot is set only when need_update is present and true, so a missing key
            // counts as false.
            list.add(
                SettingUiDataItem(
                    name = map.getString("name"),
                    type = map.getInt("type"),
                    item_tail_text = itemTailText,
                    item_red_dot = map.has("need_update") && map.getBoolean("need_update")
                )
            )
        }
        mAdapter.submitListWithDiffRebindingEnd(list, SettingDiffCallback())
    }

    data class SettingUiDataItem(
        val name: String = "",
        private val image_name: String = "",
        private val type: Int = 0,
        private val selected: Boolean = false,
        private val need_tool_tips: Boolean = false,
        private val tool_tips: String = "",
        private val item_tail_text: String = "",
        val item_red_dot: Boolean = false,
    ) {
        /**
         * Sends only name and type to the view model; the other fields stay on the view side.
         */
        fun toVariantMap(): Variant.Map {
            return Variant.ofMap("name" to name, "type" to type)
        }
    }

    inner class SettingItemViewHolder(itemView: View) :
        BaseViewHolder<SettingUiDataItem>(itemView) {
        private val binding: LabSettingItemBinding = LabSettingItemBinding.bind(itemView)

        override fun onBind(position: Int, item: SettingUiDataItem) {
            binding.titleLabSetting.text = item.name
            binding.tvItemArrow.visibility = VISIBLE
            // tvItemContent serves only as the red-dot holder here: it is shown with the dot
            // drawable on its left when item_red_dot is set and hidden otherwise.
            if (item.item_red_dot) {
                binding.tvItemContent.visibility = VISIBLE
                binding.tvItemContent.setLeftCompoundDrawablesWithIntrinsicBounds(
                    com.tencent.wemeet.module.base.R.drawable.wm_item_profile_red_dot
                )
            } else {
                binding.tvItemContent.visibility = GONE
            }
            // The last row gets the full-width divider and every other row the short one. For
            // example, with 4 rows, position 3 shows dividerLine and positions 0 to 2 show
            // itemSettingDividerShort.
            if (position == this@SettingRecyclerView.adapter!!.itemCount - 1) {
                binding.dividerLine.visibility = VISIBLE
                binding.itemSettingDividerShort.visibility = GONE
            } else {
                binding.dividerLine.visibility = GONE
                binding.itemSettingDividerShort.visibility = VISIBLE
            }
            binding.ivInmeetingItemTips.visibility = GONE
        }

        override fun onClick2(position: Int, item: SettingUiDataItem) {
            // The type comes from typeByName rather than from the item. A name missing from the
            // table gives null, and then no branch runs.
            val type = typeByName[item.name]
            when (type) {
                1 -> {
                    val intent = Intent(context, UserListMeetingSettingActivity::class.java)
                    ContextCompat.startActivity(context, intent, null)
                    // When asActivity yields null, the activity still starts but without the slide
                    // transition.
                    context.asActivity()
                        ?.overridePendingTransition(
                            com.tencent.wemeet.module.base.R.anim.wm_slide_enter_left,
                            com.tencent.wemeet.module.base.R.anim.wm_hold
                        )
                }
                // Type 2 both opens LabSettingActivity and notifies the view model, while types 6
                // and 7 only notify.
                2 -> {
                    val intent = Intent(context, LabSettingActivity::class.java)
                    ContextCompat.startActivity(context, intent, null)
                    context.asActivity()
                        ?.overridePendingTransition(
                            com.tencent.wemeet.module.base.R.anim.wm_slide_enter_left,
                            com.tencent.wemeet.module.base.R.anim.wm_hold
                        )
                    viewModel.handle(7397532, data.toVariantMap())
                }
                6 -> {
                    viewModel.handle(7397532, data.toVariantMap())
                }
                5 -> {
                    // Searches from the root of the row's view tree, and the !! throws if no
                    // rvUpdateChecking view is found there.
                    itemView.rootView.findViewById<CheckUpdateView>(R.id.rvUpdateChecking)!!.checkUpdate()
                }
                7 -> {
                    viewModel.handle(7397532, data.toVariantMap())
                }
            }
        }
    }

    companion object

}
