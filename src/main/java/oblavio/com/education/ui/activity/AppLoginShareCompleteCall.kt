/*
 * Calls the JavaScript function named by callBackMethod in the activity's web page; an empty name,
 * or a missing web view or JS entry, does nothing.
 */
package oblavio.com.education.ui.activity

import android.text.TextUtils

class AppLoginShareCompleteCall(
    private val callBackMethod: String,
    private val activity: CommonWebActivity,
) : () -> Unit {

    override fun invoke() {
        if (!TextUtils.isEmpty(callBackMethod)) {
            activity.mAgentWeb?.jsAccessEntrace?.quickCallJs(callBackMethod)
        }
    }
}
