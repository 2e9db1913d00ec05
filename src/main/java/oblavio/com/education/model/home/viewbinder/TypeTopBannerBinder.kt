/*
 * Binds a tree-list node holding a TypeTopBanner to a single-image row. The library builds the
 * holder from item_home_top_banner, bindView fills it, and onPaddingHeight then sets the row
 * padding.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.ImageView

import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeTopBanner
import oblavio.com.education.ui.activity.routerWebView

class TypeTopBannerBinder : TreeViewBinder<TypeTopBannerBinder.ViewHolder>() {


    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun getLayoutId(): Int = R.layout.item_home_top_banner

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws ClassCastException if this binder is given a node whose content is not a
        // TypeTopBanner.
        val item = (node.content as TypeTopBanner).item
        holder.iv.show(item.app_img_url)
        // Each bind replaces the previous listener, so a recycled row opens the URL of the item it
        // now shows.
        holder.iv.setOnClickListener {
            it.context?.routerWebView(item.app_h5_url)
        }
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        val dp = holder.itemView.context.dp(14f)
        // The same pixel value goes on all four sides, set after super so it is the last padding
        // applied here.
        holder.itemView.setPadding(dp, dp, dp, dp)
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
    }
}
