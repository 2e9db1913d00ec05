/*
 * Exposes a single "sendSms" call that opens the device's SMS composer through an ACTION_SENDTO
 * intent, prefilled with the number and body, and reports to the callback whether it opened.
 */
package com.syvonix.lib.applet.api.sms

import android.content.Intent
import android.net.Uri
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOkWithErrNumber
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class SmsApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<out String> = arrayOf("sendSms")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "sendSms" -> sendSms(param, callback)
        }
    }

    private fun sendSms(param: JSONObject, callback: ICallback) {
        //用intent启动发送短信
        //如果需要传信息，则smsto后加上":"+电话
        val phoneNumber = param.optString("phoneNumber")
        val content = param.optString("content")
        // The smsto: scheme limits handlers to messaging apps, and the text after the colon
        // becomes the recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${phoneNumber}"))
        intent.putExtra("sms_body", content)
        try {
            host.activity.startActivity(intent)
            // Success means only that the composer opened; the user still decides in that app
            // whether to send.
            callback.onSuccess(apiOkWithErrNumber("sendSms"))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail(apiFail("sendSms", "not support send sms"))
        }
    }

}
