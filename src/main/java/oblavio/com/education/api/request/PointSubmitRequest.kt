/*
 * Binds BaseRequest to the nested Data record, which holds one item together with a recipient and
 * delivery address.
 */
package oblavio.com.education.api.request

class PointSubmitRequest : BaseRequest<PointSubmitRequest.Data>(){
    data class Data(
            val id:Int,
            val name:String,
            val logo:String,
            val surplus:String,
            val addressee:String,
            val contact_phone:String,
            val province:String,
            val city:String,
            val area:String,
            val address:String,
            val exchange_points:String,
            var count:Int
    )
}
