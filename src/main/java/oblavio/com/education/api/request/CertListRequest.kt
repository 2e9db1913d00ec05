/*
 * Declares a request class whose BaseRequest type argument is a list of Data records rather than a
 * single object.
 */
package oblavio.com.education.api.request

class CertListRequest:BaseRequest<List<CertListRequest.Data>>(){
    /**
     * Every field is non-null except type_name, so only that field can be absent.
     */
    data class Data(
        val id: Int,
        val number: String,
        val uid: String,
        val uname: String,
        val phone: String,
        val relation_id: Int,
        val type: Int,
        val name: String,
        val url: String,
        val status: String,
        val opt_uid: String,
        val create_time: String,
        val update_time: String,
        val paper_id: Int,
        val paper_status: String,
        val type_name:String?
    )
}
