/*
 * Describes a task as a request: it binds BaseRequest's type parameter to the nested record, which
 * holds all of the task's values.
 */
package oblavio.com.education.api.request

class TaskInfoRequest : BaseRequest<TaskInfoRequest.TaskInfoRequestData>() {
    /**
     * Property names stay in snake case. Most values are held as String, even ids, scores and
     * times. video_progress_limit and eval_can are typed Any, so they accept any non-null value of
     * any type.
     */
    data class TaskInfoRequestData(
        val id: Int,
        val type: String,
        val course_id: Int,
        val chapter_id: String,
        val section_id: String,
        val status: String,
        val name: String,
        val time_limit: String,
        val video_progress_limit: Any,
        val uid: String,
        val weight: String,
        val title_rand: String,
        val option_rand: Int,
        val answer_review: String,
        val pass_score: String,
        val answer_hint: String,
        val start_time: String,
        val end_time: String,
        val create_time: String,
        val update_time: String,
        val old_id: String,
        val allow_view_paper: String,
        val allow_view_score: String,
        val eval_status: String,
        val eval_count: String,
        val eval_rule: String,
        val eval_can: Any,
        val require_face: Boolean,
        val is_task: String,
        val course_name: String,
        val face_verified: Int
    )
}
