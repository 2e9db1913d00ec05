/*
 * Shows a single mid-page banner image from a TypeMidBanner node with 14dp padding on every side,
 * and tapping it opens the banner's app_h5_url in a web view.
 */
package oblavio.com.education.model.home.viewbinder

import android.view.View
import android.widget.ImageView
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeMidBanner
import oblavio.com.education.ui.activity.routerWebView

/**
 * @类名 首页中间banner TypeMidBannerBinder
 */
class TypeMidBannerBinder() : TreeViewBinder<TypeMidBannerBinder.ViewHolder>() {
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {

        val item = (node.content as TypeMidBanner).item

        holder.iv.show(item.app_img_url)
        // The listener is set again on each bind, replacing the one from the holder's previous
        // item, so a recycled row opens the URL of the item it now shows.
        holder.iv.setOnClickListener {
            it.context?.let { itContent ->
                routerWebView(itContent, item.app_h5_url)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_mid_banner
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Padding is set after super, so these 14dp values are the ones the row keeps.
        val dp = holder.itemView.context.dp(14f)
        holder.itemView.setPadding(
           dp,dp,dp,dp
        )
    }
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
    }
}
