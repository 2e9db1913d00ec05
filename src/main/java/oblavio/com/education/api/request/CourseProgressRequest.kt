/*
 * Declares a course-progress record, Data, and binds it as the type argument of BaseRequest; the
 * record holds counts, averages, totals and scores for videos, tests, homework, exams, sign-ins
 * and discussions.
 */
package oblavio.com.education.api.request

class CourseProgressRequest : BaseRequest<CourseProgressRequest.Data>() {

    /**
     * Most values are strings; video_total, exam_total, video_test_progress, allow_exam and
     * discuss_cnt are Int and exam_task_ratio is Double, so changing a field's type changes
     * equals, hashCode and copy, which Kotlin generates from every constructor field.
     */
    data class Data(

            val video_cnt: String,
            val test_cnt: String, val test_avg_score: String, val homework_cnt: String, val homework_avg_score: String, val exam_cnt: String,
            val exam_avg_score: String, val signin_cnt: String, val discuss_publish_cnt: String, val discuss_reply_cnt: String, val discuss_top_cnt: String, val discuss_jing_cnt: String, val discuss_score: String,
            val video: String, val homework: String, val test: String, val finalExam: String, val discuz: String,
            val signin: String, val signin_total: String, val video_total: Int, val test_total: String, val exam_total: Int,
            val video_test_progress: Int, val allow_exam: Int, val homework_total: String, val total_progress: String,
            val discuss_cnt: Int, val discuss_avg_score: String, val exam_task_ratio: Double,

            val video_score: String, val test_score: String, val homework_score: String, val exam_score: String,
            val signin_score: String, val modify_score: String,
            val score: String
    )
}
