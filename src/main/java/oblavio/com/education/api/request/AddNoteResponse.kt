/*
 * Types the data of a BaseRequest as Data, which carries notesId.
 */
package oblavio.com.education.api.request

class AddNoteResponse :BaseRequest<AddNoteResponse.Data>(){
    data class Data(val notesId: Int)
}
