/*
 * Holds a list title with its icon resource; title stays mutable for relabelling.
 */
package oblavio.com.education.model

data class HomeTitleItem(val icon: Int, var title: String)
