package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreTaskNormal

/**
 * Hands the task data to the callback when it is present.
 */
class MyScoreTaskNormalSuccess(
    private val success: (MyScoreTaskNormal.Data) -> Unit
) : (MyScoreTaskNormal) -> Unit {

    override fun invoke(p1: MyScoreTaskNormal) {

        // With null data the callback is never called.
        p1.data?.let {

            success(it)

        }

    }

}
