package oblavio.com.education.model.schedule.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.library.utils.ext.show
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type2

/**
 * @description: 课表分组标题 (a foldable group: its title over a background, and an arrow that
 * turns when the group opens or closes)
 **/
class Type2Binder : TreeViewBinder<Type2Binder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mBg: ImageView = rootView.findViewById(R.id.bgIv)
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mArrow: ImageView = rootView.findViewById(R.id.arrow)

        /** The arrow points down while the group is open, sideways while it is closed. */
        fun toggleRotateArrow(isExpand: Boolean) {
            mArrow.animate().rotation(if (isExpand) 90f else 0f).setDuration(200).start()
        }
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        val item = node.content as Type2
        holder.mTitle.text = item.title
        // The background is a drawable resource or an image address.
        when (val bg = item.bg) {
            is Int -> holder.mBg.setImageResource(bg)
            is String -> holder.mBg.show(bg)
        }
        holder.mArrow.rotation = if (node.isExpand) 90f else 0f
    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type2
    }
}
