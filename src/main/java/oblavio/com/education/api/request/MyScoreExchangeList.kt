/*
 * Describes a paged list of items that can be exchanged for points, given to BaseRequest as its D1
 * type, where D1 pairs the item rows with one Page of paging counts.
 */
package oblavio.com.education.api.request

class MyScoreExchangeList : BaseRequest<MyScoreExchangeList.D1>() {

    data class D1(
        val data: List<Data>,
        val page: Page
    )

    data class Data(
        val id: Int,
        val name: String,
        val type: String,
        val price: String,
        val logo: String, // 图片
        val exchange_points: String, // 积分
        val total: Int,
        val create_time: String,
        val update_time: String,
        val can_exchange: Boolean,
        val converted: Int // 已兑换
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
