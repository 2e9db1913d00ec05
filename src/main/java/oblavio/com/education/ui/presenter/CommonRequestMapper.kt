/*
 * Maps a cached schedule-list reply into ScheduleItem rows for one course mode, picked by the type
 * string given at construction. Each record becomes an item whose extra text is a string resource
 * from the presenter's context, formatted with the start time, the week progress or the exam
 * score. The finished list is emitted as a one-value Observable, the shape a flatMap function
 * returns.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.rx_cache2.Reply

import oblavio.com.education.R
import oblavio.com.education.api.request.ScheduleListRequest
import oblavio.com.education.model.ScheduleItem

class CommonRequestMapper(type: String, presenter: ScheduleFragmentPresenter) : (Reply<ScheduleListRequest>) -> ObservableSource<out ArrayList<ScheduleItem>>{

    val type = type
    val presenter = presenter

    override fun invoke(t: Reply<ScheduleListRequest>): ObservableSource<out ArrayList<ScheduleItem>> {

        var list = ArrayList<ScheduleItem>()

        // When the inner data is null the list stays empty, and that empty list is still emitted.
        if (t.data.data != null) {

            val scheduleListRequestData = t.data.data!!

            scheduleListRequestData.data.forEach {

                // A type other than nostart, learn or finish matches no branch, so every record is
                // skipped and the list stays empty.
                when (type) {

                    "nostart" -> {

                        val id = it.id
                        val image = it.cover_img
                        val title = it.parent_name
                        val desc = "${it.uname}/${it.org_name}"
                        val extra = presenter.requireContext().getString(R.string.main_schedule_course_time).format(it.start_time)
                        val startTime = it.online
                        var url = it.app_h5_url
                        val item = ScheduleItem(id, image, title, desc, extra, startTime, url)
                        list.add(item)

                    }

                    "learn" -> {

                        // weeks is split on "/", so "3/12" gives progress 3 and max 12; a value
                        // without a slash fails at get(1), and a non-numeric part fails in toInt.
                        val progress = it.weeks.split("/").get(0).toInt()
                        val max = it.weeks.split("/").get(1).toInt()
                        val id = it.id
                        val image = it.cover_img
                        val title = it.parent_name
                        val desc = "${it.uname}/${it.org_name}"
                        val extra = presenter.requireContext().getString(R.string.main_schedule_course_progress).format(progress,max)
                        val startTime = it.online
                        var url = it.app_h5_url
                        // The learn branch uses the constructor that also takes progress and max.
                        val item = ScheduleItem(id, image, title, desc, progress, max,  extra, startTime, url)
                        list.add(item)

                    }

                    "finish" -> {

                        val id = it.id
                        val image = it.cover_img
                        val title = it.parent_name
                        val desc = "${it.uname}/${it.org_name}"
                        val extra = presenter.requireContext().getString(R.string.main_schedule_course_mark).format(it.exam_score)
                        // Finished items get an empty end time and use the eight-argument
                        // constructor.
                        val endTime = ""
                        val startTime = it.online
                        var url = it.app_h5_url
                        val item = ScheduleItem(id, image, title, desc, extra, endTime, startTime, url)
                        list.add(item)

                    }


                }

            }

        }

        return Observable.just(list)
    }

}
