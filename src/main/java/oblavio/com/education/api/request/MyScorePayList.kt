/*
 * Models the typed result of a paged list request: D1 pairs one page of Data records with its Page
 * counters and is the type argument given to BaseRequest.
 */
package oblavio.com.education.api.request

class MyScorePayList : BaseRequest<MyScorePayList.D1>() {

    data class D1(
            val data: List<Data>,
            val page: Page
    )

    /**
     * Counters are plain Ints with no checks, so nothing here enforces their ranges or how they
     * relate.
     */
    data
    class Page(
            val start: Int,
            val end: Int,
            val pages: Int,
            val total: Int,
            val size: Int,
            val cur: Int
    )

    data class Data(
            val id: Int,
            val create_time: String,
            val group: String,
            val way: String,
            val point: String
    )
}
