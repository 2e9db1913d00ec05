/*
 * Presenter that issues the score, energy, task and exchange requests for one screen and hands
 * each result straight to a view or callback. Each method takes an Api.IMPL request, composes
 * UoocTransformer, applies defPolicy or defPolicy_last with this presenter, and subscribes with
 * success and error handlers. Results are not cached here, apart from the two internal lists
 * declared before the exchange-list methods. Calls are independent of each other; only
 * getEnergyInfo waits on a timer, and the pointExchange overloads tie a loading dialog to the
 * request's lifetime.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_last
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.pelnerix.mvp_core.base.BasePresenter
import com.pelnerix.mvp_core.base.interfaces.IView
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.MyScoreEnergyInfoQuery
import oblavio.com.education.api.request.MyScoreTaskDetail
import oblavio.com.education.api.request.MyScoreTaskNormal
import oblavio.com.education.api.request.MyScoreTaskTop
import oblavio.com.education.api.request.ScoreGoodsDetailRequest
import oblavio.com.education.model.MyScoreDetailInComeItem
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.view.forest.model.WaterModel

/**
 * The view is passed into each request method rather than taken from onViewCreated, so every call
 * can report to the view its caller chose.
 */
class MyScorePresenter : BasePresenter<IView>() {


    /**
     * Nothing is loaded when the view is created; the screen must call the request methods itself.
     */
    override fun onViewCreated(view: IView, arguments: Bundle?, savedInstanceState: Bundle?) {

    }


    /**
     * 获取能量球列表
     */
    fun getUoocEnergy(iView: IView, success: (ArrayList<WaterModel>) -> Unit) {
        // Unlike most methods here, defPolicy is applied before UoocTransformer.
        Api.IMPL.getUoocEnergy()
                .defPolicy(this)
                .compose(UoocTransformer())
                .subscribe(UoocEnergySuccessHandler(success)) {
                    // On failure the error state layout is shown together with a "failed to get
                    // data" message, so the screen does not stay blank.
                    iView.showStateLayoutError()
                    iView.showMessage("获取数据失败")
                }
    }

