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
    override fun onDeleteTagResult(p0: Context?, p1: Int, p2: String?) {
        println()
    }

    override fun onNotifactionShowedResult(p0: Context?, p1: XGPushShowedResult?) {
        println()
    }

    override fun onUnregisterResult(p0: Context?, p1: Int) {
        println()
    }

    override fun onSetTagResult(p0: Context?, p1: Int, p2: String?) {
        println()
    }

    override fun onRegisterResult(p0: Context?, p1: Int, p2: XGPushRegisterResult?) {
        println()
    }

    override fun onTextMessage(p0: Context?, p1: XGPushTextMessage?) {
        println()
    }

    /**
     * Clicks are handled in XgPushTranlateUtils, which reads the click result from the intent
     * extra.
     */
    override fun onNotifactionClickedResult(context: Context, p1: XGPushClickedResult) {
        println()
    }
}
