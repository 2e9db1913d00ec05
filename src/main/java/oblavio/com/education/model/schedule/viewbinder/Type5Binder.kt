/*
 * Binds a Type5 tree node to the item_schedule_type5 row, filling the cover image, title, time,
 * teacher and course type from the node's item. Unlike the Type4 and Type7 binders, it keeps no
 * item field. Its onPaddingHeight therefore does not depend on bindView and applies 14 dp on every
 * side.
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
import oblavio.com.education.model.schedule.bean.Type5

class Type5Binder : TreeViewBinder<Type5Binder.ViewHolder>() {
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type5
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Replaces whatever padding the superclass call just set; SizeUtils converts 14 dp to
        // pixels for the current screen density.
        holder.itemView.setPadding(
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f)
        )
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // The cast throws if the node's content is not a Type5, so this binder must only be given
        // Type5 nodes.
        val item = (node.content as Type5).item
        item.apply {
            holder.mTitle.text = title
            holder.mCover.show(imgUrl, arrayOf(110f, 75f))
            holder.mTime.text = time
            holder.mTeacher.text = teacher
            holder.mCourseType.text = attribute_name
        }
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mCover: QMUIRadiusImageView = rootView.findViewById(R.id.iv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mTeacher: TextView = rootView.findViewById(R.id.teacher)
        val mTime: TextView = rootView.findViewById(R.id.time)
        val mCourseType: TextView = rootView.findViewById(R.id.courseType)
    }
}
