/*
 * Binds BaseRequest's type parameter to SData, which holds a course id, name and section name.
 */
package oblavio.com.education.api.request

public class RecentStudyRequest : BaseRequest<RecentStudyRequest.SData>() {

    data class SData(val course_id: Int, val name: String, val section_name: String)
}
