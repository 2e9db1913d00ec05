/*
 * Forwards the points and ratio strings from an energy-info query to the callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreEnergyInfoQuery

class GetEnergyInfoSuccess(private val success: (String, String) -> Unit) :
    (MyScoreEnergyInfoQuery) -> Unit {

    override fun invoke(query: MyScoreEnergyInfoQuery) {
        // If data or points is null, the callback is never called.
        query.data?.points?.let {
            success.invoke(it, query.data.ratio)
        }
    }
}
