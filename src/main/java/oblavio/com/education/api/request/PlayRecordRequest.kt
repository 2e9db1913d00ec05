/*
 * Defines the payload shape that BaseRequest is parameterized with. Data wraps one optional Live
 * record and an optional list of File records.
 */
package oblavio.com.education.api.request

class PlayRecordRequest : BaseRequest<PlayRecordRequest.Data>() {

    /**
     * Both fields are nullable, so callers must handle a missing live record and a missing file
     * list separately.
     */
    data class Data(
        val live: Live?,
        val files: List<File>?
    )

    /**
     * Counts are typed as strings, and several are nullable. The actual start and end are held
     * twice: as nullable text and as non-null Long stamps.
     */
    data class Live(
        val id: Int,
        val course_id: Int,
        val type: String,
        val subject: String?,
        val main_img_url: String?,
        val description: String?,
        val emcee_name: String?,
        val status: String,
        val uid: String?,
        val start_time: String?,
        val actual_start_time: String?,
        val end_time: String?,
        val actual_end_time: String?,
        val view_record: String?,
        val view_cnt: String?,
        val max_cnt: String,
        val like_cnt: String,
        val question_cnt: String,
        val answer_cnt: String,
        val sign_cnt: String,
        val view_record_cnt: String?,
        val total_view_time: String?,
        val create_time: String?,
        val update_time: String?,
        val org: String?,
        val course_name: String?,
        val code: String,
        val actual_start_time_stamp: Long,
        val actual_end_time_stamp: Long
    )

    /**
     * Each entry carries its times both as strings and as Long stamps, and its size and duration
     * are strings that must be parsed before any arithmetic.
     */
    data class File(
        val start_time: String,
        val end_time: String,
        val file_size: String,
        val duration: String,
        val url: String,
        val start_time_stamp: Long,
        val end_time_stamp: Long
    )

}
