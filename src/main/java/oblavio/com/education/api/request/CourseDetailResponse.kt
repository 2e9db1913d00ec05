/*
 * Models the course-detail result: CourseDetailResponse fixes BaseRequest's type parameter to
 * CourseDetailData, which pairs one Course with its list of Cycle entries.
 */
package oblavio.com.education.api.request

//课程详情
class CourseDetailResponse : BaseRequest<CourseDetailResponse.CourseDetailData>() {

    /**
     * Both properties are non-null without defaults, so a course and a cycle list must be
     * supplied; the list may be empty.
     */
    data class CourseDetailData(
        val course: Course,
        val cycle: List<Cycle>
    )

    /**
     * Counts such as cycle_num, pass_cycle_num and student_num are Strings, while ids and
     * follow_cnt are Int, so the counts need parsing before arithmetic.
     */
    data class Course(
        val id: Int,
        val is_delete: String,
        val uid: Int,
        val org_id: String,
        val cycle_num: String,
        val pass_cycle_num: String,
        val learn_cycle_num: String,
        val student_num: String,
        val name: String,
        val teaching_language: String,
        val cover_img: String,
        val intro_video: String,
        val intro: String,
        val teaching_objective: String,
        val teaching_method: String,
        val teaching_material: String,
        val follow_status: Boolean,
        val follow_cnt: Int,
        val teacher_name: String,
        val teacher_title: String,
        val teacher_org_id: Int,
        val teacher_org_name: String,
        val org_domain: String,
        val learn_cycle_id: Int
    )
    /**
     * Times, status, payment and credit values are all Strings, so callers interpret them
     * themselves.
     */
    data class Cycle(
        val id: Int,
        val name: String,
        val start_time: String,
        val end_time: String,
        val intro: String,
        val status: String,
        val is_pay: String,
        val online: String,
        val uc_credit: String,
        val learn_hours: String,
        val type: String,
        val cycle_title: String,
        val status_name: String,
        val weeks: String,
        val app_h5_url: String
    )
}
