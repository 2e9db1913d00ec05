/*
 * Immutable record pairing an integer src with title and description text.
 */
package oblavio.com.education.model

data class MicroProfessionItem (
    val src: Int,
    val title: String,
    val des: String,
)
