/*
 * Models a course search result: BaseRequest is typed with SearchData, which pairs one list of
 * course entries with its paging counters.
 */
package oblavio.com.education.api.request

import android.text.TextUtils

/**
 * 搜索课程列表
 */
class CourseHotkeySearchResponse : BaseRequest<CourseHotkeySearchResponse.SearchData>() {

    /**
     * One page of courses together with the paging data that came with it.
     */
    data class SearchData(val data: List<Data>, val page: Page)
    data class Page(val start: Int, val end: Int, val pages: Int, val total: Int, val size: Int, val cur: Int)
    /**
     * One course entry; fields typed with ? may be absent, the rest are declared non-null.
     */
    data class Data(val uname: String?, val star_num: String?, val tags: String?, val newest_student_num: Int, val uid: Int, val pass_cycle_num: Int,
                    val online_time: String, val org_id: Int, val name: String, val id: Int, val student_num: Int, val end_cycle_num: Int,
                    val org_name:String?, val category: Int, val learn_cycle_num: Int, val cover_img: String, val type: String, val intro: String, val title: String?,
                    val app_h5_url:String?, val cost_price: String?, val price: String?){
                        /**
                         * 图片
                         */
                        fun getImageUrl(): String? {
                            // TextUtils.isEmpty counts null and "" alike, so an empty cover_img
                            // gives null rather than an empty URL, e.g. "" -> null, "x.png" ->
                            // "x.png".
                            return if (TextUtils.isEmpty(cover_img)) {
                                null
                            } else {
                                cover_img
                            }
                        }
        }

}
