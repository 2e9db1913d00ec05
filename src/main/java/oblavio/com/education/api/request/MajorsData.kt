/*
 * Holds one major's display name paired with its integer id.
 */
package oblavio.com.education.api.request

data class MajorsData(val name: String, val id: Int)
