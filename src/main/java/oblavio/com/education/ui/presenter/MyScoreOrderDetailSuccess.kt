/*
 * Success callback that unwraps response.data and passes it to the success action; when data is
 * null, success is never called.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.ScoreGoodsDetailRequest

class MyScoreOrderDetailSuccess(
    private val success: (ScoreGoodsDetailRequest.Data) -> Unit
) : (ScoreGoodsDetailRequest) -> Unit {

    override fun invoke(response: ScoreGoodsDetailRequest) {
        response.data?.let {

            success(it)

        }
    }

}
