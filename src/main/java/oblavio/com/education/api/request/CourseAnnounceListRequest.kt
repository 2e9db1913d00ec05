/*
 * Defines the data type that CourseAnnounceListRequest passes to BaseRequest: a page of course
 * announcements plus paging counters.
 */
package oblavio.com.education.api.request

class CourseAnnounceListRequest : BaseRequest<CourseAnnounceListRequest.Data>() {
    data class Data(
            val data: List<SubData>,
            val page: Page,
    )

    data class SubData(
            val id: Int,
            val title: String,
            val content: String,
            val course_id: String,
            val create_time: String,
            val start_time: String,
            val is_read: Int,
            val app_h5_url: String?
    )

    /**
     * Has the same fields as the Page type in CommonProblemRequest but is a separate type.
     */
    data class Page(
            val start: Int,
            val end: Int,
            val pages: Int,
            val total: Int,
            val size: Int,
            val cur: Int,
    )
}
