/*
 * Connects actions requested from a page shown in a web view to backend calls on Api.IMPL, and
 * reports each result back through an ICommonWebView or through callbacks supplied by the caller.
 * Each method builds one RxJava chain, passes it to defPolicy with this presenter, and turns
 * failures into a message with parse. Most chains also apply UoocTransformer before subscribing.
 * Joining a course and receiving a coupon check for special response codes before the transformer,
 * and replace those responses with a stream that completes without emitting. No state is kept
 * between calls.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.LotteryGoodsInfoRequest
import oblavio.com.education.api.request.PointSharePrizeRequest
import oblavio.com.education.api.request.PointSubmitRequest
import oblavio.com.education.ui.view.ICommonWebView
import oblavio.com.education.utils.CERTIFI_AUTH

class CommonWebViewPresenter : BasePresenter<ICommonWebView>() {

    /**
     * An empty cid sends no request. The view receives "true" or "false" as its first argument.
     * Null cover, title or subtitle values become empty strings on success.
     */
    fun joinCourse(cid: String, view: ICommonWebView, corverImg: String? = "", title: String? = "", subTitle: String? = "") {
        if (TextUtils.isEmpty(cid)) return
        Api.IMPL.joinLearn(cid)
                .defPolicy(this)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data ->
                    when (data.code) {
                        // For code 103, a CERTIFI_AUTH event is posted, and the response is
                        // replaced by a stream that only completes. Neither consumer runs in that
                        // case, so the view gets no joinCourse call.
                        103 -> {
                            sendEvent(Event.obtain(CERTIFI_AUTH))
                            Observable.create(ObservableOnSubscribe<Any> { emitter -> emitter.onComplete() })
                        }
                        else -> Observable.just(data)
                    }
                }
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    view.joinCourse("true", cid, corverImg = corverImg.orEmpty(), title = title.orEmpty(), subTitle = subTitle.orEmpty())
                }, Consumer { throwable ->
                    throwable.parse { e, message ->
                        if (!message.contains("身份认证"))
                            // Failures whose message contains the identity-authentication text are
                            // not passed to the view. All other failures report "false" with the
                            // parsed message.
                            view.joinCourse("false", cid, message)
                    }
                })
    }

    /**
     * The coupon id is sent with "app" as the second argument. The third value given to the view
     * is "666", "0" or the error message, so the page can tell these outcomes apart.
     */
    fun receiveCoupon(couponId: String, view: ICommonWebView) {
        if (TextUtils.isEmpty(couponId)) return
        Api.IMPL.receive(couponId, "app")
                .defPolicy(this)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { data ->
                    // code 666: the coupon was already received
                    if (data.code == 666) {
                        // The view hears about this case here, and the stream then completes
                        // empty. This keeps the success consumer from also reporting "0".
                        view.receiveCouponResult("true", couponId, "666")
                        Observable.create(ObservableOnSubscribe<Any> { emitter -> emitter.onComplete() })
                    } else Observable.just(data)
                }
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    view.receiveCouponResult("true", couponId, "0")
                }, Consumer { throwable ->
                    throwable.parse { _, message ->
                        view.receiveCouponResult("false", couponId, message)
                    }
                })
    }

    /**
     * Nothing is requested if either string is blank. Both strings are parsed as integers before
     * the request is made.
     */
    fun previewPointOrder(goodId: String, qulity: String, view: ICommonWebView, success: (PointSubmitRequest.Data) -> Unit) {
        if (goodId.isBlank()
                || qulity.isBlank()) return

        Api.IMPL.pointGoodsDetail(Integer.parseInt(goodId))
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    // The fetched goods detail gets its count overwritten with the requested
                    // quantity, so qulity "3" yields count 3. If data is null, success is skipped.
                    it.data?.count = Integer.parseInt(qulity)
                    it.data?.let { success(it) }
                }, Consumer { throwable ->
                    throwable.parse { _, message ->
                        view.showMessage(message)
                    }
                })
    }

    fun postPointOrder(goodId: String, qulity: String, view: ICommonWebView, success: () -> Unit) {
        if (goodId.isBlank()
                || qulity.isBlank()) return

        // Only the goods id and the quantity are sent. The remaining six arguments are null.
        Api.IMPL.pointExchange(Integer.parseInt(goodId), Integer.parseInt(qulity), null, null, null, null, null, null)
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    success()
                }, Consumer { throwable ->
                    throwable.parse { _, message ->
                        view.showMessage(message)
                    }
                })
    }

    /**
     * Type 1 performs the exchange and calls success1. Type 2 loads goods info and passes it to
     * success2. Any other type does nothing.
     */
    fun receiverLottery(type: Int, view: ICommonWebView, success1: () -> Unit, success2: (LotteryGoodsInfoRequest.Data) -> Unit) {
        when (type) {
            1 -> Api.IMPL.lotteryExchange()
                    .defPolicy(this)
                    .compose(UoocTransformer())
                    .subscribe(Consumer {
                        success1()
                    }, Consumer { throwable ->
                        throwable.parse { _, message ->
                            view.showMessage(message)
                        }
                    })
            // Unlike type 1, this chain applies no UoocTransformer. success2 runs whenever data is
            // non-null.
            2 -> Api.IMPL.lotteryGoodsInfo()
                    .defPolicy(this)
                    .subscribe(Consumer {
                        it.data?.let { success2(it) }
                    }, Consumer { throwable ->
                        throwable.parse { _, message ->
                            view.showMessage(message)
                        }
                    })
        }
    }

    fun sharePrize(view: ICommonWebView, success: (String) -> Unit) {
        Api.IMPL.sharePrize()
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    // The response data is asserted non-null, cast to
                    // PointSharePrizeRequest.SData, and only its url is passed on.
                    success((it.data!! as PointSharePrizeRequest.SData).url)
                }, Consumer { throwable ->
                    throwable.parse { _, message ->
                        view.showMessage(message)
                    }
                })
    }

    /**
     * This method takes no view, so failures are shown as a short toast instead.
     */
    fun checkEmail(success: (Boolean) -> Unit) {
        Api.IMPL.checkEmail()
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(Consumer {
                    success(it.data!!)
                }, Consumer { throwable ->
                    throwable.parse { error, message ->
                        ToastUtils.showShort(message)
                    }
                })
    }

    /**
     * Nothing needs to be set up when the view is created.
     */
    override fun onViewCreated(view: ICommonWebView, arguments: Bundle?, savedInstanceState: Bundle?) {

    }
}
