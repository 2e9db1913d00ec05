/*
 * Models the exam list reply as a BaseRequest whose payload is a list of ExamList records, each
 * nesting a State of three booleans.
 */
package oblavio.com.education.api.request

class ExamListRequest : BaseRequest<List<ExamListRequest.ExamList>>() {

    /**
     * Only id, order, upid, status_code, expire and tick are Int, state is a State, and class_ids
     * elements stay untyped as Any; every other field is a String.
     */
    data class ExamList(val id: Int, val type: String, val chapter_id: String, val section_id: String,
                        val name: String, val end_time: String, val time_limit: String,
                        val start_time: String, val allow_view_paper: String, val allow_view_score: String,
                        val is_task: String, val answer_hint: String, val answer_review: String,
                        val eval_status: String, val class_ids: List<Any>,
                        val order: Int, val chapter_name: String, val upid: Int, val status_code: Int,
                        val commit_time: String, val do_time: String, val status: String,
                        val expire: Int, val tick: Int, val state: State)

    /**
     * `do` needs backticks because do is a Kotlin keyword.
     */
    data class State(val view: Boolean, val `do`: Boolean, val eval: Boolean)
}
