/*
 * Types BaseRequest with Data, three Int fields: goods_id, order_id and pay_status.
 */
package oblavio.com.education.api.request

class UpdateOrderPaymentResultRequest : BaseRequest<UpdateOrderPaymentResultRequest.Data>(){
    data class Data(
        val goods_id: Int,
        val order_id: Int,
        val pay_status: Int
    )
}
