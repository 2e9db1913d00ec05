/*
 * Describes the response of a homework-list request. BaseRequest is parameterised with
 * HomeWorkList, which pairs a list of Data entries with one Page record, and each entry holds a
 * State of three flags.
 */
package oblavio.com.education.api.request

class HomeWorkListRequest : BaseRequest<HomeWorkListRequest.HomeWorkList>() {
    data class HomeWorkList(
        val data: List<Data>,
        val page: Page
    )

    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )

    /**
     * Most time, flag and status fields are Strings rather than numbers or booleans, and only
     * score may be null.
     */
    data class Data(
        val id: Long,
        val type: String,
        val chapter_id: String,
        val section_id: String,
        val name: String,
        val end_time: String,
        val time_limit: String,
        val start_time: String,
        val allow_view_paper: String,
        val allow_view_score: Int,
        val is_task: String,
        val answer_hint: String,
        val answer_review: String,
        val eval_status: String,
        val order: Int,
        val chapter_name: String,
        val upid: Int,
        val status_code: String,
        val commit_time: String,
        val do_time: String,
        val score: String?,
        val status : String,
        val expire: Int,
        val state: State
    )

    /**
     * The `do` field is backtick-quoted because do is a Kotlin keyword.
     */
    data class State(
        val view: Boolean,
        val `do`: Boolean,
        val eval: Boolean
    )
}
