/*
 * Describes a paged list of exchange records, given to BaseRequest as D1, where each row holds an
 * Int quantity and a status name, with a Page alongside.
 */
package oblavio.com.education.api.request

class MyScoreExchangeMeList : BaseRequest<MyScoreExchangeMeList.D1>() {

    data class D1(
        val data: List<Data>,
        val page: Page
    )

    data class Data(
        val id: Int,
        val quantity: Int,
        val status_name: String,
        val name: String,
        val logo: String,
        val exchange_points: String,
        val price: String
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
