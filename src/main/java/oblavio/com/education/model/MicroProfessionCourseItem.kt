/*
 * Immutable course entry: numeric id, link, image link, title and description.
 */
package oblavio.com.education.model

data class MicroProfessionCourseItem(
    val id:Int,
    val url:String,
    val imageUrl:String,
    val title:String,
    val description:String)
