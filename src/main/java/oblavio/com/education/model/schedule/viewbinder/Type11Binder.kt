/*
 * Shows the logged-out state row in the schedule list, whose only action sends the user to sign
 * in.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.view.View

import com.coorchice.library.SuperTextView
import com.github.library.utils.ext.router
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder

import oblavio.com.education.R
import oblavio.com.education.utils.MobEvent

class Type11Binder : TreeViewBinder<Type11Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mStart: SuperTextView = rootView.findViewById(R.id.mStart)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * No node content is read, so the row is static apart from the click handler.
     */
    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        // Records the class_table_signin event before routing to LoginActivity, using the button's
        // own context for both.
        holder.mStart.setOnClickListener {
            MobEvent(holder.mStart.context, "class_table_signin")
            holder.mStart.context.router("LoginActivity")
        }
    }

    /**
     * Unlike the sibling binders, this keeps whatever padding the base call applies instead of
     * zeroing it.
     */
    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_state_view_logout
    }
}
