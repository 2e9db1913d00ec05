/*
 * Binds a TypeCourseLine row to its divider view. The view's start margin comes from the node's
 * marginStart converted with dp. After the base padding is applied, the row gets 5 dp of padding
 * above and below.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.FrameLayout

import com.github.library.utils.ext.dp
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeCourseLine

class TypeCourseLineBinder : TreeViewBinder<TypeCourseLineBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val dp = holder.line.context.dp((node.content as TypeCourseLine).marginStart)

        // The existing params are cast to FrameLayout.LayoutParams, so the line's parent must be a
        // FrameLayout. Top, end and bottom margins are set to zero, and reassigning the params
        // makes the view lay out again.
        holder.line.layoutParams = (holder.line.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(dp, 0, 0, 0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_course_line
    }

    public override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // This padding replaces the padding from super, which runs first. Left and right padding
        // become zero.
        holder.itemView.apply {
            val pHeight = context.dp(5f)
            setPadding(0, pHeight, 0, pHeight)
        }
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val line: View = rootView.findViewById(R.id.line)

    }

}
