/*
 * Callbacks for an order payment screen: setMessage has no body, so every implementer must handle
 * it, while the order, pay, result and coupon callbacks default to doing nothing.
 */
package oblavio.com.education.ui.view

import com.pelnerix.mvp_core.base.interfaces.IView
import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.api.request.CouponListRequest
import oblavio.com.education.api.request.UpdateOrderPaymentRequest
import oblavio.com.education.model.OrderPaymentItem

/**
 * obtainCouponWay gets a nullable code, so an implementer must handle a call with no coupon code.
 */
interface IOrderPaymentActivity : IView {

    /**失败消息*/
    fun setMessage(error: Any, content:String)

    /**获取订单支付信息*/
    fun obtainOrderInfo(info: OrderPaymentItem) {

    }

    /**获取订单支付信息*/
    fun obtainPayInfo(payType: Int,info: UpdateOrderPaymentRequest.Data){

    }

    /**支付完成*/
    fun obtainPayResult(success:Boolean,content: String){

    }

    /**获取优惠券列表*/
    fun obtainCouponTabInfo(info: CopyOnWriteArrayList<CouponListRequest>,indexTab: Int){

    }

    /**查询所使用优惠券*/
    fun obtainCouponWay(amount:Double,code: String?){

    }

}
