/*
 * Wraps a list of College records under the colleges field.
 */
package oblavio.com.education.api.request

data class CollegesData(
    val colleges: List<College>
)
