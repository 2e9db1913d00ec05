/*
 * Defines the request type whose result is a list of Data entries, each a flat record of one
 * entry's schedule, counters and entry status.
 */
package oblavio.com.education.api.request

/**
 * The type argument to BaseRequest fixes the result type as List<Data>; the class adds no members
 * of its own.
 */
class LivingListRequest : BaseRequest<List<LivingListRequest.Data>>() {
    /**
     * Most counters are typed String, not Int, while student_cnt and view_record are Int;
     * login_code and records are left untyped as Any, and only can_entry_msg may be null.
     */
    data class Data(
        val id: Int,
        val course_id: Int,
        val type: String,
        val channel_id: String,
        val subject: String,
        val main_img_url: String,
        val description: String,
        val emcee_name: String,
        val status: Int,
        val uid: String,
        val start_time: String,
        val actual_start_time: String,
        val end_time: String,
        val actual_end_time: String,
        val view_record: Int,
        val login_code: Any,
        val view_cnt: String,
        val max_cnt: String,
        val like_cnt: String,
        val question_cnt: String,
        val answer_cnt: String,
        val sign_cnt: String,
        val view_record_cnt: String,
        val total_view_time: String,
        val create_time: String,
        val update_time: String,
        val status_text: String,
        val code: String,
        val duration: String,
        val student_cnt: Int,
        val records: List<Any>,
        val had_record: Boolean,
        val can_entry: Boolean,
        val can_entry_msg: String?
    )
}
