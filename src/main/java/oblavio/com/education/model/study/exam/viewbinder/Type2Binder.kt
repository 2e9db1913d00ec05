/*
 * Binds Type2 content into a second-level row, copying the title, subtitle and status text and
 * coloring the subtitle through Type2.titleHightColor.
 */
package oblavio.com.education.model.study.exam.viewbinder

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.exam.bean.Type2

class Type2Binder : TreeViewBinder<Type2Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {

        val title: TextView = rootView.findViewById(R.id.title)
        val subTitle: TextView = rootView.findViewById(R.id.subTitle)
        val state: RoundTextView = rootView.findViewById(R.id.state)
        val line: View = rootView.findViewById(R.id.line)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_study_exam_type2
    }


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * All views are set on each call, so a recycled holder shows only the current node. Content
     * other than Type2 makes the cast throw.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.itemView.setPadding(SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(14f), 0)
        val item = node.content as Type2
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        // For example, itemType 1 yields "#fe4141" here, while 0 or 2 yield "#99999E".
        holder.subTitle.setTextColor(item.titleHightColor)
        holder.state.text = item.status
        // The divider is hidden only on a node flagged isLastPosition, leaving no line after that
        // row.
        holder.line.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
    }

}
