/*
 * Binds a TypeLine row: it only sets horizontal padding and hides its line view when the node is
 * flagged isLastPosition.
 */
package oblavio.com.education.model.study.exam.viewbinder

import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition

class TypeLineBinder : TreeViewBinder<TypeLineBinder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val line: View = rootView.findViewById(R.id.line)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_study_exam_line
    }


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Content is cast only to LevelPosition, so any node whose content extends it binds here.
     * Padding is reapplied on each call at 14dp left and right, converted to pixels by SizeUtils.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.itemView.setPadding(SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(14f), 0)
        holder.line.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
    }

}
