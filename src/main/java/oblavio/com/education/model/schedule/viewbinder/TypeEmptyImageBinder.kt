/*
 * Binds a row whose node holds a TypeEmptyImage into one clickable advertisement image inside a
 * padded container. bindView loads the item's image, then wires a tap that logs "class_table_ad"
 * and opens the h5 url in a web view when that url is non-empty. It also pads the container with a
 * 14-unit dp value on the left, right and bottom, and on the top only when paddingTop is set.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.TypeEmptyImage
import oblavio.com.education.ui.activity.routerWebView
import oblavio.com.education.utils.MobEvent

class TypeEmptyImageBinder : TreeViewBinder<TypeEmptyImageBinder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        /**
         * The !! makes holder creation fail at once if the layout lacks these ids.
         */
        val iv = rootView.findViewById<ImageView>(R.id.iv)!!
        val contain = rootView.findViewById<LinearLayout>(R.id.contain)!!
    }

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val image = node.content as TypeEmptyImage
        val item = image.item
        val iv = holder.iv
        iv.show(item.app_img_url)
        iv.setOnClickListener {
            if (!TextUtils.isEmpty(item.app_h5_url)) {
                MobEvent(holder.itemView.context, "class_table_ad")
                routerWebView(
                        holder.itemView.context,
                        item.app_h5_url,
                        item.title,
                        "true",
                        "false",
                        "class_table_ad_time"
                )
            }
        }
        val dp = holder.contain.context.dp(14f)
        // With paddingTop false the top padding is 0 while the other three sides keep dp, so the
        // image sits flush against the row above.
        holder.contain.setPadding(dp, if (image.paddingTop) dp else 0, dp, dp)
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        // Unlike the sibling binders, this override does not clear padding. The spacing set in
        // bindView is on the inner container, not on itemView.
        super.onPaddingHeight(holder, height)
    }

    override fun getLayoutId(): Int = R.layout.item_schedule_un_login_banner

}
