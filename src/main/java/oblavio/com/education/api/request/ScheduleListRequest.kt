/*
 * Describes the payload of a schedule-list request: BaseRequest is typed with
 * ScheduleListRequestData, which pairs a list of Data entries with one Page record. The nested
 * classes only hold values and have no behaviour of their own.
 */
package oblavio.com.education.api.request

class ScheduleListRequest: BaseRequest<ScheduleListRequest.ScheduleListRequestData>() {
    data class ScheduleListRequestData(
        val data: List<Data>,
        val page: Page
    )

    /**
     * Most fields are Strings, even numeric-looking ones; cover_img is the only nullable field, so
     * every other value must be present.
     */
    data class Data(
        val id: Int,
        val parent: Int,
        val name: String,
        val uc_credit: String,
        val is_pay: String,
        val student_num: String,
        val start_time: String,
        val end_time: String,
        val status: String,
        val online: String,
        val parent_name: String,
        val org_name: String,
        val uname: String,
        val teacher_title: String,
        val cover_img: String?,
        val weeks: String,
        val test_uncommit_cnt: Int,
        val homework_uncommit_cnt: Int,
        val exam_score: String,
        val pay_status: Int,
        val followed: Int,
        val app_h5_url: String,
        val course_live: Int,
        val isPublicClass: Boolean,
        val attribute_name: String
    )

    /**
     * Paging values for the Data list; all six fields are non-null Ints.
     */
    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )
}
