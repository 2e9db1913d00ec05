/*
 * Defines a request type whose generic payload is the nested Data class, a flat record of one live
 * session's details and the viewing student's state.
 */
package oblavio.com.education.api.request

/**
 * Passing Data as BaseRequest's type argument ties this request to that payload shape.
 */
class LivingDetailRequest: BaseRequest<LivingDetailRequest.Data>() {
    /**
     * Every property is non-null, and counts such as view_cnt are Strings, so numeric use needs
     * parsing, e.g. "12".toInt().
     */
    data class Data(
        val id: Int,
        val course_id: Int,
        val type: String,
        val subject: String,
        val main_img_url: String,
        val description: String,
        val emcee_name: String,
        val status: String,
        val uid: String,
        val start_time: String,
        val actual_start_time: String,
        val end_time: String,
        val actual_end_time: String,
        val view_record: String,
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
        val org: String,
        val course_name: String,
        val code: String,
        val student_id: Int,
        val student_name: String,
        val student_pic: String,
        val is_sign: Boolean,
        val can_back: Boolean,
        val chat_token: String,
        val actual_start_time_stamp: Long,
        val actual_end_time_stamp: Long
    )
}
