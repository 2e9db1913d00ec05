/*
 * Describes a paged list of point income entries, given to BaseRequest as D1, with a Page that has
 * the same fields as the other lists.
 */
package oblavio.com.education.api.request

class MyScoreIncomeList : BaseRequest<MyScoreIncomeList.D1> () {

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
        val create_time: String,
        val group: String,
        val way: String,
        val point: String
    )


}
