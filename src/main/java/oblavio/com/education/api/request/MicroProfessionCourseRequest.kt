/*
 * Models a course list payload: BaseRequest is typed with Data, which wraps SData entries.
 */
package oblavio.com.education.api.request

class MicroProfessionCourseRequest: BaseRequest<MicroProfessionCourseRequest.Data>() {
    data class Data(val data: List<SData>)
    /**
     * Only url may be null here.
     */
    data class SData(
        val id: Int,
        val name: String,
        val cover_img: String,
        val url: String?,
        val teaching_objective: String
    )
}
