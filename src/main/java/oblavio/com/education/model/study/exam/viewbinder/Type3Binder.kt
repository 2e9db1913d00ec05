/*
 * Binds Type3 content into a third-level row: its texts, an optional subtitle, an action button
 * whose label and colors come from operateType, and a badge shown when each is true that toasts a
 * tip on click.
 */
package oblavio.com.education.model.study.exam.viewbinder

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.flyco.roundview.RoundTextView
import com.github.library.utils.ext.toast
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.study.LevelPosition
import oblavio.com.education.model.study.exam.bean.Type3

class Type3Binder : TreeViewBinder<Type3Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {

        val title: TextView = rootView.findViewById(R.id.title)
        val subTitle: TextView = rootView.findViewById(R.id.subTitle)
        val score: TextView = rootView.findViewById(R.id.score)
        val state: RoundTextView = rootView.findViewById(R.id.state)
        val each_rtv: RoundTextView = rootView.findViewById(R.id.each_rtv)
        val view_rtv: RoundTextView = rootView.findViewById(R.id.view_rtv)
        val line: View = rootView.findViewById(R.id.line)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_study_exam_type3
    }


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.itemView.setPadding(SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(14f), 0)
        val item = node.content as Type3
        holder.title.text = item.title

        // With showSubTitle false the subtitle is GONE, so it takes no space, though its text and
        // color are still set below.
        holder.subTitle.visibility = if (item.showSubTitle) View.VISIBLE else View.GONE

        holder.subTitle.text = item.subTitle
        holder.subTitle.setTextColor(item.titleHightColor)
        holder.score.text = item.score
        holder.state.text = item.status

        // Only operateType 8 (Type3.none) hides the button.
        holder.view_rtv.visibility = if (item.operateType != Type3.none) View.VISIBLE else View.GONE
        // Values without a branch, including 8 and 0 to 3, fall to the work label; e.g.
        // operateType 2 shows my_study_exam_work.
        holder.view_rtv.text = holder.itemView.context.getString(when (item.operateType) {
            Type3.workNoStart -> R.string.my_study_exam_work_noStart
            Type3.work -> R.string.my_study_exam_work
            Type3.exam -> R.string.my_study_exam_exam
            Type3.each -> R.string.my_study_exam_each
            Type3.view -> R.string.my_study_exam_check
            else -> R.string.my_study_exam_work
        })
        // Colors are set in every branch, so a recycled button keeps none from a prior row. Values
        // 4 or 5 use colorPrimary for stroke and text, 9 uses a fixed pair of values, and every
        // other value, such as 6 or 7, uses "#00c000".
        if (item.operateType == Type3.work || item.operateType == Type3.exam) {
            holder.view_rtv.delegate.setStrokeColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
            holder.view_rtv.setTextColor(holder.itemView.context.resources.getColor(R.color.colorPrimary))
        } else if (item.operateType == Type3.workNoStart) {
            holder.view_rtv.delegate.setStrokeColor(Color.parseColor("#f2f5f6"))
            holder.view_rtv.setTextColor(Color.parseColor("#8e8e93"))
        } else {
            holder.view_rtv.delegate.setStrokeColor(Color.parseColor("#00c000"))
            holder.view_rtv.setTextColor(Color.parseColor("#00c000"))
        }


        holder.each_rtv.visibility = if (item.each) View.VISIBLE else View.GONE
        // The listener is attached on every bind, replacing the previous one, whether or not the
        // badge is visible.
        holder.each_rtv.setOnClickListener {
            holder.itemView.context.toast(holder.itemView.context.getString(R.string.study_exam_each_tip))
        }

        // node.content is the same object as item, read here through LevelPosition for its
        // isLastPosition flag.
        holder.line.visibility = if ((node.content as LevelPosition).isLastPosition) View.INVISIBLE else View.VISIBLE
    }

}
