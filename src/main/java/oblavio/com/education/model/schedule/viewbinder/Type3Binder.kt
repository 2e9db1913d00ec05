/*
 * Binds a course row of the schedule tree. provideViewHolder makes a holder that looks up the
 * cover, title and teacher views once per row view. bindView then fills them from the Type3 node's
 * item on each bind.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type3

/**
 * @description: 课表课程 (a course of the schedule: cover, title and teacher)
 **/
class Type3Binder : TreeViewBinder<Type3Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mCover: QMUIRadiusImageView = rootView.findViewById(R.id.iv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mContent: TextView = rootView.findViewById(R.id.content)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws if the node holds anything but Type3, so this binder must be paired only
        // with Type3 nodes.
        val item = (node.content as Type3).item
        holder.mTitle.text = item.title
        holder.mContent.text = item.teacher
        // The same cover size as the other schedule rows.
        holder.mCover.show(item.imgUrl, arrayOf(110f, 75f))
    }

    /**
     * Must be the layout that has the iv, title and content ids the holder looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type3
    }
}
