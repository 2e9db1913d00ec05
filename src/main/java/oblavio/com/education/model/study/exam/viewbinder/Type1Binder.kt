/*
 * Binds Type1 content into the top-level row. It sets the title, turns an arrow by expansion
 * state, and hides the upper and lower connector views at the first and last positions.
 */
package oblavio.com.education.model.study.exam.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.exam.bean.Type1

class Type1Binder : TreeViewBinder<Type1Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {

        val mTopLine: View = rootView.findViewById(R.id.mTopLine)
        val mBottomLine: View = rootView.findViewById(R.id.line)
        val mTitle: TextView = rootView.findViewById(R.id.mTitle)
        val mArrow: ImageView = rootView.findViewById(R.id.arrow)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_study_exam_type1
    }


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Every attribute is reset on each bind, so a reused holder keeps nothing from a previous
     * node. Casting content to Type1 throws if the node holds another type.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // Expanded nodes turn the arrow 90 degrees; collapsed ones leave it at 0.
        holder.mArrow.rotation = if (node.isExpand) 90f else 0f
        holder.itemView.setPadding(SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(14f), 0)
        holder.mTitle.text = (node.content as Type1).title

        holder.mTopLine.visibility = if ((node.content as LevelPosition).isFirstPosition) View.INVISIBLE else View.VISIBLE
        holder.mBottomLine.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
    }

}
