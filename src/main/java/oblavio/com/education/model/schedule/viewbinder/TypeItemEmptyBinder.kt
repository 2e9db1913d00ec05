/*
 * Binds the placeholder row for a node holding a TypeItemEmepty, choosing the message text and the
 * start button's visibility from showPickerButton. When the flag is set, the button shows with the
 * picker-empty text. Otherwise the button is gone and a generic empty title is shown. A tap on the
 * button logs "class_table_goto" and routes to "HomeMoreActivity". onPaddingHeight clears the
 * row's padding after the base call.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.TypeItemEmepty
import oblavio.com.education.utils.MobEvent

// 可能是添加课表，可能是去首页
class TypeItemEmptyBinder : TreeViewBinder<TypeItemEmptyBinder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mStart = rootView.findViewById<SuperTextView>(R.id.mStart)!!
        val mMessage = rootView.findViewById<TextView>(R.id.message)!!
    }

    override fun provideViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val emepty = node.content as TypeItemEmepty
        // Both branches set the visibility and the text, because holders are recycled; a holder
        // last bound with the flag on would otherwise keep its visible button.
        if (emepty.showPickerButton) {
            holder.mStart.visibility = View.VISIBLE
            holder.mMessage.text = holder.mMessage.context.getString(R.string.course_picker_empty)
        } else {
            holder.mStart.visibility = View.GONE
            holder.mMessage.text = holder.mMessage.context.getString(R.string.empty_view_title)
        }
        // The listener is attached in both cases, but a GONE button cannot be tapped, so it only
        // fires when showPickerButton is true.
        holder.mStart.setOnClickListener {
            MobEvent(it.context, "class_table_goto")
            router(it.context, "HomeMoreActivity")
        }
    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(0, 0, 0, 0)
    }

    override fun getLayoutId(): Int = R.layout.item_course_picker_item_empty

}
