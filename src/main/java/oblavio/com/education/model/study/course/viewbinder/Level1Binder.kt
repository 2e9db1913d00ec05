/*
 * Binds first-level rows of a tree list built on TreeViewBinder. The library takes the row layout
 * from getLayoutId and wraps each inflated row with provideViewHolder. It then calls bindView for
 * each position and onPaddingHeight with the node's height. The node content must be both a Level1
 * and a LevelPosition, because bindView casts it to each type.
 */
package oblavio.com.education.model.study.course.viewbinder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.course.bean.Level1

class Level1Binder : TreeViewBinder<Level1Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mTopLine: View = rootView.findViewById(R.id.mTopLine)
        val mBottomLine: View = rootView.findViewById(R.id.line)
        val mTitle: TextView = rootView.findViewById(R.id.mTitle)
        val mArrow: ImageView = rootView.findViewById(R.id.arrow)
        val payLayout: FrameLayout = rootView.findViewById(R.id.payLayout)
        val tryView: RoundTextView = rootView.findViewById(R.id.tryView)
        val lockIv: ImageView = rootView.findViewById(R.id.lockIv)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The arrow sits at 0 degrees when the node is collapsed and turns 90 degrees when it is
        // expanded, so rebinding after a toggle shows the new state.
        holder.mArrow.rotation = if (node.isExpand) 90F else 0F
        val model = node.content as Level1
        holder.mTitle.text = model.title
        // INVISIBLE rather than GONE keeps the connector's space, so rows stay aligned whether or
        // not the first or last row hides its line.
        holder.mTopLine.visibility = if ((node.content as LevelPosition).isFirstPosition) View.INVISIBLE else View.VISIBLE
        holder.mBottomLine.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
        (node.content as LevelPosition).position = position
        // The line after the bottom connector stores the bound position on the content, so the
        // content reflects the row it was last bound to.
        holder.payLayout.visibility = if (model.coursePay) View.VISIBLE else View.GONE
        holder.tryView.visibility = if (model.isTryView) View.VISIBLE else View.GONE
        // The try label and the lock icon are exclusive: exactly one of them shows, chosen by
        // isTryView.
        holder.lockIv.visibility = if (model.isTryView) View.GONE else View.VISIBLE
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // This runs after super, so these 14dp side paddings are the ones left on the row; this
        // level does not use height to indent.
        holder.itemView.setPadding(SizeUtils.dp2px(14F), 0, SizeUtils.dp2px(14F), 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_study_course_level1
    }
}
