/*
 * Response type whose BaseRequest payload is a list of note records.
 */
package oblavio.com.education.api.request

class NoteListResponse : BaseRequest<List<NoteListResponse.NoteListlData>>() {

    data class NoteListlData(
        val id:String,
        val url:String,
        val course_name:String
    )

}
