/*
 * Shows a single-choice list under a header title and reports the tapped row back to the view
 * model. onFinishInflate creates the adapter around the view's own items list, and
 * onDataListChange later refills that same list in place, so both always read one shared list. A
 * tap runs through onItemClick and selectItemId to the view model. The check marks come only from
 * the data that was pushed in, and are never toggled locally.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.SingleSelectViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/***
 * 单选列表视图,观察列表数据和标题两个属性,负责绘制列表数据
 * 并在用户选中时,通知 ViewModel 选中项
 * */
class SingleSelectView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {
    // view bindings
    private val binding: SingleSelectViewBinding =
        SingleSelectViewBinding.inflate(LayoutInflater.from(context), this)

    // variable
    private lateinit var adapter: SelectAdapter
    /**
     * The adapter keeps this exact instance, so it must be mutated in place and never reassigned,
     * or the adapter would keep showing the old rows.
     */
    private var items: ArrayList<SelectItem> = arrayListOf()

    // 视图初始化
    private fun setupRecyclerView(context: Context) {
        adapter = SelectAdapter(items)
        binding.rlSelectDataList.layoutManager = LinearLayoutManager(context)
        binding.rlSelectDataList.adapter = adapter
    }

    /**
     * Sends the chosen id inside a map under the integer id key.
     */
    fun selectItemId(id: Long) {
        getViewModel().handle(
            381422,
            Variant.ofMap("SelectSelectFields_kIntegerId" to id)
        )
    }

    override val viewModelType: Int get() {
        return 192;
    }

    @VMProperty(name = 824394)
    fun onDataListChange(data: Variant.Map) {
        // Each element of "list" must be a map, because each one becomes a SelectItem.
        val list = data
            .copy()
            .get("list").asList()
        // The list is refilled here and the adapter is notified, so rows refresh at once.
        items.clear()
        for (item in list) {
            items.add(SelectItem(item.asMap()))
        }
        // Property updates can arrive before onFinishInflate has created the adapter; the rows are
        // still stored and get drawn once the adapter is attached.
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupRecyclerView(context)
    }

    @VMProperty(name = 1040298)
    fun onTitleChange(data: Variant.Map) {
        val title = data.getString("SelectNavigationAreaFields_kStringTitle")
        binding.singleSelectHeaderView.run {
            setDefaultAction(this@SingleSelectView.getActivity())
            setMiddleText(title)
        }
    }

    // 列表项,相等性只取决于原始信息
    data class SelectItem(val info: Variant.Map) {
        /**
         * Read once at construction and passed back unchanged when the row is tapped.
         */
        val id = info.getInteger("SelectContentFields_kIntegerListId")
        var title = ""
            private set
        var subtitle = ""
            private set
        var isSelected = false
            private set

        init {
            title = info.getString("SelectContentFields_kStringListTitle")
            // When the key is absent, subtitle stays empty, and onBindViewHolder then hides it.
            if (info.has("SelectContentFields_kStringListSubtitle")) {
                subtitle = info.getString("SelectContentFields_kStringListSubtitle")
            }
            isSelected = info.getBoolean("SelectContentFields_kBooleanListSelected")
        }
    }

    inner class SelectAdapter(val items: ArrayList<SelectItem>) :
        RecyclerView.Adapter<SelectAdapter.ItemViewHolder>() {
        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The non-null assertions require the row layout to contain all four views; a missing
             * id throws when the holder is created.
             */
            val titleView = itemView.findViewById<TextView>(R.id.tvPrimaryTitle)!!
            val subtitleView = itemView.findViewById<TextView>(R.id.tvSecondaryTitle)!!
            val checkImage = itemView.findViewById<ImageView>(R.id.ivCheckImg)!!
            val divider = itemView.findViewById<View>(R.id.bottom_diver)!!
            val root = itemView
        }

        /**
         * idx is the position stored in the row's tag. The rebind uses the unchanged items, so the
         * check mark moves only after the view model pushes a new list.
         */
        private fun onItemClick(idx: Int) {
            selectItemId(items[idx].id)
            notifyDataSetChanged()
            getViewModel().handle(172512)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.wm_view_item_single_select, parent, false)
            // The listener is attached once per inflated view and reads the tag, so a recycled
            // view reports whatever position it was last bound to.
            v.setOnClickListener {
                onItemClick(it.tag as Int)
            }
            return ItemViewHolder(v)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            with(holder) {
                // The tag must be set before any click, because the listener in onCreateViewHolder
                // casts it to Int.
                root.tag = position;
                titleView.text = items[position].title
                checkImage.visibility = if (items[position].isSelected) View.VISIBLE else View.GONE
                // The else branch hides the subtitle, so a recycled row that showed one does not
                // keep old text when the new item has none.
                if (items[position].subtitle.isNotEmpty()) {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = items[position].subtitle
                } else {
                    subtitleView.visibility = View.GONE
                }
                // Only the last row hides its divider; with 3 items, position 2 has no divider and
                // positions 0 and 1 show one.
                divider.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            }
        }
    }
}
