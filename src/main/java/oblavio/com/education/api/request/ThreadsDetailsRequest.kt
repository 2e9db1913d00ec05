/*
 * Declares the nested shape of a thread-detail payload. ThreadsData pairs one Threads record with
 * a Posts block, and Posts holds a list of Data entries plus one Page of paging numbers.
 * ThreadsData is given as BaseRequest's type argument, so this whole tree is that request's
 * payload type.
 */
package oblavio.com.education.api.request

class ThreadsDetailsRequest : BaseRequest<ThreadsDetailsRequest.ThreadsData>() {
    data class ThreadsData(
        val threads: Threads,
        val posts: Posts
    )
    /**
     * Every property is non-nullable with no default, so each one must be given to build an
     * instance. The teacher and assistant reply counts are Strings, while the other counts are
     * Ints.
     */
    data class Threads(
        val tid: Int,
        val course_id: Int,
        val topic_type: Int,
        val content: String,
        val images: List<String>,
        val subject: String,
        val top: Int,
        val cream: Int,
        val replies: Int,
        val is_close_thread: Boolean,
        val teacher_reply_count: String,
        val assistant_reply_count: String,
        val hits: Int,
        val like_count: Int,
        val create_uid: Int,
        val create_name: String,
        val create_time: String,
        val lastpost_time: String,
        val has_teacher_reply: Boolean,
        val has_assistant_reply: Boolean,
        val avatar: String,
        val creater_identify_name: String,
        val my_uid: Int,
        val show_close_thread: Boolean,
        val is_like: Boolean,
        val has_operate_thread: Boolean,
        val from: String

    )
    data class Posts(
        val data: List<Data>,
        val page: Page
    )

    /**
     * One entry in the posts list. is_ask is a String, unlike the Boolean flags beside it.
     */
    data class Data(
        val pid: Int,
        val content: String,
        val anonymity: Boolean,
        val is_ask: String,
        val creater_identify: Int,
        val like_count: Int,
        val create_uid: Int,
        val create_time: String,
        val is_like: Boolean,
        val creater_identify_name: String,
        val create_name: String,
        val avatar: String,
        val can_delete: Boolean
    )

    /**
     * Paging numbers for the posts list, held as plain Ints with no checks tying them together.
     */
    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )
}
