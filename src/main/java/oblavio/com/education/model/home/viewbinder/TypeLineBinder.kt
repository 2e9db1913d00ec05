/*
 * Binds a TypeLine node as a separator line whose top margin comes from the node, with all row
 * padding cleared.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.FrameLayout
import com.github.library.utils.ext.dp
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeLine

class TypeLineBinder() : TreeViewBinder<TypeLineBinder.ViewHolder>() {
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {

        val line = holder.line

        line.apply {


            // The cast needs the line's layout params to be FrameLayout.LayoutParams, or it throws
            // ClassCastException; marginTop is converted with dp, so 8 gives 8dp above the line,
            // and assigning layoutParams again applies the new margin.
            layoutParams = (line.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(
                    0, context.dp((node.content as TypeLine).marginTop), 0, 0
                )
            }

        }

    }
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(
            0, 0, 0, 0
        )
    }
    override fun getLayoutId(): Int {
        return R.layout.item_home_line
    }


    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val line: View = rootView.findViewById(R.id.line)
    }
}
