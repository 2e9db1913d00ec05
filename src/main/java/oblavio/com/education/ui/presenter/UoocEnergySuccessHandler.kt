/*
 * Converts a ball-list response into WaterModel objects, each holding an entry's id and its points
 * as count, and passes them to the success callback.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreBollList
import oblavio.com.education.utils.view.forest.model.WaterModel

internal class UoocEnergySuccessHandler(
    private val success: ((ArrayList<WaterModel>) -> Unit)
) : ((MyScoreBollList) -> Unit) {
    override operator fun invoke(response: MyScoreBollList) {
        val arrayList = arrayListOf<WaterModel>()
        response.data?.forEach {
            val waterModel = WaterModel()
            waterModel.id = it.id
            waterModel.count = it.points
            arrayList.add(waterModel)
        }
        // Runs even when data is null, and then receives an empty list.
        success(arrayList)
    }
}
