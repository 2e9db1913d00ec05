/*
 * Types the data of a BaseRequest as a list of SubData records together with Page counters for
 * that list.
 */
package oblavio.com.education.api.request

class CastManagerListRequest : BaseRequest<CastManagerListRequest.Data>() {
    /**
     * The list sits one level further down, so callers reach it as data.data, next to page.
     */
    data class Data(val data: List<SubData>, val page: Page)
    data class SubData(
        val id: Int,
        val title: String,
        val filename: String,
        val uid: String,
        val url: String,
        val is_delete: String,
        val create_time: String,
        val update_time: String
    )

    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )
}
