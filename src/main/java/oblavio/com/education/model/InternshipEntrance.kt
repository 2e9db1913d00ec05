/*
 * Groups the row models for a multi-type list. Every nested class except VeryChoosyItem implements
 * MultiItemEntity and reports one ITEM_TYPE code from the companion, which lets an adapter choose
 * a layout per row. JobItem also builds its click-through URLs from ApiPath.getApiPath() and
 * shortens its date for display.
 */
package oblavio.com.education.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.request.InternshipHomeRequest

class InternshipEntrance {

    class AdItem(var img: String) : MultiItemEntity {
        override val itemType: Int get() = ITEM_TYPE_AD
    }

    class JobItem(var image: Any?,
                  var title: String? = "",
                  var date: String? = "",
                  var companyName: String? = "",
                  var job: String? = "",
                  var InternshipCycle: String? = "",
                  var LongPractice: String? = "",
                  var location: String? = "",
                  var price: String? = "",
                  var id:String?,
                  var corporate_id:String?
    ) : MultiItemEntity {
        fun getImageUrl(): String {
            // A null image yields the literal "empty"; a non-null image that is not a String makes
            // the cast throw ClassCastException.
            return if (image == null) "empty" else image as String
        }

        /**
         * Appends corporate_id to the API base path; a null corporate_id is concatenated as the
         * text "null".
         */
        fun getCompanyUrl()=ApiPath.getApiPath()+"/app/corporation/id/"+corporate_id//公司点击后的跳转

        fun getJobUrl()= ApiPath.getApiPath()+"/app/position/id/"+id//职位点击后的跳转
        /**
         * 截取时间
         */
        fun getTranDate(): String {
            date?.let {
                // Only the text before the first space is kept, so "2018-05-03 10:20" becomes
                // "2018-05-03" before the prefix is stripped.
                val time = if (it.contains(" ")) {
                    it.split(" ")[0]
                } else
                    it
                // A leading four-digit year prefix and "发布" are stripped, e.g. "2018-05-03发布"
                // gives "05-03".
                return time.replace(Regex("^\\d{4}-"), "").replace("发布", "")
            }
            // Reached only when date is null, giving an empty string.
            return ""

        }

        override val itemType: Int get() = ITEM_TYPE_POSITION


    }

    class TitleItem(val image: Any?, val title: String) : MultiItemEntity {
        override val itemType: Int get() = ITEM_TYPE_TITLE
    }

    /**
     * config defaults to null when the row has no request settings attached.
     */
    class LookMore(val config: InternshipHomeRequest.Config? = null) : MultiItemEntity {
        override val itemType: Int get() = ITEM_TYPE_LOOK_MORE
    }

    /**
     * Packs a list of VeryChoosyItem entries into a single row; items may be null.
     */
    class VeryChoosy(val items: List<VeryChoosyItem>? = null) : MultiItemEntity {
        override val itemType: Int get() = ITEM_TYPE_VERY_CHOOSY
    }

    /**
     * This is not a row itself, so it has no itemType; entries are shown only through
     * VeryChoosy.items.
     */
    class VeryChoosyItem(var id:String?="",var image: Any?, val type: String,var config:InternshipHomeRequest.Config)

    /**
     * Codes 0 to 5, each distinct, so every row kind maps to exactly one layout.
     */
    companion object {
        val ITEM_TYPE_BANNER = 0
        val ITEM_TYPE_VERY_CHOOSY = 1
        val ITEM_TYPE_POSITION = 2
        val ITEM_TYPE_TITLE = 3
        val ITEM_TYPE_LOOK_MORE = 4
        val ITEM_TYPE_AD = 5
    }
}
