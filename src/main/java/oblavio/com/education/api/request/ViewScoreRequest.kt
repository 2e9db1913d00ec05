/*
 * Binds BaseRequest to ViewScoreData: score and commit_time as strings, plus three Boolean flags.
 */
package oblavio.com.education.api.request

class ViewScoreRequest : BaseRequest<ViewScoreRequest.ViewScoreData>() {
    data class ViewScoreData(
        val score: String,
        val commit_time: String,
        val is_subjective: Boolean,
        val view_paper: Boolean,
        val corrected: Boolean
    )
}
