/*
 * Unpacks an energy-info response into the points and ratio strings passed to the success
 * callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreEnergyInfoQuery

internal class EnergyInfoSuccessHandler(
    private val success: ((exchange_points: String, exchange_ratio: String) -> Unit)
) :
    ((MyScoreEnergyInfoQuery) -> Unit) {
    override operator fun invoke(response: MyScoreEnergyInfoQuery) {
        // When data or points is null, the callback is not called at all.
        response.data?.points?.let {
            success(it, response.data!!.ratio)
        }
    }
}
