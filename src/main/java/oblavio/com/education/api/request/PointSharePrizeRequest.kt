package oblavio.com.education.api.request

/**
 * The prize page of a share: the address the web page opens next.
 */
class PointSharePrizeRequest : BaseRequest<PointSharePrizeRequest.SData>() {
    data class SData(val url: String)
}
