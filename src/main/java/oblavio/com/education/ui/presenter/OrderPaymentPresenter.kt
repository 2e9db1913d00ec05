/*
 * Drives an order checkout screen: it loads the order's goods, applies a coupon code or a chosen
 * coupon, submits the order for payment and checks the payment result, passing each outcome to the
 * view. Every request passes through defPolicy(this) and UoocTransformer. Each success or error
 * callback runs on the main thread, and errors are parsed into a code and message for setMessage.
 * getCouponWay stores the coupon choice in fields that updateOrder reads later, so a coupon must
 * be applied before the order is updated.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.CouponListRequest
import oblavio.com.education.api.request.OrderCouponWayRequest
import oblavio.com.education.api.request.UpdateOrderPaymentRequest
import oblavio.com.education.api.request.UpdateOrderPaymentResultRequest
import oblavio.com.education.model.OrderPaymentItem
import oblavio.com.education.ui.view.IOrderPaymentActivity

class OrderPaymentPresenter : BasePresenter<IOrderPaymentActivity>() {

    /**
     * Reassigned as a whole by getCouponList rather than edited in place.
     */
    var mCouponList = CopyOnWriteArrayList<CouponListRequest>()
    var mCouponMoney = 0.0
    /**
     * Set by getCouponWay even when empty, and sent by updateOrder with null turned into an empty
     * string.
     */
    var mCouponCode: String? = null
    var mSelectCouponId: String? = null
    var mOriginPayMoney = 0.0

    override fun onViewCreated(view: IOrderPaymentActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    /**
     * Builds one OrderPaymentItem from the order response. Type "10" gives a single good priced
     * from the course itself. Type "20" gives one good per course in the profession and uses the
     * profession's cost price. Any other type gives no goods and an empty typeMoney.
     */
    fun getOrderPaymentsInfo(orderType: String, goodIds: String) {
        Api.IMPL.orderForGoods(goodIds, orderType)
            .defPolicy(this)
            .delay(200, TimeUnit.MILLISECONDS)
            .compose(UoocTransformer())
            .map {
                val bannerUrl = it.data?.profession?.app_desc_img
                val goodList = mutableListOf<OrderPaymentItem.Good>()
                var typeMoney = ""
                if (it.data?.type == "10") { //10课程，20专业
                    typeMoney = it.data.cost_price
                    goodList += listOf(it.data.run {
                        OrderPaymentItem.Good(cover_img, course_name, course_uname, order_amount, cost_price, goods_id.toString(), type.toInt(), true)
                    })
                    // Copies the course name into the profession name so the item title built
                    // below shows the course for single-course orders.
                    it.data.profession.name = it.data.course_name
                } else if (it.data?.type == "20") {
                    typeMoney = it.data.profession.cost_price
                    goodList += it.data.profession.course_list.run {
                        map { forEach ->
                            OrderPaymentItem.Good(forEach.cover_img, forEach.name, forEach.uname, forEach.price, forEach.cost_price, forEach.id.toString(), it.data.type.toInt(), false)
                        }
                    }
                }
                // Marks the last good so the view can tell where the list ends; a single course
                // good is already created with this flag true.
                if (goodList.size > 0) goodList[goodList.size - 1].end = true
                // A missing type falls back to 10 and a missing profession name to an empty
                // string.
                OrderPaymentItem(it.data?.type?.toInt() ?: 10, it.data?.profession?.name ?: "", "", typeMoney, it.data?.order_amount, goodList, it.data?.goods_id.toString(), it.data?.order_id.toString(), bannerUrl)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view().obtainOrderInfo(it)
            }) {
                it.parse { code, message -> view().setMessage(code, message) }
            }
    }

    /**
     * Submits the order with the stored coupon code and coupon id. A pay_status of 3 is reported
     * at once as a successful result. Any other status sends the returned payment data to
     * obtainPayInfo with the same orderType.
     */
    fun updateOrder(orderId: String, orderType: Int) {
            Api.IMPL.updateOrder(orderId, orderType.toString(), mCouponCode ?: "", mSelectCouponId ?: "")
                    .defPolicy(this)
                    .delay(200, TimeUnit.MILLISECONDS)
                    .compose(UoocTransformer<UpdateOrderPaymentRequest>())
                    .map { it.data }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it?.pay_status == 3) {
                            view().obtainPayResult(true, "")
                        } else
                            view().obtainPayInfo(orderType, it!!)
                    }) {
                        it.parse { code, message -> view().setMessage(code, message) }
                    }
    }

    fun checkPay(orderId: String, needNextStep: Boolean = true) {
            Api.IMPL.checkPay(orderId)
                    .defPolicy(this)
                    .delay(200, TimeUnit.MILLISECONDS)
                    .compose(UoocTransformer<UpdateOrderPaymentResultRequest>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // With needNextStep true, the result always goes to obtainPayResult, and
                        // success means pay_status 1. With false, only status 1 reaches
                        // obtainPayResult, and any other status shows a retry message instead. For
                        // example, needNextStep false with status 2 gives the failure message.
                        if (needNextStep || it?.data?.pay_status == 1) view().obtainPayResult(it.data?.pay_status == 1, it.msg)
                        else if (!needNextStep && (it?.data?.pay_status != 1)) view().setMessage("", "支付失败，请重试")
                    }) {
                        it.parse { code, message -> view().setMessage(code, message) }
                    }
    }

    /**
     * @param orderId 如果orderId为0则不进行接口请求，直接提示错误信息
     */
    fun getCouponList(orderId: String) {
        if (orderId == "0") {
            view().setMessage("", "订单出错，程序小哥开小差，訂單ID為0")
            return
        }
        // Each response fills a new list that then replaces the shared one, so a repeat call
        // neither appends duplicates nor empties the list the view already holds.
        Api.IMPL.couponList(orderId)
                .defPolicy(this)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer())
                .map {
                    // Null data gives an empty list, which still replaces the stored one and is
                    // shown to the view.
                    val couponList = CopyOnWriteArrayList<CouponListRequest>()
                    if (it.data != null) {
                        it.data.forEach {
                            couponList.add(CouponListRequest(it.coupon_scope, false, it.coupon_goods_name, it.min_consume_amount, it.end_time, it.coupon_goods_name2, it.id.toString(), it.coupon_amount, it.app_h5_url))
                        }
                    }
                    mCouponList = couponList
                    couponList
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view().obtainCouponTabInfo(it, 1)
                }) {
                    it.parse { code, message -> view().setMessage(code, message) }
                }
    }

    fun getCouponWay(orderId: String, code: String?, couponID: String?) {
        mSelectCouponId = couponID
        mCouponCode = code
        // The fields are stored before this return, so passing two empty values clears the stored
        // coupon without making a request.
        if (TextUtils.isEmpty(code) && TextUtils.isEmpty(couponID)) return
        // A non-empty code takes priority, and the coupon id is sent only when the code is empty.
        // For example, code "A1" with id "7" sends "A1" and an empty id.
        Api.IMPL.couponWay(orderId, mCouponCode
                ?: "", if (TextUtils.isEmpty(mCouponCode)) mSelectCouponId ?: "" else "")
                .defPolicy(this).observeOn(Schedulers.io())
                .compose(UoocTransformer<OrderCouponWayRequest>()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // For a typed code, a discount of exactly 0.0 is treated as unusable and shows
                    // an error. A selected coupon with 0.0 still goes to obtainCouponWay, and so
                    // does a missing amount, which becomes 0.0.
                    if (!TextUtils.isEmpty(code) && it.data?.coupon_amount == 0.0) {
                        view().setMessage("", "该订单不可用优惠码")
                    } else view().obtainCouponWay(it.data?.coupon_amount
                            ?: 0.0, code)
                }) {
                    it.parse { code, message -> view().setMessage(code, message) }
                }


    }


}
