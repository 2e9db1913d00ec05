package oblavio.com.education.model

import java.io.Serializable

/**
 * The ads of the app's slots (score mall, my courses, main pop-up, study, practice), one picked ad
 * each or none; kept by AdManager between starts.
 */
data class AppAdItem(
    val app_score_mall: SubAdItem? = null,
    val app_my_course: SubAdItem? = null,
    val app_main_pop: SubAdItem? = null,
    val app_study_ad: SubAdItem? = null,
    val app_practice: SubAdItem? = null
) : Serializable {

    /** One ad: the page it opens and its picture. */
    data class SubAdItem(val h5Url: String?, val imgUrl: String?) : Serializable
}
