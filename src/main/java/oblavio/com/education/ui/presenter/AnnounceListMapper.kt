/*
 * Maps an announcement list response to StudyAnnounceItem rows, one per entry, keeping their
 * order.
 */
package oblavio.com.education.ui.presenter

import java.util.ArrayList

import oblavio.com.education.api.request.CourseAnnounceListRequest
import oblavio.com.education.model.StudyAnnounceItem

object AnnounceListMapper : (CourseAnnounceListRequest) -> (ArrayList<StudyAnnounceItem>) {
    override fun invoke(response: CourseAnnounceListRequest): ArrayList<StudyAnnounceItem> {
        // A null outer or inner data gives an empty list rather than null.
        return response.data?.let {
            val list = ArrayList<StudyAnnounceItem>()
            it.data?.forEach {
                // Only is_read == 1 counts as read.
                val item = StudyAnnounceItem(it.title, it.is_read == 1, it.create_time, it.content,
                        it.app_h5_url)
                list.add(item)
            }
            return@let list
        } ?: ArrayList<StudyAnnounceItem>()
    }
}
