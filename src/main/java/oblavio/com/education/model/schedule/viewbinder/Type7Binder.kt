/*
 * Binds a Type7 tree node to the item_schedule_type7 row, showing the cover image, the title and a
 * formatted line built from the item's week counts. Like Type4Binder, it stores the bound item in
 * a field. onPaddingHeight reads that field to drop the bottom padding when the item has a live
 * entry, so bindView must have run first.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem
import oblavio.com.education.model.schedule.bean.Type7

class Type7Binder : TreeViewBinder<Type7Binder.ViewHolder>() {
    /**
     * Holds only the latest item bound, so every row this binder pads sees that one item.
     */
    var item: ScheduleItem? = null
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type7
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // no bottom padding when the item carries a live entry
        holder.itemView.setPadding(
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            if (item!!.livingItem!=null) 0 else
            SizeUtils.dp2px(14f)
        )
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        item = (node.content as Type7).item
        item!!.apply {
            holder.mTitle.text = title
            holder.mCover.show(imgUrl, arrayOf(110f, 75f))
            // totalWeek and currentWeek fill the string resource's format arguments in that order;
            // for example, 12 and 3 are passed as the first and second argument.
            holder.mContent.text =
                holder.mContent.context.getString(R.string.main_schedule_micro_target,totalWeek,currentWeek)
        }
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mCover: QMUIRadiusImageView = rootView.findViewById(R.id.iv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mContent: TextView = rootView.findViewById(R.id.content)
    }
}
