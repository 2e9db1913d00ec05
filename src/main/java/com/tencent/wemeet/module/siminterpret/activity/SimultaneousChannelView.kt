/*
 * Shows the simultaneous-interpretation channel list that the view model pushes in, and sends the
 * user's choices back. handleSimultaneousChannelList turns each incoming Variant map into a
 * ChannelItem and hands the list to the inner ChannelAdapter. The adapter draws rows whose
 * item_type is "check" as selectable channels and every other row as a mute switch. Row taps and
 * switch taps are both packed into a Variant map and passed to viewModel.handle under the same
 * numeric id. onFinishInflate must run first, because it creates the binding and the adapter that
 * the data handler writes into.
 */
package com.tencent.wemeet.module.siminterpret.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.module.siminterpret.binding.SimultaneousChannelBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

@WemeetModule(name = "sim_interpret")
class SimultaneousChannelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMStatefulView {

    companion object {}

    override val viewModelMetadata: ViewModelMetadata
        get() {
            // A new metadata object is built on every read, and the number is passed on as given.
            return ViewModelMetadata(500576801)
        }

    @VMProperty(name = 404552047)
    fun handleSimultaneousChannelList(data: Variant.List) {
        //处理从C++过来的数据
        LoggerHolder.log(6, LogTag.DEFAULT.name, "si data from C++ : $data", null, "unknown_file", "unknown_method", 0)
        // Builds a fresh list on each call: a Variant.List of three maps yields three ChannelItems
        // in the same order, and an empty list leaves the adapter with no rows.
        val list = mutableListOf<ChannelItem>()
        for (i in 0 until data.sizeDeprecated()) {
            list.add(ChannelItem(data.get(i).asMap()))
        }
        // Replaces the whole list and clears the remembered selection; mAdapter is lateinit, so a
        // call before onFinishInflate has run throws UninitializedPropertyAccessException.
        mAdapter.setItems(list)
    }

    //子view适配器
    private lateinit var mAdapter: ChannelAdapter

    //绑定视图
    private lateinit var binding: SimultaneousChannelBinding

    //上一个选中Item
    private var selectItem: ChannelItem? = null

