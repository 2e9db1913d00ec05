/*
 * Binds BaseRequest to DATA, four read-only String fields that the type does not restrict.
 */
package oblavio.com.education.api.request

class PushSettingRequest : BaseRequest<PushSettingRequest.DATA>(){
    data class DATA(
            val close_course:String,
            val close_org:String,
            val close_platform:String,
            val close_message:String)
}
