package oblavio.com.education.api.request

/**
 * The invite code generated for the user's score invitation.
 */
class ScoreInvisitGenate : BaseRequest<ScoreInvisitGenate.Data>() {
    data class Data(val code: String?)
}
