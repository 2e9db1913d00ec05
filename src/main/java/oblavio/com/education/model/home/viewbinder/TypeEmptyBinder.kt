/*
 * Binds the empty placeholder row. There is no data to bind, so the binder only adds 50 dp of top
 * padding, replacing the padding the base class set.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View

import com.github.library.utils.ext.dp
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R

class TypeEmptyBinder : TreeViewBinder<TypeEmptyBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Intentionally empty, because the placeholder layout shows fixed content and the node holds
     * no data.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
    }

    override fun getLayoutId(): Int {
        return R.layout.item_free_course_picker_empty
    }

    public override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Only the top padding is non-zero. The left, right and bottom padding are all set to
        // zero.
        holder.itemView.setPadding(0, holder.itemView.context.dp(50f), 0, 0)
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView)

}
