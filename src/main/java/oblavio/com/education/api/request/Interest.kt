/*
 * Pairs a string value with a boolean checked flag as an immutable data class.
 */
package oblavio.com.education.api.request

data class Interest(
    val value: String,
    val checked: Boolean
)
