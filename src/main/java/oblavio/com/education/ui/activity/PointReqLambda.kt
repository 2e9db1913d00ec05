/*
 * Returns a callback that, given an Int, reports a point share for the presenter's current course
 * id to the server, with the share type chosen from the words in the URL.
 */
package oblavio.com.education.ui.activity

import com.github.library.utils.ext.defPolicy
import com.trello.rxlifecycle2.LifecycleProvider
import oblavio.com.education.api.Api

/**
 * 学分分享
 */
internal fun StudyActivity.PointReqLambda(url: String): (Int) -> Unit {
    // Any exception thrown while building or starting the request is caught and printed, so
    // calling the callback never throws.
    return fun(i: Int){
        try {
            // 11: course share, 10: profession share
            val type = when{
                // "course" is tested first, so a URL containing both words is sent as type 11.
                url.contains("course") -> {
                    11
                }
                url.contains("profession") -> {
                    10
                }
                else -> -1
            }
            // A URL with neither word sends no request.
            if (type == -1){
                return
            }
            mPresenter.currentCouse_id.let {
                // Both subscribe handlers are empty, so the server's response and any error are
                // ignored.
                Api.IMPL.pointShare(it, i, type)
                    .defPolicy(this as LifecycleProvider<*>)
                    .subscribe({ }, { })
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}
