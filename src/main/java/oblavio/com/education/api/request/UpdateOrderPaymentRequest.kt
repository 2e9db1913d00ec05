/*
 * Pairs BaseRequest with a nested Data class of payment fields: seven strings, an Int timestamp
 * and an Int pay_status.
 */
package oblavio.com.education.api.request

class UpdateOrderPaymentRequest : BaseRequest<UpdateOrderPaymentRequest.Data>() {
    data class Data(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val packages: String,
        val alipaymsg: String,
        val noncestr: String,
        val timestamp: Int,
        val pay_status: Int,
        val sign: String
    )
}
