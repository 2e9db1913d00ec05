/*
 * Specializes BaseRequest with a Data payload made of four lists of AppBanner entries.
 */
package oblavio.com.education.api.request

public class ScheduleBannerRequest : BaseRequest<ScheduleBannerRequest.Data>() {
    /**
     * All four lists share one element type, AppBanner, and each is declared as a non-null List.
     */
    public data class Data(val app_banner: List<AppBanner>,
                           val app_course: List<AppBanner>,
                           val app_discover: List<AppBanner>,
                           val app_credit: List<AppBanner>)

    /**
     * Every field is a String, including height, width and the ids, so any numeric use needs
     * explicit parsing; the fields prefixed activity1 and activity2 form two sets of ids, image
     * URLs, links and titles.
     */
    public data class AppBanner(val type: String,
                                val activity1_id: String,
                                val activity1_img_url: String,
                                val activity2_id: String,
                                val activity2_img_url: String,
                                val code: String,
                                val height: String,
                                val width: String,
                                val activity1_url: String,
                                val activity1_app_h5_url: String,
                                val activity1_title: String,
                                val activity2_activity1_url: String,
                                val activity2_app_h5_url: String,
                                val activity2_title: String)
}
