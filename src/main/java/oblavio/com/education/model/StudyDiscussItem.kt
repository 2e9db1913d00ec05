/*
 * Holds one discussion entry's display fields, mostly as strings, and derives a title and a
 * pointer label from them.
 */
package oblavio.com.education.model

data class StudyDiscussItem(val title:String, val time:String, val content:String,val imgExist:Boolean, var likeCount:String, val commentCount:String, val tid:String, var create_name:String="", var app_h5_url:String?= "", var headImg:String?= "", var pointer:Int? = 0, var isGood: Boolean =false, var courseId:String ="") {
    val targetTitle: String
        get() {
            return title
        }

    // A pointer of 1 without any comments is reported as 2
    val pointerValue: String
        get() {
            // commentCount must parse as an integer, or toInt throws NumberFormatException; a null
            // pointer renders as "null", and other pointers pass through unchanged.
            return (if (pointer == 1 && commentCount.toInt() == 0) 2 else pointer).toString()
        }

    companion object {
        /**
         * Two item-type codes, 0 and 1, kept beside the model for callers that tell entries apart.
         */
        val ITEM_TYPE_ITEM = 0
        val ITEM_TYPE_GOOD = 1
    }

}
