/*
 * Fills a course row in a tree list from a TypeCourse node with its cover image, title, content
 * text, study hours and a current and old price pair. The tree list builds holders through
 * provideViewHolder using the layout from getLayoutId, then calls bindView for each node, and
 * onPaddingHeight sets the row's padding.
 */
package oblavio.com.education.model.home.viewbinder

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.library.utils.ext.dp
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.home.bean.TypeCourse

class TypeFreeGoodCourseBinder : TreeViewBinder<TypeFreeGoodCourseBinder.ViewHolder>() {


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val item = (node.content as TypeCourse).item
        holder.iv.show(item.url, 110f, 75f)
        holder.title.text = item.title
        holder.detail.text = item.content
        holder.lifecycle.text = "${item.lifecycle}学时"
        // A priceAfter of "0.00", null or empty shows the free label; any other value gets a ¥
        // prefix, so "49.00" becomes "¥49.00".
        val  s= if(item.priceAfter!= "0.00"&& !item.priceAfter.isNullOrEmpty()){
            "¥${item.priceAfter}"
        }else{
            holder.itemView.context.getString(R.string.tab_home_page_course_free)
        }
        holder.priceAfter.text =s


        // The old price is shown struck through only when it is a real amount; with priceAfter
        // "0.00" and priceBefore "99.00" the row shows ¥99.00 crossed out and the limited-free
        // label in place of the plain free label.
        if (item.priceBefore != "0.00" && !item.priceBefore.isNullOrEmpty()) {
            holder.priceBefore.visibility = View.VISIBLE
            holder.priceBefore.paintFlags= holder.priceBefore.paintFlags or  Paint.STRIKE_THRU_TEXT_FLAG
            holder.priceBefore.text = "¥${item.priceBefore}"
            // s equals the free label only when the branch above chose it, so this comparison
            // detects a free current price.
            if ( s== holder.itemView.context.getString(R.string.tab_home_page_course_free)){
                holder.priceAfter.text=holder.itemView.context.getString( R.string.tab_home_page_course_free_limit)

            }
        } else {
            holder.priceBefore.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_free_course
    }


    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)

        // Horizontal padding is 14dp and vertical padding is half of it, divided as an integer
        // pixel count, so 42 px gives 21 px.
        val dp = holder.itemView.context.dp(14f)
        holder.itemView.setPadding(dp, dp / 2, dp, dp / 2)
    }


    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
        val title: TextView = rootView.findViewById(R.id.title)
        val detail: TextView = rootView.findViewById(R.id.detail)
        val lifecycle: TextView = rootView.findViewById(R.id.lifecycle)
        val priceAfter: TextView = rootView.findViewById(R.id.priceAfter)
        val priceBefore: TextView = rootView.findViewById(R.id.priceBefore)
    }
}
