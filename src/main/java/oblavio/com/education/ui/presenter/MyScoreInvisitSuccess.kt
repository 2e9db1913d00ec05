/*
 * Success callback that passes response.data.code to the success action, skipping the call when
 * data or code is null.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.ScoreInvisitGenate

class MyScoreInvisitSuccess(private val success: (String) -> Unit
) : (ScoreInvisitGenate) -> Unit {

    override fun invoke(response: ScoreInvisitGenate) {
        response.data?.code?.let {
            success(it)
        }
    }

}
