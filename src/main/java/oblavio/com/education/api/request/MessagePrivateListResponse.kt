package oblavio.com.education.api.request

/**
 * The user's private-letter dialogs (oblavio/message_private_list_data), one row each, as the
 * private list and the unread check read them: the other side, the last letter and its time, and
 * how many letters are unread (as text).
 */
class MessagePrivateListResponse : BaseRequest<MessagePrivateListResponse.Data>() {
    data class Data(val data: List<Dialog>, val page: MessagePriDetaiResponse.Page)

    data class Dialog(val dialog_id: String, val to_uid: Int, val to_name: String, val content: String, val avatar: String?,
                      val modified_time: String?, val unread_count: String, val app_h5_url: String?)
}
