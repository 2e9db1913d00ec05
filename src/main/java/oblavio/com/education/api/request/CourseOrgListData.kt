package oblavio.com.education.api.request

/**
 * One organisation of the course filter; id is compared with the selected org id.
 */
data class CourseOrgListData(val id: Int, val name: String)
