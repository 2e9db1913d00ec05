/*
 * Binds the sort bar row and wires its four labels to the FreeGoodFragment passed in. The "more"
 * label opens the fragment's search dialog. The recommend, hot and update labels call refreshList
 * with the sort keys "", "student_num" and "new". refreshList's callback receives a View, which
 * changeTvState uses to colour the matching option, so the highlight follows whatever view the
 * fragment hands back. The node's content is not used.
 */
package oblavio.com.education.model.home.viewbinder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.github.library.utils.ext.dp
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import oblavio.com.education.R
import oblavio.com.education.ui.fragment.FreeGoodFragment

/**
 * The constructor parameter named context is a fragment, not an Android Context; it is kept so the
 * click listeners can call into it.
 */
class TypeSelectBinder(val context: FreeGoodFragment) : TreeViewBinder<TypeSelectBinder.ViewHolder>() {

    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val more: TextView = rootView.findViewById(R.id.more)
        val hot: TextView = rootView.findViewById(R.id.hot)
        val update: TextView = rootView.findViewById(R.id.update)
        val recommend: TextView = rootView.findViewById(R.id.recommend)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_select
    }

    override fun provideViewHolder(itemView: View): TypeSelectBinder.ViewHolder {
        return TypeSelectBinder.ViewHolder(itemView)
    }

    /**
     * Only horizontal padding of dp(14f) is set; top and bottom padding are zero.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(holder.itemView.context.dp(14f), 0, holder.itemView.context.dp(14f), 0)
    }

    /**
     * Every bind replaces the four click listeners, so a recycled row only calls the current
     * fragment reference.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        holder.more.setOnClickListener {
            // Passes 0 and the "more" view itself to searchDialog.
            context.searchDialog(0, holder.more)
        }
        holder.recommend.setOnClickListener {
            context.refreshList("") {
                changeTvState(holder, it)
            }
        }
        holder.hot.setOnClickListener {
            context.refreshList("student_num") {
                changeTvState(holder, it)
            }
        }
        holder.update.setOnClickListener {
            context.refreshList("new") {
                changeTvState(holder, it)
            }
        }
    }

    /**
     * Gives the label whose id matches v the first colour and the other two the second colour. Any
     * other id, including that of "more", leaves all three colours unchanged. The colours are
     * parsed again on every call.
     */
    fun changeTvState(holder: ViewHolder, v: View) {
        when (v.id) {
            R.id.recommend -> {
                holder.recommend.setTextColor(Color.parseColor("#0B99FF"))
                holder.hot.setTextColor(Color.parseColor("#8E8E93"))
                holder.update.setTextColor(Color.parseColor("#8E8E93"))
            }

            R.id.hot -> {
                holder.recommend.setTextColor(Color.parseColor("#8E8E93"))
                holder.hot.setTextColor(Color.parseColor("#0B99FF"))
                holder.update.setTextColor(Color.parseColor("#8E8E93"))
            }

            R.id.update -> {
                holder.recommend.setTextColor(Color.parseColor("#8E8E93"))
                holder.hot.setTextColor(Color.parseColor("#8E8E93"))
                holder.update.setTextColor(Color.parseColor("#0B99FF"))
            }
        }
    }
}
