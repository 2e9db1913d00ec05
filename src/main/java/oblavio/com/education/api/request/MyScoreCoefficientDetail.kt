/*
 * Declares a request whose payload is D1, which holds a list of Data records and a Page of paging
 * counters.
 */
package oblavio.com.education.api.request

class MyScoreCoefficientDetail : BaseRequest<MyScoreCoefficientDetail.D1>() {
    /**
     * Unlike similar payloads, these classes give no field a default, so every value must be
     * passed to build them.
     */
    data class D1(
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

    data class Data(
            val id: Int,
            val ratio: String,
            val action: String,
            val create_time: String
    )

}
