/*
 * Opens CommonWebActivity on a machine-verification page and passes the token, sig and sessionId
 * it returns to the callback.
 */
package oblavio.com.education.utils.alipay

import android.app.Activity
import androidx.core.os.bundleOf
import com.dylanc.activityresult.launcher.StartActivityLauncher
import oblavio.com.education.R
import oblavio.com.education.ui.activity.CommonWebActivity

object AliValid {

    fun valid(
        launcher: StartActivityLauncher?,
        call: (token: String, sig: String, sessionId: String) -> Unit
    ) {
        // Without a launcher, the callback still runs, with three empty strings.
        if (launcher == null) {
            call.invoke("", "", "")
            return
        }
        launcher.launch(
            CommonWebActivity::class.java,
            bundleOf(
                "title" to launcher.context.getString(R.string.machine_verification),
                "url" to "/app/html/afscheck",
                "useUrlTitle" to "false"
            )
        ) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK result reaches the callback; any other result code leaves it
                // uninvoked. Missing extras become empty strings, so a result carrying only a
                // token yields (token, "", "").
                if (data != null) {
                    val token = data.getStringExtra("token") ?: ""
                    val sig = data.getStringExtra("sig") ?: ""
                    val sessionId = data.getStringExtra("sessionId") ?: ""
                    call.invoke(token, sig, sessionId)
                } else {
                    call.invoke("", "", "")
                }
            }
        }
    }

}
