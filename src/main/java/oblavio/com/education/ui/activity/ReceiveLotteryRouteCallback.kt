/*
 * Opens the score order confirmation screen and passes it the received lottery goods data through
 * a sticky event.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.router

import oblavio.com.education.api.request.LotteryGoodsInfoRequest
import oblavio.com.education.utils.POINT_GOODS_LOTTERY_DETAIL

class ReceiveLotteryRouteCallback(private val activity: CommonWebActivity) : (LotteryGoodsInfoRequest.Data) -> Unit {

    override fun invoke(data: LotteryGoodsInfoRequest.Data) {
        router(activity, "MyScoreOrderConfirmActivity")
        // A sticky event stays available to subscribers that register after it is sent, so the
        // screen started above can still receive the data.
        sendEventSticky(activity, Event(POINT_GOODS_LOTTERY_DETAIL, data))
    }
}
