/*
 * Binds a Type6 tree node to the item_schedule_type6 row, filling the cover image, title, mark,
 * teacher and course type from the node's item. It keeps no state between calls. Its
 * onPaddingHeight therefore sets a fixed 14 dp on all four sides, no matter which item the row
 * shows.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type6

class Type6Binder : TreeViewBinder<Type6Binder.ViewHolder>() {
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type6
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Runs after the superclass call, so these values replace any padding it applied.
        holder.itemView.setPadding(
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f)
        )
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // Throws ClassCastException if the node holds anything other than a Type6; the item is
        // only read here, not stored.
        val item = (node.content as Type6).item
        item.apply {
            holder.mTitle.text = title
            holder.mCover.show(imgUrl, arrayOf(110f, 75f))
            // The mark text is shown exactly as the item holds it, with no formatting.
            holder.mMark.text = mark
            holder.mTeacher.text = teacher
            holder.mCourseType.text = attribute_name
        }
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mCover: QMUIRadiusImageView = rootView.findViewById(R.id.iv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mTeacher: TextView = rootView.findViewById(R.id.teacher)
        val mMark: TextView = rootView.findViewById(R.id.mark)
        val mCourseType: TextView = rootView.findViewById(R.id.courseType)
    }
}
