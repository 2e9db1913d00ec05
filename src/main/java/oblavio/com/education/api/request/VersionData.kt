/*
 * Holds nine String fields; version, min_version and both times stay as unparsed text.
 */
package oblavio.com.education.api.request

data class VersionData(
    val id: String,
    val version: String,
    val content: String,
    val platform: String,
    val type: String,
    val min_version: String,
    val url: String,
    val create_time: String,
    val update_time: String
)