    /**
     * 收取能量
     */
    fun energyReceiver(iView: IView, id: Int, success: () -> Unit) {
        // A success only runs the given callback through MyScoreEnergyReceiverSuccess, and a
        // failure is reported to iView by EnergyReceiverErrorHandler.
        Api.IMPL.energyReceiver(id)
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreEnergyReceiverSuccess(success), EnergyReceiverErrorHandler(iView))
    }


    /**
     * A call with only a view and a callback resolves to this overload, which forwards a delay of
     * 0, so the timer fires at once.
     */
    fun getEnergyInfo(iView: IView, success: (String, String) -> Unit) = getEnergyInfo(iView, success, 0)

    /**
     * delay is in milliseconds; for example, a delay of 1500 starts the request 1.5 seconds after
     * the call.
     */
    fun getEnergyInfo(iView: IView, success: (String, String) -> Unit, delay: Long = 0) {
        // wait for the given delay before requesting the energy info
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .defPolicy_last(this)
                .subscribe {
                    // The request is built and subscribed only when the timer emits, so nothing
                    // reaches the network before the delay has passed.
                    Api.IMPL.getEnergyInfo()
                            .compose(UoocTransformer())
                            .defPolicy_last(this)
                            .subscribe(EnergyInfoSuccessHandler(success), EnergyInfoErrorHandler(iView))
                }

    }

    /**
     * -------
     * 积分兑换
     * -------
     */


    /**************** 全部 *****************/
    internal val PayListTotal = ArrayList<MyScoreDetailInComeItem>()
    /**
     * PayListTotal, declared above, is not read or written by this method; results go only to the
     * handlers for iView.
     */
    fun getScoreExchangeList(iView: IList) {
        Api.IMPL.getScoreExchangeList()
                .compose(UoocTransformer())
                .defPolicy(this)
                // An error goes to the list view with its kind and text.
                .subscribe(ScoreExchangeListSuccessHandler(iView), ScoreExchangeListErrorHandler(iView))
    }


    /**************** 我的 *****************/
    internal val IncomeListTotal = ArrayList<MyScoreDetailInComeItem>()
    /**
     * Like getScoreExchangeList, but it calls the "mine" endpoint, and IncomeListTotal is likewise
     * left untouched here.
     */
    fun getScoreExchangeMeList(iView: IList) {
        Api.IMPL.getScoreExchangeMeList()
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(ScoreExchangeMeListSuccessHandler(iView), ScoreExchangeMeListErrorHandler(iView))
    }


    /**
     * 任务
     */
    fun MyScoreTaskNormal(iView: IView,
                          success: (MyScoreTaskNormal.Data) -> Unit
    ) {
        Api.IMPL.MyScoreTaskNormal()
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreTaskNormalSuccess(success), MyScoreTaskNormalError(iView))
    }

    fun pointSignIn(iView: IView, success: () -> Unit
    ) {
        Api.IMPL.pointSignIn()
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(PointSignInSuccessHandler(success), PointSignInErrorHandler(iView))
    }


    /**
     * 收支情况
     */
    fun MyScoreIncomeList(iView: IList, page: Int, loadMore: Boolean) {
        // This and MyScorePayList differ only in the endpoint, the fixed first argument (0 here, 1
        // there) and their handlers; loadMore and the presenter itself are passed to the success
        // handler along with the view.
        Api.IMPL.MyScoreIncomeList(0, page)
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreIncomeListSuccess(loadMore, this, iView), MyScoreIncomeListError(iView))
    }

    fun MyScorePayList(iView: IList, page: Int, loadMore: Boolean) {
        Api.IMPL.MyScorePayList(1, page)
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScorePayListSuccess(loadMore, this, iView), MyScorePayListError(iView))
    }


    /**
     * 积分系数
     */
    fun MyScoreCoefficientList(iView: IList, page: Int, loadMore: Boolean) {
        // loadMore is passed to the success handler, but unlike the income and pay lists the
        // presenter is not.
        Api.IMPL.MyScoreCoefficientList(page)
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreCoefficientListSuccess(iView, loadMore), MyScoreCoefficientListError(iView))


    }

    /**
     * Loads three requests together and delivers their results in a single callback.
     */
    fun MyScoreCoeffcientTop(iView: IView,
                             success: (MyScoreEnergyInfoQuery, MyScoreTaskTop, MyScoreTaskDetail) -> Unit) {
        // combineLatest emits nothing until all three sources have emitted at least once; any
        // later emission from one source yields a new triple with the other two's latest values,
        // and an error from any source ends the whole stream.
        Observables.combineLatest(Api.IMPL.getEnergyInfo(),
                Api.IMPL.MyScoreCoefficientTop(),
                Api.IMPL.MyScoreTaskDetail())
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe({
                    // The Triple components keep the argument order given to combineLatest: energy
                    // info, coefficient top, task detail.
                    success(it.first, it.second, it.third)
                }, { it.errorMessage { _, message -> iView.showMessage(message) } })
    }

    /**
     * -------
     * 积分兑换详情/我的详情
     * -------
     */
    fun MyScoreOrderDetail(iView: IView, order_id: Int,
                           success: (ScoreGoodsDetailRequest.Data) -> Unit) {
        Api.IMPL.MyScoreDetail(order_id)
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreOrderDetailSuccess(success), MyScoreOrderDetailError(iView))


    }


    fun MyScoreInvisit(iView: IView, success: (String) -> Unit
    ) {
        Api.IMPL.pointInviting()
                .compose(UoocTransformer())
                .defPolicy(this)
                .subscribe(MyScoreInvisitSuccess(success), MyScoreInvisitError(iView))
    }

    /**
     * goods_id and amount, followed by the recipient's name, phone and address fields, are passed
     * to pointExchange in that exact order.
     */
    fun pointExchange(iView: IView,
                      goods_id: Int,
                      amount: Int,
                      addressee: String,
                      contact_phone: String,
                      province: String,
                      city: String,
                      area: String,
                      address: String,
                      success: () -> Unit,
                      tipDialogForLoading: QMUITipDialog) {
        Api.IMPL.pointExchange(goods_id,
                amount,
                addressee,
                contact_phone,
                province,
                city,
                area,
                address)
                .compose(UoocTransformer())
                .defPolicy(this)
                .doOnSubscribe {
                    // doOnSubscribe shows the loading dialog as soon as the request is subscribed,
                    // before any response arrives.
                    tipDialogForLoading.show()
                }
                .subscribe({
                    // The isShowing check avoids dismissing a dialog that is already gone; the
                    // dialog is closed before the toast and the callback run.
                    if (tipDialogForLoading.isShowing)
                        tipDialogForLoading.dismiss()
                    ToastUtils.showShort("兑换成功")
                    success()
                }, {
                    if (tipDialogForLoading.isShowing)
                        tipDialogForLoading.dismiss()
                    // The error is handed to errorMessage with the view and the fallback text
                    // "network error, please try again later".
                    it.errorMessage(iView, "网络错误，请稍后重试")
                })

    }

    /**
     * This overload has the same name but no goods_id or amount, and it calls lotteryExchange
     * instead; the dialog, the toast and the error handling are the same as above.
     */
    fun pointExchange(iView: IView,
                      addressee: String,
                      contact_phone: String,
                      province: String,
                      city: String,
                      area: String,
                      address: String,
                      success: () -> Unit,
                      tipDialogForLoading: QMUITipDialog) {
        Api.IMPL.lotteryExchange(addressee,
                contact_phone,
                province,
                city,
                area,
                address)
                .compose(UoocTransformer())
                .defPolicy(this)
                .doOnSubscribe {
                    tipDialogForLoading.show()
                }
                .subscribe({
                    if (tipDialogForLoading.isShowing)
                        tipDialogForLoading.dismiss()
                    ToastUtils.showShort("兑换成功")
                    success()

                }, {
                    if (tipDialogForLoading.isShowing)
                        tipDialogForLoading.dismiss()
                    it.errorMessage(iView, "网络错误，请稍后重试")
                })
    }

}
