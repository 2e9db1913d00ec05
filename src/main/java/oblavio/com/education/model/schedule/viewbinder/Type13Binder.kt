/*
 * Renders a Type13 schedule row whose vertical padding depends on a flag in the node content,
 * while horizontal padding is always 14dp.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type13

class Type13Binder : TreeViewBinder<Type13Binder.ViewHolder>() {
    /**
     * Set by bindView to the content of the most recently bound node, and read in onPaddingHeight.
     */
    var item: Type13? = null

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView)

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        item = node.content as Type13
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Requires item to be non-null, so bindView must have run first. With paddingTopBottom
        // true, the row gets 14dp on all sides; with false, it gets 14dp left and right and 0 top
        // and bottom.
        holder.itemView.setPadding(SizeUtils.dp2px(14f), SizeUtils.dp2px(if (item!!.paddingTopBottom) 14f else 0f), SizeUtils.dp2px(14f), SizeUtils.dp2px(if (item!!.paddingTopBottom) 14f else 0f))
    }


    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type13
    }
}