    //布局加载完成后初始化
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding must exist before setupViews, which reads headerView and channelRecyclerView
        // from it.
        binding = SimultaneousChannelBinding.bind(this)
        setupViews()
    }

    private fun setupViews() {
        binding.headerView.setMiddleText(R.string.wm_in_meeting_bottom_panel_more_si_channel)
        binding.headerView.setDefaultAction(this.activity)

        //初始化列表
        binding.channelRecyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.wm_divider_size)
                .colorResId(R.color.wm_k5)
                .build()
        )
        binding.channelRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with no rows; rows appear only after the view model delivers a list.
        mAdapter = ChannelAdapter(mutableListOf())
        binding.channelRecyclerView.adapter = mAdapter
    }

    //适配器代码 收起折叠
    internal inner class ChannelAdapter(data: MutableList<ChannelItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        //定义数据
        private var items = data

        //定义选择的Item位置
        private var selectedPosition = RecyclerView.NO_POSITION

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // Only the exact string "check" gives type 0; any other item_type is drawn as a mute
            // row (type 1), so the else branch in onCreateViewHolder is never reached.
            return if (items[position].itemType == "check") 0 else 1
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setItems(items: MutableList<ChannelItem>) {
            this.items = items
            // Cleared so that, after new data, a click on the row at the old selected index is
            // sent again.
            selectedPosition = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.wm_item_simultaneous_channel, parent, false)
                    ChannelViewHolder(view)
                }
                1 -> {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.wm_item_simultaneous_channel_mute, parent, false)
                    MuteViewHolder(view)
                }
                else -> throw IllegalArgumentException()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items.getOrNull(position)
            if (getItemViewType(position) == 0) {
                //Item
                val itemViewHolder = holder as ChannelViewHolder
                // Each bind repaints the channel row white, since holders are reused across
                // positions.
                itemViewHolder.itemView.setBackgroundColor(Color.WHITE)
                if (item != null) {
                    itemViewHolder.channelName.text = item.text
                    // GONE takes the custom marker out of the layout, while the check image below
                    // uses INVISIBLE, so the check mark keeps its space in the layout when hidden.
                    if (item.isCustom) {
                        itemViewHolder.channelIsCustom.visibility = View.VISIBLE
                    } else {
                        itemViewHolder.channelIsCustom.visibility = View.GONE
                    }
                    // The listener is attached even when the marker is hidden; a GONE view
                    // receives no taps, so it fires only for custom channels.
                    itemViewHolder.channelIsCustom.setOnClickListener {
                        showTipPopup(
                            item, it
                        )
                    }
                    if (item.checked) {
                        itemViewHolder.channelCheckImage.visibility = View.VISIBLE
                    } else {
                        itemViewHolder.channelCheckImage.visibility = View.INVISIBLE
                    }
                }

                //点击事件
                itemViewHolder.itemView.setOnClickListener {
                    // The position is captured at bind time and passed to onCellClick, which
                    // compares it with selectedPosition.
                    onCellClick(position)
                }
            } else if (getItemViewType(position) == 1) {
                //静音开关
                val muteViewHolder = holder as MuteViewHolder
                // A mute row is shown only when its item exists and its enable flag is true;
                // otherwise the row is set to GONE and gets no new listener in this bind.
                if (item != null && item.enabled) {
                    muteViewHolder.itemView.visibility = View.VISIBLE
                    // The switch starts from the item's checked flag as delivered by the view
                    // model.
                    muteViewHolder.muteSwitch.setChecked(item.checked)
                    muteViewHolder.muteSwitch.setTitleText(item.text)
                    muteViewHolder.muteSwitch.setCheckBoxClickListener {
                        onMuteClick(item, muteViewHolder)
                    }
                } else {
                    muteViewHolder.itemView.visibility = View.GONE
                }
            }
        }

        // 点击Item，先更新选中Item，再回调选中Item给C++
        private fun onCellClick(position: Int) {
            // Clicking the already selected row sends nothing; selectedPosition is reset by
            // setItems, so after a reload any row can be clicked.
            if (selectedPosition != position) {
                selectedPosition = position
                LoggerHolder.log(6, LogTag.DEFAULT.name, "si data from cell click : $selectedPosition", null, "unknown_file", "unknown_method", 0)
                // An out-of-range position gives null here, which toVariantMap turns into an empty
                // map before it is sent.
                selectItem = items.getOrNull(selectedPosition)
                LoggerHolder.log(6, LogTag.DEFAULT.name, "si data from cell : $selectItem", null, "unknown_file", "unknown_method", 0)
                val dataDict = toVariantMap(selectItem)
                // Nothing here redraws the rows; check marks change only when a new list arrives
                // through handleSimultaneousChannelList.
                viewModel.handle(353418479, dataDict)
            }
        }

        //点击静音
        private fun onMuteClick(item: ChannelItem, muteViewHolder: MuteViewHolder) {
            // checked, text, id and item_type come from the bound item, but enable carries the
            // switch's current state read at click time, not the item's stored enable flag.
            val dataDict = Variant.ofMap(
                "checked" to item.checked,
                "text" to item.text,
                "id" to item.id,
                "item_type" to item.itemType,
                "enable" to muteViewHolder.muteSwitch.isChecked(),
            )
            LoggerHolder.log(6, LogTag.DEFAULT.name, "si data from mute : $dataDict", null, "unknown_file", "unknown_method", 0)
            // Uses the same handler id as onCellClick; only the contents of the map differ.
            viewModel.handle(353418479, dataDict)
        }

        private fun showTipPopup(item: ChannelItem, view: View) {
            // 清除之前的悬浮气泡
            popupWindow?.dismiss()

            // The earlier balloon is dismissed first, so popupWindow holds at most one tip; the
            // new one shows tipsText anchored to the tapped marker.
            popupWindow = BalloonPopup(view.context)
            popupWindow?.setText(item.tipsText)
            // However the balloon closes, the dismiss listener drops the reference, so a later tap
            // starts from null.
            popupWindow?.setOnDismissListener { clearPopupWindow() }
            popupWindow?.showAt(view)
        }

        private fun clearPopupWindow() {
            popupWindow = null
        }
    }

    //PopupWindow
    private var popupWindow: BalloonPopup? = null

    // Item 转换为 Variant.Map
    private fun toVariantMap(item: ChannelItem?): Variant.Map {
        // A null item, as when the selected position has no entry, becomes an empty map instead of
        // a map of fields.
        if (item == null) {
            return Variant.ofMap()
        } else {
            // Only five fields are sent; is_custom and tips_content are read into ChannelItem but
            // not written back.
            return Variant.ofMap(
                "checked" to item.checked,
                "text" to item.text,
                "id" to item.id,
                "item_type" to item.itemType,
                "enable" to item.enabled
            )
        }
    }
}
