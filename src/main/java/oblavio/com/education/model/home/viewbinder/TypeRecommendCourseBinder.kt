/*
 * Binds a TypeCourse node to a recommended-course row with image, title, description, a lifecycle
 * label, a current price and a struck-through earlier price. The current price counts as free when
 * it is exactly "0.00" or empty. Free text is shown only when isShowFree is set, and the earlier
 * price appears only when it is non-zero. When a free price is shown alongside an earlier price,
 * the free text is replaced by the limited-free string, so the two price fields depend on each
 * other within one bindView call.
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

class TypeRecommendCourseBinder : TreeViewBinder<TypeRecommendCourseBinder.ViewHolder>() {

    /**
     * Finds all six child views once per inflated row, including both price labels.
     */
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val iv: ImageView = rootView.findViewById(R.id.iv)
        val title: TextView = rootView.findViewById(R.id.title)
        val detail: TextView = rootView.findViewById(R.id.detail)
        val lifecycle: TextView = rootView.findViewById(R.id.lifecycle)
        val priceAfter: TextView = rootView.findViewById(R.id.priceAfter)
        val priceBefore: TextView = rootView.findViewById(R.id.priceBefore)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_recommend
    }

    override fun provideViewHolder(itemView: View): TypeRecommendCourseBinder.ViewHolder {
        return TypeRecommendCourseBinder.ViewHolder(itemView)
    }

    /**
     * Sets padding of dp(14f) on the sides and half that on top and bottom, rounded down by
     * integer division, overriding any padding set by super.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        val padding = holder.itemView.context.dp(14f)
        holder.itemView.setPadding(padding, padding / 2, padding, padding / 2)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val item = (node.content as TypeCourse).item
        holder.iv.show(item.url, 110f, 75f)
        holder.title.text = item.title
        holder.detail.text = item.content
        // Unlike the empty check in the nation row, this label is never hidden; an empty lifecycle
        // leaves only the course-hour string visible.
        holder.lifecycle.text = "${item.lifecycle}${holder.itemView.context.getString(R.string.tab_home_page_course_hour)}"
        // Only the exact text "0.00" or an empty string count as free. A price of "0" or "0.0"
        // would instead render as "¥0" or "¥0.0".
        val priceAfter: String = if (item.priceAfter == "0.00" || item.priceAfter.isEmpty()) {
            holder.itemView.context.getString(R.string.tab_home_page_course_free)
        } else {
            "¥${item.priceAfter}"
        }
        holder.priceAfter.text = priceAfter
        // Free is detected by comparing the rendered text with the free string. Visibility is set
        // on every branch because rows are recycled and may keep an earlier item's state.
        if (priceAfter == holder.itemView.context.getString(R.string.tab_home_page_course_free)){
            holder.priceAfter.visibility = if (item.isShowFree){
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            holder.priceAfter.visibility = View.VISIBLE
        }
        if (item.priceBefore == "0.00" || item.priceBefore.isEmpty()) {
            holder.priceBefore.visibility = View.GONE
        } else {
            holder.priceBefore.visibility = View.VISIBLE
            // OR-ing in the strike-through flag keeps any paint flags already set on the view.
            holder.priceBefore.paintFlags = holder.priceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.priceBefore.text = "¥${item.priceBefore}"
            // Example: a current price of "0.00", an earlier price of "99.00" and isShowFree true
            // give the limited-free text next to a struck-through "¥99.00". With isShowFree false,
            // the current price is hidden but "¥99.00" still shows.
            if (priceAfter == holder.itemView.context.getString(R.string.tab_home_page_course_free) && item.isShowFree == true) {
                holder.priceAfter.text = holder.itemView.context.getString(R.string.tab_home_page_course_free_limit)
            }
        }
    }
}
