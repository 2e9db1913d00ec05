/*
 * Runs an Alipay payment for a server-issued order string on a new thread and hands the SDK's
 * result map back to mHandler, which dispatches on resultStatus. The listener passed to aliPay is
 * kept in one shared field, so a later call replaces it, and the handler reports to whichever
 * listener was stored last. A status of "9000", or any status other than "6001", goes to
 * onSuccess; "6001" posts an ORDER_RECREATE event instead.
 */
package oblavio.com.education.utils.alipay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.impl.OnRequestListener
import oblavio.com.education.utils.ORDER_RECREATE

/**
 * 支付宝支付
 */
object AliPayTools {
    /**
     * 支付结果回调
     */
    private var sOnRequestListener: OnRequestListener? = null

    /**
     * 支付结果消息标识
     */
    private const val SDK_PAY_FLAG = 1

    @SuppressLint("HandlerLeak")
    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * The no-argument Handler binds to the Looper of the thread that first initializes this
     * object, so results are handled on that thread.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val map: Map<String, String> = msg.obj as Map<String, String>
                    val result = PayResult(map)
                    result.result
                    val resultStatus = result.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sOnRequestListener!!.onSuccess(resultStatus!!)
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // The listener is not called on this path, so a caller waiting on
                        // onSuccess gets no callback for this payment.
                        sendEvent(Event.obtain(ORDER_RECREATE, true))
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        sOnRequestListener!!.onSuccess(resultStatus!!)
                    }
                }
            }
        }
    }

    /**
     *
     * @param activity Activity 当前调用支付宝支付的Activity对象
     * @param orderInfo String 支付订单 后台取得的支付码
     * @param onRxHttp1 OnRequestListener 支付结果
     */
    fun aliPay(activity: Activity, orderInfo: String, onRxHttp1: OnRequestListener) {
        sOnRequestListener = onRxHttp1
        // payV2 runs on the new thread started below, not on the caller's thread; only its result
        // map crosses back through mHandler.
        val runnable = Runnable {
            val payTask = PayTask(activity)
            val result: Map<String, String> = payTask.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }

}
