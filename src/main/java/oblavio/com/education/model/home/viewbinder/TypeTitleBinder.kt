/*
 * Binds a TypeTitle node to a section header with an icon, a title and a "more" link. Every
 * header's link routes to "HomeMoreActivity", whatever the node holds.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeTitle

class TypeTitleBinder : TreeViewBinder<TypeTitleBinder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val icon: ImageView = rootView.findViewById(R.id.icon)
        val title: TextView = rootView.findViewById(R.id.title)
        val more: TextView = rootView.findViewById(R.id.more)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_title
    }

    override fun provideViewHolder(itemView: View): TypeTitleBinder.ViewHolder {
        return TypeTitleBinder.ViewHolder(itemView)
    }

    /**
     * Sets only horizontal padding of dp(14f) and clears top and bottom padding.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(holder.itemView.context.dp(14f), 0, holder.itemView.context.dp(14f), 0)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws unless the node holds a TypeTitle. item.icon is passed to
        // setImageResource, so it must be a drawable resource id.
        val item = (node.content as TypeTitle).item
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // The listener takes its context from the clicked view, so the binder never stores a
        // Context.
        holder.more.setOnClickListener {
            it.context.router("HomeMoreActivity")
        }
    }
}
