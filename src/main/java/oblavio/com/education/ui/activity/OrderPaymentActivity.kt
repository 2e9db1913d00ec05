/*
 * Runs a checkout screen for one good: it reads a good id and type from the intent, asks the
 * presenter for order details, shows them, lets the user pick a coupon or code and Alipay or
 * WeChat, then shows a success or failure panel. Results come back through the overridden view
 * methods: obtainOrderInfo, obtainCouponTabInfo, obtainCouponWay, obtainPayInfo and
 * obtainPayResult. The order id in mOrderId and the presenter's price and coupon fields are shared
 * by all of these methods. obtainOrderInfo must set mPresenter.mOriginPayMoney before
 * obtainCouponWay computes a discounted price. Event-bus events can also end the flow by calling
 * payResult.
 */
package oblavio.com.education.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.show
import com.github.library.utils.ext.toNotNullList
import com.github.library.utils.ext.toast
import com.github.library.utils.impl.OnRequestListener
import com.qmuiteam.qmui.util.QMUIViewHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.R
import oblavio.com.education.api.request.CouponListRequest
import oblavio.com.education.api.request.UpdateOrderPaymentRequest
import oblavio.com.education.databinding.ActivityOrderpaymentBinding
import oblavio.com.education.model.OrderPaymentItem
import oblavio.com.education.ui.adapter.CouponFragmentDialog
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.OrderPaymentPresenter
import oblavio.com.education.ui.view.IOrderPaymentActivity
import oblavio.com.education.ui.widget.ViewOrderPaymentItem
import oblavio.com.education.utils.ChatUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.alipay.AliPayTools
import oblavio.com.education.utils.wechatPay.WechatPayTools
import oblavio.com.education.utils.MAIN_TAB_INDEX
import oblavio.com.education.utils.ORDER_PAY_PAYSUCCESS
import oblavio.com.education.utils.ORDER_RECREATE
import oblavio.com.education.utils.REFRESH_WEBVIEW
import oblavio.com.education.utils.STUDY_DETAIL_MAIN_PAGE_REFRESH

class OrderPaymentActivity : BaseActivity<OrderPaymentPresenter, ActivityOrderpaymentBinding>(), IOrderPaymentActivity {


    /**
     * The error argument is ignored; a message is shown only when the content text is non-empty.
     */
    override fun setMessage(error: Any, content: String) {
        if (!TextUtils.isEmpty(content)) {
            showMessage(content)
        }
    }

    /**商品id*/
    private var mGoodId: String? = null

    /**微信支付code*/
    private val mWeChatPayType = 30

    /**阿里支付code*/
    private val mAliPayType = 40

    /**商品类型*/
    private var mGoodType: String? = null

    /**支付结果*/
    private var mPayResult = false

    /**订单id*/
    private var mOrderId: String? = ""

    override fun getLayoutId() = R.layout.activity_orderpayment

    override fun onCreate(savedInstanceState: Bundle?) {

        // This is set before super.onCreate, so the pan mode is already in force whatever the base
        // class does with the window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        super.onCreate(savedInstanceState)

        applyStatusBarBlack()

        applyStatusMargin(mBinding.mContain)

        // Without a title bar, onCreate returns here, so no order is requested and no click
        // listeners are attached.
        mTitlebar?.apply {

            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                closePage(true)
            }

            setTitle(R.string.order_payment_payment_comment_title)

        } ?: return

        // The course page gives its id as a number, a web page as a text.
        mGoodId = intent.extras?.get("goodId")?.toString()

        // goodType must arrive as a string extra. If it or the good id is empty, setup stops
        // before the request, leaving the screen empty.
        mGoodType = intent.getStringExtra("goodType")

        if (TextUtils.isEmpty(mGoodType)) {
            return
        }

        if (TextUtils.isEmpty(mGoodId)) {
            return
        }

        // The !! operators cannot fail here because both values were checked non-empty just above.
        mPresenter.getOrderPaymentsInfo(mGoodType!!, mGoodId!!)

        mBinding.aliPayBtn.visibility = View.VISIBLE
        mBinding.wechatBtn.visibility = View.VISIBLE

        // Alipay starts selected. The two buttons behave as a radio pair only once obtainOrderInfo
        // installs their listeners.
        mBinding.aliPayBtn.setSelected(true)

        // 付款协议
        mBinding.mProtocol.setOnClickListener {
            // The agreement page is opened by a relative url, and the page's own title is not
            // used.
            router("CommonWebActivity",
                    "title" to getString(R.string.order_payment_payment_agreement),
                    "url" to "/app/html/type/pay",
                    "useUrlTitle" to "false")
        }

