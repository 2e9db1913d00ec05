/*
 * Holds a school's integer id, its name and an integer identify_method.
 */
package oblavio.com.education.api.request

data class SchoolData(
    val id: Int,
    val name: String,
    val identify_method: Int
)
