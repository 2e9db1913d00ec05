/*
 * Describes a course question list result: CourseQuestionListRequest fixes BaseRequest's type
 * argument to CourseQuestionListData, which pairs a list of Data entries with a single Page.
 */
package oblavio.com.education.api.request

/**
 * The nested CourseQuestionListData is passed as BaseRequest's type argument, so the result shape
 * is declared alongside the request class.
 */
class CourseQuestionListRequest : BaseRequest<CourseQuestionListRequest.CourseQuestionListData>() {

    /**
     * Holds both parts of one result: the Data entries and the one Page beside them. The list may
     * be empty.
     */
    data class CourseQuestionListData(
        val data: List<Data>,
        val page: Page
    )

    /**
     * Property names stay in snake_case as written, and renaming one changes the component
     * functions and copy parameters. is_like is the only property with a default (false), so it
     * alone may be left out when building a Data.
     */
    data class Data(
        val tid: Int,
        val course_id: Int,
        val class_id: String,
        val course_contents_id: String,
        val chapter_id: String,
        val topic_type: String,
        val tag: String,
        val subject: String,
        val content: String,
        val images: List<Any>,
        val top: Int,
        val cream: Int,
        val disabled: String,
        val is_delete: String,
        val is_close_thread: String,
        val replies: Int,
        val teacher_reply_count: Int,
        val assistant_reply_count: Int,
        val hits: Int,
        val like_count: Int,
        val from_id: String,
        val from_name: String,
        val creater_identify: String,
        val create_time: String,
        val create_uid: Int,
        val create_name: String,
        val update_time: String,
        val update_uid: String,
        val update_name: String,
        val lastpost_time: String,
        val lastpost_uid: String,
        val lastpost_name: String,
        val old_id: String,
        val num_name: String,
        val only_img: Boolean,
        val has_teacher_reply: Boolean,
        val has_assistant_reply: Boolean,
        val reply_identify: String,
        val app_h5_url: String,
        val is_like: Boolean = false,
        val avatar: String
    )

    /**
     * All six values are non-null Ints with no defaults, so every one must be supplied to build a
     * Page.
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
