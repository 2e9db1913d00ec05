/*
 * Displays a fixed schedule row with no data binding and no padding.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View

import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R

class Type12Binder : TreeViewBinder<Type12Binder.ViewHolder>() {
    /**
     * Holds no view references because nothing in the row changes per node.
     */
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {}

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Left empty because the row's look comes wholly from item_schedule_type12.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {

    }


    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Overrides the base padding with zero on every side.
        holder.itemView.setPadding(0, 0, 0, 0)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type12
    }
}
