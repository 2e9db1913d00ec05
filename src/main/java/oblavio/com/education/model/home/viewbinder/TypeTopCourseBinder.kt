/*
 * Binds a tree-list node holding a TypeCourse to a course row built from item_home_top. bindView
 * copies the image, icon, title, content and hour count into the holder's five views, and
 * onPaddingHeight then sets the row padding.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeCourse

class TypeTopCourseBinder : TreeViewBinder<TypeTopCourseBinder.ViewHolder>() {

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun getLayoutId(): Int = R.layout.item_home_top

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws ClassCastException when the node content is not a TypeCourse.
        val item = (node.content as TypeCourse).item
        holder.iv.show(item.url, arrayOf(110f, 75f))
        holder.topIcon.show(item.hotIcon)
        holder.title.text = item.title
        holder.detail.text = item.content
        // Appends the 学时 suffix after the number, so a lifecycle of 12 shows as "12学时".
        holder.lifecycle.text = "${item.lifecycle}学时"
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        val dp = holder.itemView.context.dp(14f)
        // Vertical padding is half the side padding by integer division, so 43 px sides give 21 px
        // top and bottom.
        holder.itemView.setPadding(dp, dp / 2, dp, dp / 2)
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
        val topIcon: ImageView = rootView.findViewById(R.id.topIcon)
        val title: TextView = rootView.findViewById(R.id.title)
        val detail: TextView = rootView.findViewById(R.id.detail)
        val lifecycle: TextView = rootView.findViewById(R.id.lifecycle)
    }
}
