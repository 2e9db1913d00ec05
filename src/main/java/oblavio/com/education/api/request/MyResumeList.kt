/*
 * Declares a request whose payload type is Data. Data holds a create_url string, a list of resume
 * entries as DataX and a Page of paging counters. Every field has a default (empty string, empty
 * list or zero), so each class can be built with no arguments.
 */
package oblavio.com.education.api.request

class MyResumeList : BaseRequest<MyResumeList.Data>() {
    data class Data(
        val create_url: String = "",
        val data: List<DataX> = listOf(),
        val page: Page = Page()
    )

    data class Page(
        val cur: Int = 0,
        val end: Int = 0,
        val pages: Int = 0,
        val size: Int = 0,
        val start: Int = 0,
        val total: Int = 0
    )

    data class DataX(
        val create_time: String = "",
        val edit_url: String = "",
        val filename: String = "",
        val head: String = "",
        val id: Int = 0,
        val title: String = "",
        val type: Int = 0,
        val uid: String = "",
        val update_time: String = "",
        val url: String = ""
    )
}
