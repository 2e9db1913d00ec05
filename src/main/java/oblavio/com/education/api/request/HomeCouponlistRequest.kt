/*
 * Declares the response shape for a coupon list request: BaseRequest is typed with the nested
 * Data, which pairs a list of CouponData records with Page paging counters.
 */
package oblavio.com.education.api.request

class HomeCouponlistRequest: BaseRequest<HomeCouponlistRequest.Data>() {
data class Data(
    val data: List<CouponData>,
    val page: Page
)
    data class Page(val start:Int, val end:Int, val pages:Int, val total:Int, val size:Int, val cur: Int)

/**
 * Amounts and end_time are held as strings, so callers must parse them before doing arithmetic or
 * date comparisons.
 */
data class CouponData(val id : Int,
                      val end_time: String,
                      val coupon_amount: String,
                      val min_consume_amount: String,
                      val coupon_scope: String,
                      val coupon_scope_name: String,
                      val coupon_goods_id: Int,
                      val coupon_goods_name: String,
                      val app_h5_url: String,
                      val coupon_goods_name2: String
                      )
}
