/*
 * Holds one entry with count and state, without adapter item typing.
 */
package oblavio.com.education.model

data class MyScoreExchangeMeItem(
    val id: Int,
    val imgUrl: String,
    val name: String,
    val welfare: String,
    val count:Int,
    var original: String,
    val state:String
)
