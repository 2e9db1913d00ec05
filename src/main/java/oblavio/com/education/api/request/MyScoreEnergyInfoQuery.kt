/*
 * Declares a request whose payload is one record with points and ratio, both stored as Strings.
 */
package oblavio.com.education.api.request

class MyScoreEnergyInfoQuery : BaseRequest<MyScoreEnergyInfoQuery.MyScoreEnergyInfoQuerySub>() {

    data class MyScoreEnergyInfoQuerySub(
        val points: String,
        val ratio: String
    )
}
