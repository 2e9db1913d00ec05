/*
 * Defines the shape of a paged course list: BaseRequest is typed with CourseListData, which pairs
 * a list of course entries with one paging record. Each course entry can give its cover image as
 * null instead of an empty string.
 */
package oblavio.com.education.api.request

import android.text.TextUtils

class CourseListResponse : BaseRequest<CourseListResponse.CourseListData>() {

    data class CourseListData(
        val data: List<Data>,
        val page: Page
    )

    data class Data(
        val id: Int,
        val org_id: String,
        val name: String,
        val uid: String,
        val uname: String,
        val cover_img: String,
        val org_name: String,
        val star_num: String,
        val category: String,
        val tags: String,
        val intro: String,
        val teaching_language: String,
        val pass_cycle_num: String,
        val learn_cycle_num: String,
        val end_cycle_num: String,
        val title: String,
        val app_h5_url: String?,
        val cost_price: String?,
        val type: String?,
        val price: String?
    ) {
        // null when no cover image is set
        fun getImageUrl() : String?{
            // TextUtils.isEmpty is true for "", so an empty cover_img never reaches callers, while
            // "a.png" comes back unchanged.
            return if(TextUtils.isEmpty(cover_img)){
                return null
            }else{
                return cover_img
            }
        }
    }

    /**
     * Holds the paging numbers as they are given; nothing here checks that cur lies within pages.
     */
    data class Page(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )

}
