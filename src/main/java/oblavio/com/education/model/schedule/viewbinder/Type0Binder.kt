/*
 * Renders a tree-list row for nodes whose content is a Type0, showing only the title text with no
 * padding.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView

import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type0

class Type0Binder : TreeViewBinder<Type0Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mTitle: TextView = rootView.findViewById(R.id.title)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast assumes only Type0 nodes are routed to this binder; any other content type
        // throws a ClassCastException.
        val item = node.content as Type0
        holder.mTitle.text = item.title
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Runs after the base call, so the row's padding ends up zero on all four sides whatever
        // height is passed.
        holder.itemView.setPadding(0, 0, 0, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type0
    }
}
