/*
 * Models one row of a multi-type adapter list.
 */
package oblavio.com.education.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MyScoreExchangeItem(
    val id: Int,
    val imgUrl: String,
    val name: String,
    val welfare: String,
    var original: String,
    val limit: Int,
    val total: Int
) : MultiItemEntity {
    constructor(imgUrl: String) : this(-1, imgUrl,
        "","","",-1,-1)

    /**
     * Id -1, set by the one-argument constructor, yields type 0; any other id yields type 1.
     */
    override val itemType: Int get() {
        return if (id == -1) {
            0
        } else {
            1
        }
    }
}
