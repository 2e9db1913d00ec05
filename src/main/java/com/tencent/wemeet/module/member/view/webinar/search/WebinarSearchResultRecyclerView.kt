/*
 * Result list for member search. It shows section headers and two kinds of attendee rows from one
 * flat Variant list, and each item's view_type picks 0, 1 or 2. Reaching the last item and clicks
 * on a section button are both reported through a SearchVMInterface, which must be set before
 * either can happen. The last visible position is tracked so that arriving at the end is reported
 * once per arrival, and setItems resets that tracking for each new list.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.webinar.WebinarBaseRecyclerView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "member")
class WebinarSearchResultRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebinarBaseRecyclerView(context, attrs, defStyleAttr) {

    companion object

    interface SearchVMInterface {
        fun onItemClick(variant: Variant.Map)
        fun onScrollToEnd()
    }

    /**
     * Last visible adapter position seen by onScrolled. -1 means nothing has been seen since the
     * list was last replaced.
     */
    private var lastVisiblePosition = -1
    /**
     * Must be set through setSearchVMInterface before onScrolled runs or a section button is
     * clicked.
     */
    private lateinit var mSearchVMInterface: SearchVMInterface

    init {
        adapter = ResultAdapter()
        // Keeps up to 20 recycled holders for each of the three view types that createViewHolder
        // builds.
        setRecycledViewPoolMaxSize(0, 20)
        setRecycledViewPoolMaxSize(1, 20)
        setRecycledViewPoolMaxSize(2, 20)
    }

    fun setSearchVMInterface(vm: SearchVMInterface) {
        this.mSearchVMInterface = vm
    }

    override fun setItems(list: Variant.List) {
        super.setItems(list)
        // Reset so that the end of a new list is reported even when it lies at or before the old
        // last position.
        lastVisiblePosition = -1
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val layoutManager = layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisiblePosition != RecyclerView.NO_POSITION) {
            // The end counts as reached when the last visible position is the final index. For
            // example, with 10 items that index is 9.
            if (lastVisiblePosition + 1 == adapter?.itemCount) {
                // Fires only when the position moves forward onto the last item, for example from
                // 7 to 9. Further scroll events at 9, or scrolling back, do not report again.
                if (this.lastVisiblePosition < lastVisiblePosition) {
                    mSearchVMInterface.onScrollToEnd()
                }
            }
        }
        // Also stored when the value is NO_POSITION (-1), so the next time the last item becomes
        // visible it counts as a new arrival.
        this.lastVisiblePosition = lastVisiblePosition
    }

    inner class ResultAdapter :
        ItemListAdapter<Variant>(Variant.newList()) {
        override fun createViewHolder(
            factory: ItemListAdapter.ViewHolderFactory,
            viewType: Int
        ): BaseViewHolder<Variant> {
            // 0 uses the panelist item layout, 1 the attendee search result layout and 2 the
            // section layout. Any other view_type throws.
            return when (viewType) {
                0 -> BaseAttendeeHolder(factory.inflate(R.layout.wm_webinar_panelist_item))
                1 -> BaseAttendeeHolder(factory.inflate(R.layout.wm_webinar_attendee_search_result_item))
                2 -> SectionViewHolder(factory.inflate(R.layout.wm_webinar_search_section_item))
                else -> throw IllegalArgumentException()
            }
        }

        override fun getItemViewType(position: Int): Int {
            // view_type is written into every row by WebinarSearchResultView.setResults.
            return getItem(position).asMap().getInt("view_type")
        }
    }

    inner class SectionViewHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, variant: Variant) {
            // The click listener captures this copied map and hands it to onItemClick, which reads
            // btn_action and type from it.
            val variant = variant.asMap().copy()
            val titleView = itemView.findViewById<TextView>(R.id.webinarSectionTitle)!!
            val btnView = itemView.findViewById<TextView>(R.id.webinarSectionButton)!!
            titleView.text = variant.getString("title")
            btnView.text = variant.getString("btn_text")
            btnView.setVisible(variant.getBoolean("btn_visible"))
            btnView.setOnClickListener {
                mSearchVMInterface.onItemClick(variant)
            }
        }
    }
}
