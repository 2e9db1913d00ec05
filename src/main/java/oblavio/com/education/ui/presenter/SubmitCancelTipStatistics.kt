/*
 * On each invocation, calls MobEvent with the given activity and the event name do_test_cancel.
 */
package oblavio.com.education.ui.presenter

import android.app.Activity
import oblavio.com.education.utils.MobEvent

internal class SubmitCancelTipStatistics(private val activity : Activity) : () -> Unit {


    override fun invoke(){
        MobEvent(activity, "do_test_cancel")
    }
}
