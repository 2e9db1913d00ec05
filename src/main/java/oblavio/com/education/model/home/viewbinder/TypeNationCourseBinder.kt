/*
 * Binds a tree node that holds a TypeCourse to one course row, showing its image, title,
 * description and an optional lifecycle label. ViewHolder looks up the row's views once,
 * onPaddingHeight sets the row's padding, and bindView fills the views from the node's item.
 */
package oblavio.com.education.model.home.viewbinder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeCourse

class TypeNationCourseBinder : TreeViewBinder<TypeNationCourseBinder.ViewHolder>() {

    /**
     * Resolves the four child views once per inflated row, so bindView only assigns values and
     * never searches the view tree.
     */
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
        val title: TextView = rootView.findViewById(R.id.title)
        val detail: TextView = rootView.findViewById(R.id.detail)
        val lifecycle: TextView = rootView.findViewById(R.id.lifecycle)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_nation
    }

    override fun provideViewHolder(itemView: View): TypeNationCourseBinder.ViewHolder {
        return TypeNationCourseBinder.ViewHolder(itemView)
    }

    /**
     * Horizontal padding is the full value returned by dp(14f) and vertical padding is half of it;
     * integer division rounds down, so a value of 29 gives 14 on top and bottom. It runs after
     * super, so these values replace whatever padding the base call set.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        val padding = holder.itemView.context.dp(14f)
        holder.itemView.setPadding(padding, padding / 2, padding, padding / 2)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws ClassCastException unless the node content is a TypeCourse, so this
        // binder must only receive nodes built that way.
        val item = (node.content as TypeCourse).item

        holder.iv.show(item.url, 110f, 75f)
        holder.title.text = item.title
        holder.detail.text = item.content
        // A null or empty lifecycle hides the label with GONE so it takes no space. Otherwise the
        // label shows the value followed by a fixed suffix. VISIBLE is set explicitly because a
        // recycled holder may still be hidden from an earlier item.
        if (TextUtils.isEmpty(item.lifecycle)) {
            holder.lifecycle.visibility = View.GONE
        } else {
            holder.lifecycle.visibility = View.VISIBLE
            holder.lifecycle.text = "${item.lifecycle}学时"
        }
    }
}
