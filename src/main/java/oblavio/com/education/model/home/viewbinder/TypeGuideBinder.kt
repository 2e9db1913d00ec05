/*
 * Builds the home guide row, a nested five-column grid of icon-and-name entries taken from a
 * TypeGuide node. Each bind resets the inner grid's layout manager, spacing decoration and
 * adapter, then hands the adapter a copy of the guide items. A tap logs an event keyed by the
 * entry's name, then opens a native screen for native entries or a web view for the others.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.library.utils.ext.getGroupIndex
import com.github.library.utils.ext.getSpanIndexForEnd
import com.github.library.utils.ext.getSpanIndexForStart
import com.github.library.utils.ext.router
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.yanyusong.y_divideritemdecoration.Y_Divider
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration
import oblavio.com.education.R
import oblavio.com.education.model.OptimalGuideItem
import oblavio.com.education.model.home.bean.TypeGuide
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.utils.MobEvent

class TypeGuideBinder() : TreeViewBinder<TypeGuideBinder.ViewHolder>() {
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val guide = node.content as TypeGuide

        val eightLayout = holder.eightLayout
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        eightLayout.isNestedScrollingEnabled = false
        eightLayout.layoutManager = GridLayoutManager(eightLayout.context, 5)
        // Holders are reused across binds, so old decorations are removed first; without this
        // every rebind would stack another spacing decoration on the grid.
        while (eightLayout.itemDecorationCount > 0) {
            eightLayout.removeItemDecorationAt(0)
        }
        eightLayout.addItemDecoration(object : Y_DividerItemDecoration(eightLayout.context) {
            override fun getDivider(itemPosition: Int): Y_Divider {
                // Size of the last grid row as passed to getGroupIndex: 7 items give 2, while any
                // multiple of 5, such as 10, gives 1.
                val lastRowCount =
                    if (guide.item.size % 5 == 0) 1 else guide.item.size % 5
                // Cells that getSpanIndexForStart or getSpanIndexForEnd marks as first or last
                // column get 14 on that side and 5 otherwise; every cell gets 14 on top, and 14
                // below only where getGroupIndex returns true.
                return Y_DividerBuilder().setLeftSideLine(
                    false,
                    0xFFFFFF,
                    if (eightLayout.getSpanIndexForStart(itemPosition)) 14f else 5f,
                    0f,
                    0f
                ).setRightSideLine(
                    true,
                    0xFFFFFF,
                    if (eightLayout.getSpanIndexForEnd(itemPosition)) 14f else 5f,
                    0f,
                    0f
                ).setTopSideLine(true, 0xFFFFFF, 14f, 0f, 0f).setBottomSideLine(
                    false, 0xFFFFFF,
                    if (eightLayout.getGroupIndex(
                            itemPosition,
                            lastRowCount
                        )
                    ) 14f else 0f, 0f, 0f
                ).create()
            }
        })
        // The adapter starts with no data and is filled by setNewInstance at the end of bindView.
        val eightLayoutAdapter = object : BaseQuickAdapter<OptimalGuideItem, BaseViewHolder>(
            R.layout.fragment_home_guide_img_item,
            null
        ) {
            override fun convert(helper: BaseViewHolder, item: OptimalGuideItem) {
                helper.getView<ImageView>(R.id.iv)
                    .show(item.url, false, null, { }, 40f)
                helper.setText(R.id.name, item.name)
            }
        }
        eightLayout.adapter = eightLayoutAdapter
        eightLayoutAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // A tap first sends the analytics event and then navigates, both based on the entry at the
        // tapped position of this inner adapter.
        eightLayoutAdapter.setOnItemClickListener { adapter, view, position ->
            val optimalGuideItem = eightLayoutAdapter.getItem(position)
            optimalGuideItem?.let { item ->
                MobEvent(
                    eightLayout.context, when (optimalGuideItem.name) {

                        "实习" -> "home_page_intern"
                        "放松一下" -> "home_page_relex"
                        "涨知识" -> "home_page_enrich_knowledge"
                        "美化简历" -> "home_page_resume"
                        "微专业" -> "home page_nanodegree"
                        else -> ""
                    }
                )
                // Native entries are routed by the end of their path: a path ending in
                // "profession" or "practice" opens the matching activity by name, while non-native
                // entries open item.path in a web view titled with item.name.
                if (item.isNative) {
                    when {
                        item.path.endsWith("profession") -> {
                            router(eightLayout.context, "HomeMicroProfessActivity")

                        }
                        item.path.endsWith("practice") -> {
                            router(eightLayout.context, "HomePracticeActivity")
                        }
                        else
                        -> {
                        }
                    }
                } else {
                    routerWebView(eightLayout.context, item.path, item.name)
                }
            }
        }
        // The items are copied into a new list so the adapter holds its own list rather than the
        // guide's.
        val recordedOptimalGuideItem = ArrayList<OptimalGuideItem>()
        guide.item.forEachIndexed { index, _ ->
            recordedOptimalGuideItem.add(guide.item[index])
        }

        eightLayoutAdapter.setNewInstance(recordedOptimalGuideItem)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_guide
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // The guide row has no outer padding; its spacing comes only from the divider decoration.
        holder.itemView.setPadding(
            0, 0, 0, 0
        )
    }


    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val eightLayout: RecyclerView = rootView.findViewById(R.id.eightLayout)
    }
}
