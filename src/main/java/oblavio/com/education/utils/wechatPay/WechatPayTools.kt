package oblavio.com.education.utils.wechatPay

import android.app.Activity
import com.github.library.utils.impl.OnRequestListener
import org.json.JSONObject

/**
 * WeChat payment of an order: the parameters the server signed for it go to WechatPay (initialised
 * with the order's app id), and its result comes back to the listener: success, or a message for
 * WeChat missing, bad parameters, a failed or a cancelled payment.
 */
object WechatPayTools {

    fun wechatPayApp(activity: Activity, appid: String?, noncestr: String?, packages: String?, timestamp: Int,
                     partnerid: String?, sign: String?, prepayid: String?, listener: OnRequestListener) {
        WechatPay.init(activity.applicationContext, appid ?: "")
        val param = JSONObject()
            .put("appid", appid ?: "")
            .put("partnerid", partnerid ?: "")
            .put("prepayid", prepayid ?: "")
            .put("packageValue", packages ?: "")
            .put("noncestr", noncestr ?: "")
            .put("timestamp", timestamp.toString())
            .put("sign", sign ?: "")
        WechatPay.instance!!.doPay(param.toString(), object : WechatPay.WXPayResultCallBack {
            override fun onSuccess() = listener.onSuccess("")

            override fun onError(error_code: Int) = listener.onError(
                when (error_code) {
                    WechatPay.NO_OR_LOW_WX -> "未安装微信或微信版本过低"
                    WechatPay.ERROR_PAY_PARAM -> "支付参数错误"
                    else -> "支付失败"
                }
            )

            override fun onCancel() = listener.onError("支付已取消")
        })
    }
}
