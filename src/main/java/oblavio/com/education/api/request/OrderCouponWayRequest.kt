/*
 * Response whose BaseRequest payload carries one numeric coupon_amount.
 */
package oblavio.com.education.api.request

// 匹配优化券
class OrderCouponWayRequest : BaseRequest<OrderCouponWayRequest.Data>() {
    data class Data(val coupon_amount:Double)
}
