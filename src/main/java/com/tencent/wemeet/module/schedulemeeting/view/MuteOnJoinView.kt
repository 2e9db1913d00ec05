/*
 * Shows a list of selectable rows that the view model supplies and reports the tapped row back to
 * it. onFinishInflate binds the layout and sets up a RecyclerView whose adapter shares the `items`
 * list. onDataListChange refills that list and redraws it, and onTitleChange sets the heading.
 * Tapping a row sends its listId through selectItem, redraws, and then dismisses the sheet when
 * the host activity is a BottomSheetHost; the close button dismisses it too. `binding` and
 * `adapter` are lateinit and set only in onFinishInflate, so any property callback before
 * inflation finishes would throw.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.MuteOnJoinBinding
import com.tencent.wemeet.module.schedulemeeting.b.MeetingDialogManager
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.Variant.Map
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost

@WemeetModule(name = "schedule_meeting")
class MuteOnJoinView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.ofApp(192)

    /**
     * Parses one row from a view-model map. The id, title and selected flag are read
     * unconditionally, while the subtitle falls back to "" when its key is absent. Only `info` is
     * a constructor property, so the generated equals and hashCode compare the source maps, not
     * the derived fields.
     */
    data class SelectItem(private val info: Map) {
        var listId: Long = info.getInteger("SelectContentFields_kIntegerListId")
            private set
        var title = info.getString("SelectContentFields_kStringListTitle")
            private set
        var subtitle = ""
            private set
        var isSelected = false
            private set

        init {
            if (info.has("SelectContentFields_kStringListSubtitle")) {
                subtitle = info.getString("SelectContentFields_kStringListSubtitle")
            }
            isSelected = info.getBoolean("SelectContentFields_kBooleanListSelected")
        }
    }

    /**
     * The adapter holds this same list object, so it must be changed in place; assigning a new
     * list here would leave the adapter showing stale rows.
     */
    private val items = ArrayList<SelectItem>()
    private lateinit var adapter: SelectItemAdapter
    private lateinit var binding: MuteOnJoinBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This has to run before setupRecyclerView, which reads binding.dataList and
        // binding.closeButton.
        binding = MuteOnJoinBinding.bind(this)

        setupRecyclerView(context)
    }

    inner class SelectItemAdapter(private val items: ArrayList<SelectItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class ItemViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
            val primaryTitleView: TextView = root.findViewById(R.id.tvPrimaryTitle)
            val secondaryTitleView: TextView = root.findViewById(R.id.tvSecondaryTitle)
            val checkView: ImageView = root.findViewById(R.id.ivCheckImg)
        }

        /**
         * The row index comes from the view tag that bindItem writes, so it always matches the
         * row's latest bind. The click does not change any isSelected flag; the checkmark moves
         * only when the view model pushes a new list.
         */
        private fun onItemClick(view: View) {
            val position = view.tag as Int
            selectItem(items[position].listId)
            notifyDataSetChanged()

            dismiss()
        }

        fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.wm_mute_on_join_item, parent, false)
            // The listener is attached once per created holder and still works after recycling,
            // because onItemClick reads the index from the tag rather than capturing it here.
            root.setOnClickListener(this::onItemClick)
            return ItemViewHolder(root)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            createItemViewHolder(parent, viewType)

        fun bindItem(viewHolder: ItemViewHolder, position: Int) {
            viewHolder.root.tag = position
            val name = items[position].title
            viewHolder.primaryTitleView.text = name
            // The checkmark is set to visible or gone on every bind, so a recycled holder never
            // keeps a mark from another row.
            viewHolder.checkView.visibility = if (items[position].isSelected) VISIBLE else GONE

            // The secondary title is made visible only when a subtitle exists and is hidden
            // otherwise, so a recycled holder does not keep a visible view from an earlier row.
            if ((items[position].subtitle).isNotEmpty()) {
                val subtitle = items[position].subtitle
                viewHolder.secondaryTitleView.visibility = View.VISIBLE
                viewHolder.secondaryTitleView.text = subtitle
            } else {
                viewHolder.secondaryTitleView.visibility = View.GONE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as ItemViewHolder, position)
        }

        fun getItems(): ArrayList<SelectItem> {
            return items
        }
    }

    private fun setupRecyclerView(context: Context) {
        // The adapter is given the same `items` instance that onDataListChange later clears and
        // refills.
        adapter = SelectItemAdapter(items)
        binding.dataList.layoutManager = LinearLayoutManager(context)
        binding.dataList.adapter = adapter

        binding.closeButton.setOnThrottleClickListener { dismiss() }
    }

    // 将选中项的 id 通知给 ViewModel
    fun selectItem(id: Long) {
        // The view model receives a single-entry map that holds only the chosen row's id.
        val data = Variant.ofMap(
            "SelectSelectFields_kIntegerId" to id,
        )
        getViewModel().handle(381422, data)
    }

    // 仅当宿主 Activity 是 BottomSheetHost 时才关闭
    private fun dismiss() {
        (getActivity() as? BottomSheetHost)?.let { MeetingDialogManager.dismissDialog(it) }
    }

    @VMProperty(name = 1040298)
    fun onTitleChange(data: Map) {
        val title = data.getString("SelectNavigationAreaFields_kStringTitle")
        // Throws if called before onFinishInflate has initialised `binding`.
        binding.titleText.text = title
    }

    @VMProperty(name = 824394)
    fun onDataListChange(data: Map) {
        // Replaces the item list in place so the adapter, which holds this same list, sees the new
        // contents, then tells the adapter to redraw.
        val list = data.copy().get("list").asList()

        items.clear()
        list.forEach {
            // Each list element is converted with asMap, so each element has to be a map carrying
            // the keys that SelectItem reads.
            items.add(SelectItem(it.asMap()))
        }
        adapter.notifyDataSetChanged()
    }
}
