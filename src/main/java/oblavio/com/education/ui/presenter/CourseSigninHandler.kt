/*
 * Parses the sign-in response as JSON and runs firstSignin only when msg.is_sign is 1.
 */
package oblavio.com.education.ui.presenter

import android.util.Log

import com.google.gson.JsonParser

import okhttp3.ResponseBody

class CourseSigninHandler(private val firstSignin: () -> Unit) : (ResponseBody) -> Unit {
    override fun invoke(body: ResponseBody) {
        val str = body.string()
        try {
            val element = JsonParser().parse(str).asJsonObject
            // "is_sign" == 1 marks the first sign-in
            if (element.getAsJsonObject("msg").get("is_sign").asInt == 1) {
                firstSignin.invoke()
                Log.e("首次签到", "签到成功 courseSignin " + str)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
