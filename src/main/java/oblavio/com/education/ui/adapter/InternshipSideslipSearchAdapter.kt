/*
 * Binds each side-panel filter group to its own nested grid of selectable condition entries, sized
 * by the group's column count. A tap toggles an entry, works out again whether the first entry is
 * selected, reports the tapped index through mSelectCallback and redraws the grid.
 */
package oblavio.com.education.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.github.refresh.util.GridItemDecoration
import oblavio.com.education.R
import oblavio.com.education.model.InternshipSearchItem

class InternshipSideslipSearchAdapter : CommonListAdapter<InternshipSearchItem.OtherConditionsContain>(R.layout.item_internshiip_sideslipsearch_recycleview) {
    /**
     * Gets the tapped index and, from this adapter, always an empty string.
     */
    var mSelectCallback: (Int, String) -> Unit = { _, _ -> }
    /**
     * Grid spacing of 14 dp, converted to pixels once per adapter.
     */
    var spaces: Int = SizeUtils.dp2px(14f)
    fun setListener(sel: (Int, String) -> Unit) {
        mSelectCallback = sel
    }

    override fun convert(helper: BindHolder, item: InternshipSearchItem.OtherConditionsContain) {
        var dataBinding = helper.dataBinding
        var recyclerview: RecyclerView? = helper.getView(R.id.mRecycleView)
        // A new inner adapter is built on every bind, so selection state lives only in the
        // JobConditionItem objects and not in the adapter.
        var adapter = object : CommonListAdapter<InternshipSearchItem.JobConditionItem>(R.layout.item_internship_fragment_sideslipsearch_item) {
            override fun convert(helper: BindHolder, childitem: InternshipSearchItem.JobConditionItem) {
                var dataBinding = helper.dataBinding
                dataBinding?.setVariable(5, childitem)
                dataBinding?.tryExecutePendingBindings()
            }
        }
        // Tapping index 0 clears every entry, and then the first entry is recomputed. With entries
        // [all, A, B] and only A selected: tapping A leaves s false and selects all; tapping all
        // clears A and B and leaves all selected; tapping B selects B and deselects all.
        adapter.setOnItemClickListener { adapter, _, i ->
            var select = (adapter.getItem(i) as InternshipSearchItem.JobConditionItem?)?.select
            (adapter.getItem(i) as InternshipSearchItem.JobConditionItem?)?.select = !select!!
            // the first entry is selected exactly when no other entry is
            var s = false
            for (x in adapter.data.indices) {
                if (i == 0) {
                    (adapter.getItem(x) as InternshipSearchItem.JobConditionItem?)?.select = false
                }
                if (x != 0 && (adapter.data[x] as InternshipSearchItem.JobConditionItem).select!!) {
                    s = true;
                }
            }
            (adapter.data[0] as InternshipSearchItem.JobConditionItem).select = !s
            mSelectCallback(i, "")
            adapter.notifyDataSetChanged()
        }

        recyclerview?.adapter = adapter
        var columns = item.columns
        recyclerview?.layoutManager = GridLayoutManager(context, columns)
        // Recycled rows keep the decoration from an earlier bind, so it is removed first to keep
        // the spacing from piling up with each rebind.
        if (recyclerview!!.itemDecorationCount > 0) {
            recyclerview.removeItemDecorationAt(0)
        }
        recyclerview.addItemDecoration(GridItemDecoration(item.columns, spaces, true))
        adapter.setNewInstance(item.childName?.toMutableList())

        dataBinding?.setVariable(5, item)
        dataBinding?.tryExecutePendingBindings()
    }
}
