/*
 * Describes the payload of an announcement list: a page of announcement entries together with
 * paging counters, with BaseRequest parameterised by that payload type.
 */
package oblavio.com.education.api.request

class MessageAnnounceListResponse : BaseRequest<MessageAnnounceListResponse.MessageAnnounceListData>() {
    /**
     * Pairs the entries with the Page that describes where they sit in the full result.
     */
    data class MessageAnnounceListData(val data: List<MessageAnnounceData>, val page: Page)
    data class Page(val start: Int, val end: Int, val pages: Int, val total: Int, val size: Int, val cur: Int)
    /**
     * Only link, app_h5_url and avatar are nullable, and is_read is an Int rather than a Boolean.
     */
    data class MessageAnnounceData(val id: String,
                                   val title: String,
                                   val content: String,
                                   val course_id: Int,
                                   val create_time: String,
                                   val start_time: String,
                                   val link: String?,
                                   val app_h5_url: String?,
                                   val course_name: String,
                                   val is_read: Int,
                                   val avatar: String?)
}