        // The coupon row always opens the dialog on tab 0.
        mBinding.useCouponOrCode.setOnClickListener {
            MobEvent(this@OrderPaymentActivity, "cashier_discount")
            searchDialog(0)
        }

    }

    /**
     * Fills in the order view and then requests the coupon list. Pay-method listeners, the pay
     * button and the coupon request are all set up only when the order id is present and no
     * exception occurs earlier.
     */
    override fun obtainOrderInfo(info: OrderPaymentItem) {
        try {
            mOrderId = info.orderId

            // With no order id, the method returns before prices are shown and before the pay
            // button gets a listener.
            if (TextUtils.isEmpty(mOrderId)) {
                return
            }

            // 原价加删除线
            mBinding.tvOrginaryMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            mBinding.tvOrginaryMoney.getPaint().setAntiAlias(true);// 抗锯齿


            // goodType 10 shows the single-card layout and 20 shows the expandable list. Any other
            // value skips both branches, and only the prices below are filled in.
            when (info.goodType) {

                10 -> {
                    mTitlebar?.apply {
                        setTitle(getString(R.string.order_payment_payment_comment_title))
                    }
                    mBinding.mPurchaseAllCourseType1.root.visibility = View.GONE
                    mBinding.mPurchaseAllCourseType2.visibility = View.VISIBLE

                    // Only the first cycle is shown on the card; an empty or null list leaves the
                    // card without data.
                    if (info.cycles.toNotNullList().isNotEmpty()) {
                        mBinding.mPurchaseAllCourseType2.setData(info.cycles!![0])
                    }

                    mBinding.mPurchaseAllCourseType2.setBagroundCorlor(resources.getColor(R.color.white))
                }

                20 -> {

                    mTitlebar?.apply {
                        setTitle(getString(R.string.order_payment_payment_title))
                    }

                    mBinding.mPurchaseAllCourseType1.root.visibility = View.VISIBLE
                    mBinding.mPurchaseAllCourseType2.visibility = View.GONE

                    if (!TextUtils.isEmpty(info.iamge_desc_bg)) {
                        mBinding.mPurchaseAllCourseType1.ivGoodsBg.show(info.iamge_desc_bg)
                    }

                    mBinding.mPurchaseAllCourseType1.payGoodTitle.text = info.title
                    mBinding.mPurchaseAllCourseType1.tvGoodMoney.text = info.needPayMoney
                    // The count is the number of non-null cycles, e.g. three cycles give "3". A
                    // null list gives "0".
                    val courseLength = info?.cycles?.toNotNullList()?.size?.toString() ?: "0"
                    mBinding.mPurchaseAllCourseType1.tvContainGoodNum.text = getString(R.string.order_payment_course_num, courseLength)

                    // 清除View
                    mBinding.mPurchaseAllCourseType1.llContainsCourse.removeAllViews()

                    val layParans: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)

                    // Adds one ViewOrderPaymentItem per cycle, in list order, all sharing one
                    // LayoutParams instance.
                    for (idx in info.cycles.toNotNullList().indices) {
                        val itemView = ViewOrderPaymentItem(this, info.cycles!![idx])
                        mBinding.mPurchaseAllCourseType1.llContainsCourse.addView(itemView, layParans)
                    }

                    mBinding.mPurchaseAllCourseType1.ivGoodsBg.setBackgroundResource(R.mipmap.holder_schedule_micro_1)
                    // Tapping the header toggles the course list. A GONE list fades in while the
                    // arrow turns to 0°; otherwise the arrow turns to 180° and the list fades out,
                    // both over 500 ms.
                    mBinding.mPurchaseAllCourseType1.rlGoodsBg.setOnClickListener {

                        if (mBinding.mPurchaseAllCourseType1.llGoodsContain.visibility == View.GONE) {
                            QMUIViewHelper.fadeIn(mBinding.mPurchaseAllCourseType1.llGoodsContain, 500, null, true);
                            mBinding.mPurchaseAllCourseType1.arrow.animate().setDuration(500).rotation(0F).start()
                        } else {
                            mBinding.mPurchaseAllCourseType1.arrow.animate().setDuration(500).rotation(180F).start()
                            QMUIViewHelper.fadeOut(mBinding.mPurchaseAllCourseType1.llGoodsContain, 500, null, true);
                        }
                    }


                }
            }

            mBinding.tvOrginaryMoney.text = getString(R.string.order_payment_orginary_pay, info.oridenarySumMoney)
            mBinding.tvPayMoney.text = getString(R.string.order_payment_current_pay, info.needPayMoney)

            // This is the base price for every discount in obtainCouponWay; a null price counts as
            // 0. A non-numeric string throws here, the catch below takes over, and the pay button
            // never gets a listener.
            mPresenter.mOriginPayMoney = BigDecimal(info.needPayMoney ?: "0").toDouble()

            // Selecting one pay button clears the other, so at most one is selected at a time.
            mBinding.aliPayBtn.setOnClickListener {

                if (mBinding.wechatBtn.isSelected) {
                    mBinding.wechatBtn.setSelected(false)
                }

                mBinding.aliPayBtn.setSelected(true)

            }

            mBinding.wechatBtn.setOnClickListener {

                if (mBinding.aliPayBtn.isSelected) {
                    mBinding.aliPayBtn.setSelected(false)
                }

                mBinding.wechatBtn.setSelected(true)

            }

            // The pay listener captures the order id as it is now, not any later value of
            // mOrderId.
            val orderId = info?.orderId

            mBinding.mStart.setOnClickListener {

                if (TextUtils.isEmpty(orderId)) {
                    return@setOnClickListener
                }

                // Payment proceeds only when the agreement box is checked.
                if (!mBinding.isAgree.isChecked) {
                    showMessage(getString(R.string.order_payment_payment_agreement_check))
                    return@setOnClickListener
                }

                MobEvent(this, "cashier_pay")

                // WeChat is checked first. If neither button is selected, no update is sent.
                if (mBinding.wechatBtn.isSelected) {
                    mPresenter.updateOrder(orderId!!, mWeChatPayType)
                } else if (mBinding.aliPayBtn.isSelected) {
                    mPresenter.updateOrder(orderId!!, mAliPayType)
                }

            }

            // 获取订单可用的优惠券
            mPresenter.getCouponList(mOrderId!!)
        } catch (e: Exception) {
            // Any failure is only printed; the screen stays as far as it was filled.
            e.printStackTrace()
        }

    }

    /**
     * Hands the server's payment data to the matching payment SDK. Errors go straight to the
     * failure panel, while SDK success leads to another order check rather than to the success
     * panel.
     */
    override fun obtainPayInfo(payType: Int, info: UpdateOrderPaymentRequest.Data) {

        when (payType) {

            // 30 is the same code that mWeChatPayType sends with updateOrder.
            30 -> {
                WechatPayTools.wechatPayApp(this, info.appid,
                        info.noncestr, info.packages, info.timestamp, info.partnerid, info.sign, info.prepayid, object : OnRequestListener {
                    override fun onError(msg: String) {

                        if (!TextUtils.isEmpty(msg)) {
                            showMessage(msg)
                        }

                        payResult(false)

                    }

                    // On success the order is checked again through checkPay instead of calling
                    // payResult(true) directly.
                    override fun onSuccess(msg: String) {
                        // 查看是否支付成功
                        mPresenter.checkPay(mOrderId!!)
                    }
                })
            }

            40 -> {
                // A null alipaymsg returns from the whole method, so no SDK call is made and no
                // result panel is shown.
                AliPayTools.aliPay(this, info.alipaymsg ?: return, object : OnRequestListener {
                    override fun onSuccess(msg: String) {
                        // 查看是否支付成功
                        mPresenter.checkPay(mOrderId!!)
                    }

                    override fun onError(msg: String) {

                        if (!TextUtils.isEmpty(msg)) {
                            showMessage(msg)
                        }

                        payResult(false)

                    }

                })
            }

        }

    }

    /**
     * Handles two event codes. Pay-success data that is not a Boolean counts as false. The
     * recreate event checks the order again, using an empty id when mOrderId is null.
     */
    override fun <T> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            ORDER_PAY_PAYSUCCESS -> {
                payResult((event.data as? Boolean) ?: false)
            }

            ORDER_RECREATE -> {
                mPresenter.checkPay(mOrderId ?: "", false)
            }
        }
    }

    override fun obtainPayResult(success: Boolean, content: String) {
        payResult(success)
    }

    /**
     * System back behaves exactly like the title bar's back button.
     */
    override fun onBackPressed() {
        closePage(true)
    }

    /**
     * 关闭页面
     */
    fun closePage(pressBack: Boolean) {

        // The cashier_back event is tracked only when no successful result has been recorded by
        // payResult.
        if (!mPayResult) {
            MobEvent(this, "cashier_back")
        }

        // With pressBack false, the page only sends MAIN_TAB_INDEX and does not call finish here.
        // With true, it sends refresh events and then finishes.
        if (!pressBack) {
            sendEvent(Event.obtain(MAIN_TAB_INDEX))
        } else {
            MobEvent(this, "paid_back")
            // The block is delivered through the main-thread scheduler rather than run inline, so
            // both refresh events are sent before finish.
            Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe({
                sendEvent(Event.obtain(REFRESH_WEBVIEW))
                sendEvent(Event.obtain(STUDY_DETAIL_MAIN_PAGE_REFRESH))
                finish()
                return@subscribe
            })
        }

    }

    /**
     * Replaces the payment and coupon sections with the result panel. It can run more than once,
     * from SDK errors, the event bus or obtainPayResult, and the latest call decides what is
     * shown.
     */
    fun payResult(result: Boolean) {

        mTitlebar?.apply {
            setTitle(R.string.order_payment_payment_pay_result_tiutle)
        }

        // closePage reads this flag to decide whether to track cashier_back.
        mPayResult = result

        // The go-course button closes the page via the main-tab path, then records its tracking
        // event.
        mBinding.payResult.mGoCourse.setOnClickListener {
            closePage(false)
            MobEvent(this, "paid_view_courses")
        }

        mBinding.rlPayding.visibility = View.GONE
        mBinding.rlCoupon.visibility = View.GONE
        mBinding.payResult.root.visibility = View.VISIBLE

        mBinding.payResult.tvQq.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.payResult.tvQq.paint.isAntiAlias = true

        // Success shows the go-course button and hides the chat row; failure does the reverse. The
        // order info is hidden in both cases.
        if (result) {
            mBinding.payResult.viewSuccess.setImageResource(R.mipmap.ic_pay_success)
            mBinding.payResult.viewResult.text = resources.getString(R.string.order_payment_payment_success)
            mBinding.payResult.viewResult.setTextColor(resources.getColor(R.color.A1))

            mBinding.payResult.mGoCourse.visibility = View.VISIBLE
            mBinding.payResult.llQq.visibility = View.GONE


            mBinding.rlOrderInfo.visibility = View.GONE
        } else {
            mBinding.payResult.viewSuccess.setImageResource(R.mipmap.ic_pay_fails)
            mBinding.payResult.viewResult.text = resources.getString(R.string.order_payment_payment_fails)
            mBinding.payResult.viewResult.setTextColor(resources.getColor(R.color.B3))

            mBinding.payResult.mGoCourse.visibility = View.GONE
            mBinding.payResult.llQq.visibility = View.VISIBLE

            mBinding.rlOrderInfo.visibility = View.GONE

        }


        // The chat row opens a chat from this activity.
        mBinding.payResult.llQq.setOnClickListener {
            ChatUtil.openChat(this)
        }

    }

    /**
     * Created on the first searchDialog call and reused after that, so its listeners are set only
     * once.
     */
    var mBottomDialog: CouponFragmentDialog? = null

    /**
     * 查询优惠券
     */
    fun searchDialog(position: Int) {

        // The listener lambdas read mBottomDialog when they are called, not when they are created,
        // so they see the instance assigned here.
        if (mBottomDialog == null) {
            mBottomDialog = CouponFragmentDialog(this).apply {
                // The first callback gets the tab, the chosen item and any typed code. The code
                // tab needs exactly six characters, the mInputCouponTuhaoType tab clears the
                // discount, and any other tab applies the chosen coupon's id.
                setListener(
                        { indexTab, item, couponCode ->

                            if (mBottomDialog?.mInputCouponCordType == indexTab) {
                                // 使用优惠码
                                if (!TextUtils.isEmpty(couponCode) && couponCode.length == 6) {
                                    // A code such as "AB12CD" (six characters) is sent to the
                                    // presenter; five or seven characters only show a toast.
                                    mPresenter.getCouponWay(mOrderId ?: "", couponCode, null)
                                } else {
                                    toast(getString(R.string.order_payment_payment_input_coupon_code))
                                }
                            } else {

                                if (mBottomDialog?.mInputCouponTuhaoType == indexTab) {
                                    // The request goes out with neither code nor id, and the shown
                                    // price is reset to no discount at once, without waiting for a
                                    // reply.
                                    mPresenter.getCouponWay(mOrderId ?: "", null, null)
                                    obtainCouponWay(0.0, null)
                                } else {
                                    MobEvent(this@OrderPaymentActivity, "cashier_choose_coupon")
                                    mPresenter.getCouponWay(mOrderId ?: "", null, item?.id)
                                }
                            }

                            return@setListener

                        },
                        {


                            // The second callback only logs the dialog's selected entries.
                            mSelectItems.entries.forEach {
                                Log.d("CouponFragmentDialog", "${it.value}")
                            }

                        })
            }
        }

        if (mBottomDialog == null) {
            return
        }

        // The coupon data and the target tab are set on every call, before the dialog is shown.
        mBottomDialog?.setCouponInfo(mPresenter.mCouponList, position)

        mBottomDialog?.setTargetIndex(position)
        mBottomDialog?.show()

    }

    // 获取优惠券列表
    override fun obtainCouponTabInfo(info: CopyOnWriteArrayList<CouponListRequest>, indexTab: Int) {

        // The info parameter is not read; the dialog and the logic below use the presenter's list.
        mBottomDialog?.setCouponInfo(mPresenter.mCouponList, indexTab)

        // With no coupons, the row shows the no-coupon text and no discount is requested.
        if (mPresenter.mCouponList.size == 0) {
            mBinding.useCouponOrCode.setTextColor(resources.getColor(R.color.D3))
            mBinding.useCouponOrCode.text = getString(R.string.order_payment_payment_no_coupon_use)
        } else {

            // When nothing is selected yet, the coupon with the largest getCouponMoney is picked.
            // Because the test is strict, the first of equal values wins, e.g. 5, 10, 10 picks the
            // first 10. If every value is 0 or less, the id stays "".
            var selectCouponIdMax = 0.0
            var couponId = ""

            if (TextUtils.isEmpty(mPresenter.mSelectCouponId)) {

                mPresenter.mCouponList.forEach {
                    if (it.getCouponMoney() > selectCouponIdMax) {
                        couponId = it.id ?: ""
                        selectCouponIdMax = it.getCouponMoney()
                    }
                }

            } else {

                // A saved selection is looked up by id; if it is no longer in the list, the id
                // stays "" and the amount 0.
                mPresenter.mCouponList.forEach {
                    if (it.id == mPresenter.mSelectCouponId) {
                        selectCouponIdMax = it.getCouponMoney()
                        couponId = it.id ?: ""
                    }
                }
            }

            // A saved coupon code takes precedence over the coupon id.
            if (TextUtils.isEmpty(mPresenter.mCouponCode)) {
                mPresenter.getCouponWay(mOrderId ?: "", null, couponId)
            } else {
                mPresenter.getCouponWay(mOrderId ?: "", mPresenter.mCouponCode, null)
            }

        }

    }

    /**
     * 获取优惠后的价格
     */
    override fun obtainCouponWay(amount: Double, code: String?) {
        // Closes the dialog first, because every coupon path ends with this callback.
        mBottomDialog?.disimssDialog()

        // The amount is stored on the presenter as the current discount.
        mPresenter.mCouponMoney = amount

        // Both Doubles go through toString, so BigDecimal gets the short decimal form; e.g. 99.9 −
        // 20.0 gives 79.9 instead of a long binary fraction.
        val mCouponPriceReduce = BigDecimal(mPresenter.mCouponMoney.toString())
        val mOriginPrice = BigDecimal(mPresenter.mOriginPayMoney.toString())

        val currentPrice = mOriginPrice.subtract(mCouponPriceReduce)

        // A discount larger than the price is shown as "0.00", e.g. 10.0 − 20.0 = −10.0 becomes
        // "0.00".
        val finalPrice = if (currentPrice.toDouble() < 0.0) {
            "0.00"
        } else {
            // The result keeps the inputs' scale, so 99.9 − 20.0 is shown as "79.9", not "79.90".
            currentPrice.toString()
        }

        mBinding.tvPayMoney.text = getString(R.string.order_payment_current_pay, finalPrice)

        // A code discount always uses the code label. Otherwise the label depends on whether a
        // coupon id is selected. Both labels show the reduction truncated to whole units, e.g.
        // 12.5 shows as 12.
        if (!TextUtils.isEmpty(code)) {
            mBinding.useCouponOrCode.text = getString(R.string.order_coupon_use_coupon_code,
                    mCouponPriceReduce.toInt().toString())
            mBinding.useCouponOrCode.setTextColor(resources.getColor(R.color.D3))
            MobEvent(this, "cashier_enter_code")
        } else {

            if (TextUtils.isEmpty(mPresenter.mSelectCouponId)) {
                mBinding.useCouponOrCode.text = getString(R.string.order_payment_payment_no_use)
                mBinding.useCouponOrCode.setTextColor(resources.getColor(R.color.D3))
            } else {
                mBinding.useCouponOrCode.text = getString(R.string.order_coupon_use_coupon, mCouponPriceReduce.toInt().toString())
                mBinding.useCouponOrCode.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
    }

    /**
     * Registering is what lets onEvent receive the pay-success and recreate events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


}
