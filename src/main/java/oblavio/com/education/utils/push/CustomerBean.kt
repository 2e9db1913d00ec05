/*
 * A data class holding one targetPage string, with generated equality and copy.
 */
package oblavio.com.education.utils.push

data class CustomerBean(
        val targetPage: String
)
