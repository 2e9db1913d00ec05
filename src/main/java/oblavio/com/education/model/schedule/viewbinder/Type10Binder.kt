/*
 * Shows the empty-schedule row. When the Type10 content asks for it, a button invites the user to
 * pick courses; otherwise only a generic empty message appears. Tapping the button records an
 * analytics event and routes to HomeMoreActivity.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView

import com.coorchice.library.SuperTextView
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type10
import oblavio.com.education.utils.MobEvent

/**
 * @description: 空布局-进入课表选择课程
 **/
class Type10Binder : TreeViewBinder<Type10Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mStart: SuperTextView = rootView.findViewById(R.id.mStart)
        val mMessage: TextView = rootView.findViewById(R.id.message)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val item = node.content as Type10
        // showPickerButton drives both the button visibility and the message text, so the two
        // always agree: true shows the button with course_picker_empty, and false hides it and
        // shows empty_view_title.
        holder.mStart.visibility = if (item.showPickerButton) View.VISIBLE else View.GONE
        holder.mMessage.text = holder.mMessage.context.getString(if (item.showPickerButton) R.string.course_picker_empty else R.string.empty_view_title)
        // The listener is set on every bind, replacing the previous one on a recycled holder. It
        // uses the clicked view's context for both the event and the navigation.
        holder.mStart.setOnClickListener {
            MobEvent(it.context, "class_table_goto")
            it.context.router("HomeMoreActivity")
        }
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        // Zeroes all padding after the base call so the empty row sits flush.
        holder.itemView.setPadding(0, 0, 0, 0)
    }


    override fun getLayoutId(): Int {
        return R.layout.item_course_picker_empty
    }
}
