/*
 * A shared, stateless callback for lottery goods data whose body does nothing with that data.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.api.request.LotteryGoodsInfoRequest

object ReceiveLotteryIgnoreData : (LotteryGoodsInfoRequest.Data) -> Unit {

    override fun invoke(data: LotteryGoodsInfoRequest.Data) {}
}
