/*
 * Turns a countdown tick into the ad time left and shows it on the ad label.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.R

internal class AdCountdown(val activity: StudyActivity) : (Long) -> Boolean {
    override fun invoke(tick: Long) : Boolean {
        // For example, an AD_TIME of 5 and a tick of 2 show 3.
        val l = activity.AD_TIME - tick
        activity.mBinding.ad2.mAdLeaveTime.text = activity.getString(R.string.splash_time_tip, l.toString())
        // Returns true only when exactly zero is left.
        if(l==0L){
            return true
        }
        return false
    }
}
