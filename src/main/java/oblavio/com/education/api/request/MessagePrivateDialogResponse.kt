package oblavio.com.education.api.request

/**
 * The private-message dialog of a course: its id and the name of the person on the other side,
 * which the study page opens as a chat page.
 */
class MessagePrivateDialogResponse : BaseRequest<MessagePrivateDialogResponse.Data>() {
    data class Data(val dialog_id: String, val to_name: String)
}
