/*
 * Shows a list of schedule-meeting types and sends the chosen type back to the view model. The
 * view model pushes the item list through updateSelectItems, the header and button text through
 * updateUI, and a bind flag through needBindWechat. TypeSelectAdapter builds the rows and picks a
 * holder from each item's type. Tapping a normal row stores its position in selectedIndex, redraws
 * the rows and clicks the confirm button, whose listener sends event 177767 with the type at that
 * position. A hint row instead sends its own type at once, without changing the selection.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.HintBinding
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleMeetingTypeSelectBinding
import com.tencent.wemeet.module.schedulemeeting.binding.TitleDescBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter.ViewHolderFactory
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "schedule_meeting")
class ScheduleMeetingTypeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int = 809831731

    companion object

    /**
     * Every row holder reads this position to decide whether it draws as selected. The confirm
     * action sends the type of the item at this position under the integer-type field.
     */
    private var selectedIndex = 0

    /**
     * Bound in onFinishInflate; every other member that touches binding needs inflation to have
     * finished first.
     */
    private lateinit var binding: ScheduleMeetingTypeSelectBinding
    private val adapter = TypeSelectAdapter()
    /**
     * Rebuilt in full by updateSelectItems and handed to the adapter; the confirm action reads it
     * at selectedIndex.
     */
    private var items = mutableListOf<MeetingTypeItem>()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleMeetingTypeSelectBinding.bind(this)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
        // The adapter is attached only here, after inflation, because binding must already exist.
        with(binding.recyclerViewMeetingType) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ScheduleMeetingTypeSelectView.adapter
        }
        // The throttle drops clicks that come within 1000 ms of the previous one, and the button
        // is disabled before sending; inside this class only needBindWechat(true) enables it
        // again.
        binding.buttonNext.setOnThrottleClickListener({
            // 此处防抖
            binding.buttonNext.isEnabled = false
            // If the list is empty or the index is out of range, the raw index is sent instead of
            // a type, so an empty list sends 0.
            viewModel.handle(177767, Variant.newMap().apply {
                set("ScheduleSelectConfirmFields_kIntegerType", items.getOrNull(selectedIndex)?.type ?: selectedIndex)
            })
        }, 1000)
    }

    @VMProperty(name = 698422)
    fun needBindWechat(data: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "needBindWechat", null, "unknown_file", "unknown_method", 0)
        // A false value changes nothing, so the bind view and the button keep their current state.
        if (data) {
            binding.bindWeChatView.setVisible(true)
            binding.buttonNext.isEnabled  = true
        }
    }

    @VMProperty(name = 119895)
    fun updateSelectItems(list: Variant.List) {
        items.clear()
        items.addAll(list.map { MeetingTypeItem(it) })
        // When several items are flagged selected the last one wins, so flags [false, true, true]
        // give index 2; when none is flagged the previous index is kept.
        items.forEachIndexed { index, meetingTypeItem ->
            if (meetingTypeItem.isSelected) {
                selectedIndex = index
            }
        }
        adapter.replaceAll(items)
    }

    @VMProperty(name = 946605)
    fun updateUI(data: Variant.Map) {
        binding.headerView.run {
            applyMode(WmWhiteHeaderView.Companion.HeaderViewMode.ICON_)
            setSubtitle(data.getString("ScheduleSelectUiDataFields_kStringTitle"))
            // Tapping back in the header finishes the hosting activity.
            setLeftClickListener { activity.finish() }
        }
        binding.buttonNext.text = data.getString("ScheduleSelectUiDataFields_kStringConfirmText")
    }

    /**
     * Reached by tapping a row: the full refresh redraws every holder so both the old and the new
     * row update, and performClick runs the confirm listener, so one tap selects and confirms,
     * subject to the listener's 1000 ms throttle.
     */
    private fun selectItem(position: Int) {
        selectedIndex = position
        adapter.notifyDataSetChanged()
        binding.buttonNext.performClick()
    }

    /**
     * The sign fields default to an empty title and fixed colours; a row shows its red dot only
     * when signTitle is not empty.
     */
    data class MeetingTypeItem(
        val title: String,
        val desc: String,
        val type: Int,
        val isSelected: Boolean,
        var signTitle: String = "",
        var signBgColor: String = "#00CC6A",
        var signTitleColor: String = "#FFFFFF"
    ) {
        constructor(data: Variant.Map) : this(
            data.getString("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemTitle"),
            data.getString("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemDesc"),
            data.get("ScheduleSelectSelectItemsFields_kIntegerScheduleSelectItemType").asInt(),
            data.get("ScheduleSelectSelectItemsFields_kBooleanScheduleSelectItemSelected").asBoolean()
        ) {
            // The colours are read only when the sign title key is present, so an item without
            // that key keeps the default colours even if colour keys exist.
            run {
                if(data.has("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignTitle")){
                    signTitle = data.getString("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignTitle")
                    signBgColor = data.getString("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignBgColor")
                    signTitleColor = data.getString("ScheduleSelectSelectItemsFields_kStringScheduleSelectItemSignTitleColor")
                }
            }
        }
    }

    inner class TypeSelectAdapter : ItemListAdapter<MeetingTypeItem>() {
        override fun createViewHolder(
            vhFactory: ViewHolderFactory, viewType: Int
        ): BaseViewHolder<MeetingTypeItem> {
            // The item's type doubles as the view type: 0 to 2 share the row layout, 3 uses the
            // hint layout, and any other value throws when the holder is created.
            return when (viewType) {
                0, 1, 2 -> {
                    MeetingTypeViewHolder(vhFactory.inflate(R.layout.wm_item_meeting_type_select))
                }
                3 -> {
                    MeetingTypeHintViewHolder(vhFactory.inflate(R.layout.wm_item_meeting_type_select_hint))
                }
                else -> {
                    throw IllegalArgumentException("invalid home list item type")
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return getItem(position).type
        }
    }

    inner class MeetingTypeViewHolder(itemView: View) : BaseViewHolder<MeetingTypeItem>(itemView) {
        val binding = TitleDescBinding.bind(itemView)

        private fun getColor(@ColorRes colorRes: Int): Int {
            return itemView.context.getColorCompat(colorRes)
        }

        /**
         * Compares the holder's current adapter position with the shared selectedIndex, so it
         * stays correct after the full refresh in selectItem.
         */
        val isSelected: Boolean
            get() = adapterPosition == this@ScheduleMeetingTypeSelectView.selectedIndex

        override fun onBind(position: Int, item: MeetingTypeItem) {
            binding.run {
                titleText.text = item.title
                descText.text = item.desc
                descText.visible = item.desc.isNotEmpty()
                titleText.setTextColor(getColor(if (isSelected) com.tencent.wemeet.module.base.R.color.wm_schedule_meeting_type_selected else com.tencent.wemeet.module.base.R.color.wm_schedule_meeting_type_title_normal))
                // A blank sign title hides the dot and clears its path; otherwise the dot is shown
                // and bound to a fixed path.
                if (TextUtils.isEmpty(item.signTitle)) {
                    redDotView.visible = false
                    redDotView.setRedDotPath("")
                } else {
                    redDotView.visible = true
                    redDotView.setRedDotPath("premeeting://app.premeeting.schedule.schedule_webinar")
                }
            }
            // The row view's own selected state follows the same check as the title colour and the
            // triangle.
            itemView.isSelected = isSelected
            binding.triangleIcon.visibility = if (isSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        override fun onClick2(position: Int, item: MeetingTypeItem) {
            this@ScheduleMeetingTypeSelectView.selectItem(position)
        }
    }

    inner class MeetingTypeHintViewHolder(itemView: View) : BaseViewHolder<MeetingTypeItem>(itemView) {
        val binding = HintBinding.bind(itemView)
        override fun onBind(position: Int, item: MeetingTypeItem) {
            binding.run {
                hintText.text = item.title
                hintDesc.text = item.desc
                // Sends the hint item's own type directly and leaves selectedIndex and the confirm
                // button untouched.
                hintDesc.setOnThrottleClickListener {
                    viewModel.handle(177767, Variant.newMap().apply {
                        set("ScheduleSelectConfirmFields_kIntegerType", item.type)
                    })
                }
            }
        }
    }
}
