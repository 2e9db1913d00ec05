/*
 * Response type whose BaseRequest payload is a list of coupon records for an order.
 */
package oblavio.com.education.api.request

// 订单优惠券选择的实体
class OrderCouponlistRequest : BaseRequest<List<OrderCouponlistRequest.Data>>() {
    /**
     * Amounts arrive as strings here, not as the Double used in OrderCouponWayRequest, and
     * app_h5_url alone may be null.
     */
    data class Data(val id : Int,
                    val end_time : String,
                    val coupon_amount : String,
                    val min_consume_amount : String,
                    val coupon_scope : String,
                    val coupon_goods_name : String,
                    val coupon_goods_name2 : String,
                    val app_h5_url : String?,
                    val coupon_scope_name : String)

}
