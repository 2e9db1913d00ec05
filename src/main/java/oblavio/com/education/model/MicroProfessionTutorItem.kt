/*
 * Immutable record of four strings: head, name, rank and des.
 */
package oblavio.com.education.model

data class MicroProfessionTutorItem (
    val  head: String,
    val name: String,
    val rank: String,
    val des:String
)
