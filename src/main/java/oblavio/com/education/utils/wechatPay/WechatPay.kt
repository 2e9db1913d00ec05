/*
 * Starts a WeChat app payment from a server-built JSON string and reports the outcome through a
 * callback. init creates one shared instance and registers the app id with WeChat. doPay stores
 * the callback, checks the installed WeChat, validates seven fields, copies them into a PayReq and
 * sends it. onResp takes a response code, maps it onto the stored callback, then clears that
 * callback.
 */
package oblavio.com.education.utils.wechatPay

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONException
import org.json.JSONObject

class WechatPay(context: Context, wx_appid: String) {

    companion object {
        /**
         * Stays null until init runs, and only code in this class can set it.
         */
        var instance: WechatPay? = null
            private set

        /**
         * 初始化
         * @param wx_appid 微信开放平台上应用的app_id
         */
        fun init(context: Context, wx_appid: String) {
            // Later calls keep the first instance, so a different context or app id passed
            // afterwards is ignored.
            if (instance == null) {
                instance = WechatPay(context, wx_appid)
            }
        }

        /** 没有安装微信，或者微信版本过低，不支持微信支付  */
        val NO_OR_LOW_WX = 1

        /** 支付参数解析错误  */
        val ERROR_PAY_PARAM = 2

        /** 支付失败  */
        val ERROR_PAY = 3
    }

    /** 微信IWXAPI  */
    val wxApi: IWXAPI
    /** 微信支付接口回调  */
    private var mCallback: WXPayResultCallBack? = null
    /** 微信支付参数  */
    private var mPayParam: String? = null

    init {
        // 通过WXAPIFactory工厂，调用createWXAPI 动态获取IWXAPI实例
        wxApi = WXAPIFactory.createWXAPI(context, null, true)
        // 将该app注册到微信
        wxApi.registerApp(wx_appid)
    }

    /**
     * 调用微信支付
     * @param pay_param
     * 服务器生成的支付参数JSON字符串
     * @param callback
     */
    fun doPay(pay_param: String, callback: WXPayResultCallBack) {
        this.mPayParam = pay_param
        // A new doPay replaces any callback still waiting, so a result for an earlier request is
        // delivered to this newer callback.
        this.mCallback = callback
        // 检查手机是否安装微信，以及微信支持的接口
        if (!check()) {
            // Failures are reported through the callback rather than thrown, and nothing is sent
            // to WeChat.
            if (mCallback != null) {
                mCallback!!.onError(NO_OR_LOW_WX)
            }
            return
        }
        val json: JSONObject = try {
            JSONObject(mPayParam)
        } catch (e: JSONException) {
            e.printStackTrace()
            if (mCallback != null) {
                mCallback!!.onError(ERROR_PAY_PARAM)
            }
            return
        }

        // 检查服务器返回的支付参数是否有可用的值
        if (TextUtils.isEmpty(json.optString("appid")) || TextUtils.isEmpty(json.optString("partnerid"))
                || TextUtils.isEmpty(json.optString("prepayid")) || TextUtils.isEmpty(json.optString("packageValue"))
                || TextUtils.isEmpty(json.optString("noncestr")) || TextUtils.isEmpty(json.optString("timestamp"))
                || TextUtils.isEmpty(json.optString("sign"))) {
            // optString returns an empty string for a missing key, so an absent or empty value in
            // any of the seven fields ends here.
            if (mCallback != null) {
                mCallback!!.onError(ERROR_PAY_PARAM)
            }
            return
        }

        val payReq = PayReq()
        payReq.appId = json.optString("appid")
        payReq.partnerId = json.optString("partnerid")
        payReq.prepayId = json.optString("prepayid")
        payReq.packageValue = json.optString("packageValue")
        payReq.nonceStr = json.optString("noncestr")
        payReq.timeStamp = json.optString("timestamp")
        payReq.sign = json.optString("sign")
        // The checkArgs result is only logged; the request is sent even when it is false.
        Log.e("wechatPayApp", "checkArgs=${payReq.checkArgs()}")
        // 将请求传递到微信
        wxApi.sendReq(payReq)
    }

    /**
     * 微信支付结果回调
     */
    fun onResp(error_code: Int) {
        if (mCallback == null) {
            return
        }
        // Codes other than these three call no method, yet the callback is still cleared below.
        when (error_code) {
            BaseResp.ErrCode.ERR_OK -> mCallback!!.onSuccess()

            BaseResp.ErrCode.ERR_COMM -> mCallback!!.onError(ERROR_PAY)

            BaseResp.ErrCode.ERR_USER_CANCEL -> mCallback!!.onCancel()

            else -> {
            }
        }
        // Clearing the callback means a repeated onResp does nothing until doPay sets a new
        // callback.
        mCallback = null
    }

    /**
     * 检查手机是否安装微信，以及微信支持的接口
     */
    private fun check(): Boolean {
        // 微信支付所需的最低SDK版本
        return wxApi.isWXAppInstalled && wxApi.wxAppSupportAPI >= 570425345
    }

    /**
     * 微信支付回调接口
     */
    interface WXPayResultCallBack {
        fun onSuccess()

        fun onError(error_code: Int)

        fun onCancel()
    }
}
