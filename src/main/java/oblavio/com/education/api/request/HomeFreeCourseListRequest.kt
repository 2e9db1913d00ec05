/*
 * Defines the nested, read-only data classes that BaseRequest is typed with here: a list of course
 * entries, a block of paging counters and a list of top banner entries. Every field has a default,
 * so any field left unset becomes an empty string, zero or empty list, never null.
 */
package oblavio.com.education.api.request

class HomeFreeCourseListRequest : BaseRequest<HomeFreeCourseListRequest.Data>() {

    data class Data(
        val data: List<DataX> = listOf(),
        val page: Page = Page(),
        val position_list: PositionList = PositionList()
    )

    /**
     * One course entry: ids and is_pay are Int with 0 as default, while prices, hours and times
     * are Strings defaulting to empty.
     */
    data class DataX(
        val cost_price: String = "",
        val course_id: Int = 0,
        val course_name: String = "",
        val cover_img: String = "",
        val intro: String = "",
        val is_pay: Int = 0,
        val learn_hours: String = "",
        val name: String = "",
        val org_name: String = "",
        val package_id: Int = 0,
        val price: String = "",
        val relation_id: String = "",
        val sort: String = "",
        val start_time: String = "",
        val title: String = "",
        val type: String = "",
        val uid: String = "",
        val uname: String = "",
        val url: String = ""
    )

    /**
     * All counters default to 0, so an unset page has the same values as a page with total 0.
     */
    data class Page(
        val cur: Int = 0,
        val end: Int = 0,
        val pages: Int = 0,
        val size: Int = 0,
        val start: Int = 0,
        val total: Int = 0
    )

    data class PositionList(
        val FreeCourse_bannerTop: List<FreeCourseBannerTop> = listOf()
    )

    /**
     * Each banner carries two activity slots as matching activity1_ and activity2_ field sets;
     * width and height are Strings, not numbers.
     */
    data class FreeCourseBannerTop(
        val activity1_app_h5_url: String = "",
        val activity1_id: String = "",
        val activity1_img_url: String = "",
        val activity1_name: String = "",
        val activity1_target: String = "",
        val activity1_title: String = "",
        val activity1_type: String = "",
        val activity1_url: String = "",
        val activity2_app_h5_url: String = "",
        val activity2_id: String = "",
        val activity2_img_url: String = "",
        val activity2_name: String = "",
        val activity2_target: String = "",
        val activity2_title: String = "",
        val activity2_type: String = "",
        val activity2_url: String = "",
        val code: String = "",
        val height: String = "",
        val type: String = "",
        val width: String = ""
    )
}
