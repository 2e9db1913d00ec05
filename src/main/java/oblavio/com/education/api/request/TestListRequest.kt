/*
 * Defines the shape of a paged test list. TestListRequest fixes BaseRequest's type parameter to
 * TestList, which pairs one page of Data entries with a Page block of paging counts. Each Data
 * entry nests a State of three flags.
 */
package oblavio.com.education.api.request

class TestListRequest : BaseRequest<TestListRequest.TestList>() {

    data class TestList(
            val data: List<Data>,
            val page: Page
    )


    /**
     * Only score is declared nullable, so Kotlin code can hold a null score. Every other field,
     * including state, is non-null.
     */
    data class Data(
            val id: Long,
            val is_task: String,
            val sort: String,
            val catalog_id: Int,
            val res_id: Int,
            val name: String,
            val end_time: String,
            val start_time: String,
            val answer_hint: String,
            val answer_review: String,
            val time_limit: Int,
            val type: Int,
            val pass_score: String,
            val allow_view_paper: Int,
            val allow_view_score: Int,
            val status: String,
            val parent: Int,
            val section: String,
            val chapter_id: Int,
            val section_id: Int,
            val point_id: Int,
            val point_text: String,
            val section_text: String,
            val chapter_text: String,
            val upid: Int,
            val status_code: String,
            val commit_time: String,
            val do_time: String,
            val score: String?,
            val expire: Int,
            val state: State,
            val chapter_name: String)


    /**
     * Because do is a Kotlin keyword, backticks are required to use it as a property name.
     */
    data class State(
            val view: Boolean,
            val `do`: Boolean,
            val eval: Boolean)


    data class Page(
            val start: Int,
            val end: Int,
            val pages: Int,
            val total: Int, //总共几条
            val size: Int, //一页几条
            val cur: Int) //第几页
}
