/*
 * Binds a static row from the item_schedule_type9 layout. bindView reads nothing from the node,
 * and onPaddingHeight clears the row's padding after the base call.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R

class Type9Binder : TreeViewBinder<Type9Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView)

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(0, 0, 0, 0)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
    }

    override fun getLayoutId(): Int = R.layout.item_schedule_type9

}
