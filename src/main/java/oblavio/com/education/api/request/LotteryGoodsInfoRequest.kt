/*
 * Specializes BaseRequest with its own nested Data type, which holds a name, a logo and a price,
 * all as strings.
 */
package oblavio.com.education.api.request

class LotteryGoodsInfoRequest : BaseRequest<LotteryGoodsInfoRequest.Data>(){
    data class Data(
            val name: String,
            val logo: String,
            val price: String
    )
}
