/*
 * Gives the XG push SDK a receiver for tag, registration, notification-shown, click and
 * text-message callbacks. Each override only prints an empty line to standard output, so no
 * callback changes app state or passes data on.
 */
package oblavio.com.education.utils.push

import android.content.Context

import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

/**
 * 信鸽自定义
 */
class XgPushReceiver : XGPushBaseReceiver() {
    override fun onDeleteTagResult(context: Context?, errorCode: Int, tagName: String?) {
        println()
    }

    override fun onNotifactionShowedResult(context: Context?, result: XGPushShowedResult?) {
        println()
    }

    override fun onUnregisterResult(context: Context?, errorCode: Int) {
        println()
    }

    override fun onSetTagResult(context: Context?, errorCode: Int, tagName: String?) {
        println()
    }

    override fun onRegisterResult(context: Context?, errorCode: Int, result: XGPushRegisterResult?) {
        println()
    }

    override fun onTextMessage(context: Context?, message: XGPushTextMessage?) {
        println()
    }

    /**
     * Unlike the other callbacks, both parameters here are non-null, yet result is never read.
     */
    override fun onNotifactionClickedResult(context: Context, result: XGPushClickedResult) {
        println()
    }
}
