/*
 * Binds third-level rows of the tree list. Inflation, binding and padding work the same way as for
 * the second level, and the title is indented by the height given to onPaddingHeight. The node
 * content must be both a Level3 and a LevelPosition.
 */
package oblavio.com.education.model.study.course.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.course.bean.Level3

class Level3Binder : TreeViewBinder<Level3Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mTitle: TextView = rootView.findViewById(R.id.mTitle)
        val mArrow: ImageView = rootView.findViewById(R.id.arrow)
        val line: View = rootView.findViewById(R.id.line)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.mArrow.rotation = if (node.isExpand) 90F else 0F
        holder.mTitle.text = (node.content as Level3).title
        // The last row keeps the connector's space but hides it; the next line records the bound
        // position on the content.
        holder.line.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
        (node.content as LevelPosition).position = position
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(SizeUtils.dp2px(14F), 0, SizeUtils.dp2px(14F), 0)
        // The title margin is dp2px(8) × (height + 1); for height 2 that is 8dp × 3 = 24dp, which
        // requires a LinearLayout parent for the cast.
        val params = (holder.mTitle.layoutParams as LinearLayout.LayoutParams)
        params.setMargins(SizeUtils.dp2px(8F) * (height + 1), 0, 0, 0)
        // Reassigning the params triggers a new layout pass with the updated margin.
        holder.mTitle.layoutParams = params
    }

    override fun getLayoutId(): Int {
        return R.layout.item_study_course_level3
    }
}
