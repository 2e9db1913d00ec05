/*
 * Binds a Type4 tree node to the item_schedule_type4 row. bindView unwraps the node's ScheduleItem
 * into a cover image, title, teacher, course type, week text and a week progress bar. The item is
 * also kept in a field so that onPaddingHeight can drop the bottom padding when that item has a
 * live entry. As a result, bindView must run before onPaddingHeight on the same binder.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

import oblavio.com.education.R
import oblavio.com.education.model.ScheduleItem
import oblavio.com.education.model.schedule.bean.Type4

class Type4Binder : TreeViewBinder<Type4Binder.ViewHolder>() {
    /**
     * Last item bound by this binder, shared by every row it binds, so the padding follows
     * whichever item was bound most recently.
     */
    var item: ScheduleItem? = null
    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type4
    }

    /**
     * Reads item with !!, so it throws if called before any bindView has set it.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // no bottom padding when the item carries a live entry
        holder.itemView.setPadding(
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f),
            if (item!!.livingItem!=null) 0 else
            SizeUtils.dp2px(14f)
        )
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        item = (node.content as Type4).item
        item!!.apply {
            holder.mTitle.text = title
            holder.mCover.show(imgUrl, arrayOf(110f, 75f))
            holder.mWeek.text = this.progressWeekDes
            holder.mTeacher.text = this.teacher
            holder.mCourseType.text = attribute_name
            // The bar spans totalWeek and fills to currentWeek; for example, totalWeek 16 and
            // currentWeek 4 fill a quarter of it.
            holder.mPb.max = totalWeek
            holder.mPb.progress = currentWeek
        }
    }

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mCover: QMUIRadiusImageView = rootView.findViewById(R.id.iv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mTeacher: TextView = rootView.findViewById(R.id.teacher)
        val mWeek: TextView = rootView.findViewById(R.id.week)
        val mCourseType: TextView = rootView.findViewById(R.id.courseType)
        val mPb: NumberProgressBar = rootView.findViewById(R.id.pb)
    }
}
