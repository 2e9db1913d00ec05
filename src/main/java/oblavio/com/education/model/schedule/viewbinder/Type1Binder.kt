/*
 * Renders the schedule filter row: a title plus a selector label taken from the Type1 content.
 * Tapping the selector opens a list popup with three course states, built on the first tap and
 * reused afterwards. Picking an entry dismisses the popup and sends an event under
 * Schedule_Credit_Seclect carrying learn, nostart or finish. The popup reads the context saved by
 * the latest bindView, so bindView must run before any tap.
 */
package oblavio.com.education.model.schedule.viewbinder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.widget.java.treelist.TreeNode
import com.github.library.widget.java.treelist.TreeViewBinder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup

import oblavio.com.education.R
import oblavio.com.education.model.schedule.bean.Type1
import oblavio.com.education.ui.base.QMUIPopupExt
import oblavio.com.education.ui.widget.MyAdapter
import oblavio.com.education.utils.Schedule_Credit_Seclect

/**
 * @description: 课表筛选
 **/
class Type1Binder : TreeViewBinder<Type1Binder.ViewHolder>() {
    class ViewHolder(rootView: View) : TreeViewBinder.ViewHolder(rootView) {
        val mTitle: TextView = rootView.findViewById(R.id.title)
        val mCourseSel: TextView = rootView.findViewById(R.id.courseSel)
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Captured on each bind; initListPopupIfNeed relies on it being non-null.
     */
    var context: Context? = null

    override fun bindView(holder: ViewHolder, position: Int, node: TreeNode<*>) {
        context = holder.itemView.context
        val item = node.content as Type1
        holder.mTitle.text = item.title
        holder.mCourseSel.text = item.type
        holder.mCourseSel.setOnClickListener {
            initListPopupIfNeed(it)
        }
    }

    /**
     * Created lazily and kept for the binder's lifetime, so later taps reuse the same popup with
     * the strings it was built with.
     */
    private var mListPopup: QMUIPopup? = null

    private fun initListPopupIfNeed(v: View) {
        if (mListPopup == null) {
            // Order matters, because the list index passed to the click callback maps directly to
            // the event code below.
            val listItems: List<String> = listOf(context!!.getString(R.string.main_schedule_course_start),
                    context!!.getString(R.string.main_schedule_course_wait),
                    context!!.getString(R.string.main_schedule_course_end))
            val adapter = MyAdapter(context, listItems)
            mListPopup = QMUIPopupExt.listPopup(
                    context!!,
                    QMUIDisplayHelper.dp2px(context, 150), QMUIDisplayHelper.dp2px(context, 200), adapter
            ) { view, view1, i, l ->
                mListPopup!!.dismiss()
                // Indexes 0, 1 and 2 map to learn, nostart and finish; any other index falls back
                // to learn.
                val eventCode = when (i) {
                    0 -> {
                        "learn"
                    }
                    1 -> {
                        "nostart"
                    }

                    2 -> {
                        "finish"
                    }
                    else -> "learn"
                }
                // The binder itself is passed as the event source.
                sendEvent(this, Event.obtain(Schedule_Credit_Seclect, eventCode))
            }.apply {
                offsetYIfTop(SizeUtils.dp2px(10f))
            }
            mListPopup?.preferredDirection(0)
        }
        // Applied on every tap, not only at creation, before the popup is shown anchored to the
        // tapped selector.
        mListPopup?.animStyle(2)
        mListPopup?.show(v)


    }

    override fun onPaddingHeight(holder: ViewHolder, height: Int) {
        super.onPaddingHeight(holder, height)
        holder.itemView.setPadding(0, 0, 0, 0)

    }

    override fun getLayoutId(): Int {
        return R.layout.item_schedule_type1
    }
}
