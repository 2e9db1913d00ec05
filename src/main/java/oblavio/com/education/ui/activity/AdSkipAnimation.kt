/*
 * Hides the ad panel by sliding it off the top and fading it to zero alpha over 300 ms. It also
 * opens the course header fold on the first pager fragment.
 */
package oblavio.com.education.ui.activity

import android.view.Gravity
import android.view.View
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.AnimExpectation
import com.github.florent37.expectanim.core.Expectations
import oblavio.com.education.ui.fragment.StudyFragmentForCourse

internal class AdSkipAnimation(val activity: StudyActivity) : () -> Unit {
    override fun invoke() {
        // The panel becomes GONE only in the end listener, after the animation finishes. The
        // header changes below run at once without waiting, and they cast fragment[0] to
        // StudyFragmentForCourse.
        ExpectAnim()
                .expect(activity.mBinding.ad2.mAdLayout2 as View)
                .toBe(
                        Expectations.outOfScreen(Gravity.TOP) as AnimExpectation,
                        Expectations.alpha(0f) as AnimExpectation
                )
                .toAnimation()
                .setDuration(300)
                .addEndListener { _ ->
                    activity.mBinding.ad2.mAdLayout2.visibility = View.GONE
                }
                .start()
        //打开课程折叠
        (activity.fragment[0] as StudyFragmentForCourse).isShrinkHeader = true
        (activity.fragment[0] as StudyFragmentForCourse).retryShrinkHeader(false)
    }

}
