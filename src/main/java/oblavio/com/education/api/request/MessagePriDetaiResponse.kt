/*
 * Describes a private-message thread: sender and recipient details under My, plus a page of
 * messages, with BaseRequest parameterised by that payload type.
 */
package oblavio.com.education.api.request

class MessagePriDetaiResponse : BaseRequest<MessagePriDetaiResponse.MessagePrivateData>() {

    data class MessagePrivateData(val My: My, val data: PrivateData)

    data class My(val from_uid: Int, val to_uid: Int, val to_name: String, val from_avatar: String)

    data class PrivateData(val data: List<Data>, val page: Page)

    data class Page(val start: Int, val end: Int, val pages: Int, val total: Int, val size: Int, val cur: Int)

    /**
     * Each message carries its own from_uid and to_uid, separate from the pair in My, and unlike
     * announcements its avatar is non-null.
     */
    data class Data(val message_id: String, val from_uid: Int, val to_uid: Int, val content: String, val created_time: String, val avatar: String)

}
