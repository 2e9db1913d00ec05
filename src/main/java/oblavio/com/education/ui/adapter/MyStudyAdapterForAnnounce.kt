/*
 * Lists study announcements and marks unread ones with a dot drawable before the title text, then
 * binds the item.
 */
package oblavio.com.education.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat

import oblavio.com.education.R
import oblavio.com.education.model.StudyAnnounceItem

class MyStudyAdapterForAnnounce : CommonListAdapter<StudyAnnounceItem>(R.layout.item_study_announcement) {

    override fun convert(helper: BindHolder, item: StudyAnnounceItem) {
        val baseBinding = helper.dataBinding
        //未读公告在标题前显示圆点
        val tvTitle = helper.getView<TextView>(R.id.title)
        // Read items get null rather than being skipped, which clears a dot left on a recycled row
        // by an unread item; the drawable's own size is used as its bounds.
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.isRead) {
                null
            } else {
                ContextCompat.getDrawable(context, R.drawable.bg_about_point)
            }, null, null, null
        )
        baseBinding?.setVariable(5, item)
        baseBinding?.tryExecutePendingBindings()
    }

}
