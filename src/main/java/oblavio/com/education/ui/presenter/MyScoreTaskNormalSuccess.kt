/*
 * Success callback that passes a non-null response.data to the success action; when data is null,
 * nothing is called.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreTaskNormal

class MyScoreTaskNormalSuccess(
    private val success: (MyScoreTaskNormal.Data) -> Unit
) : (MyScoreTaskNormal) -> Unit {

    override fun invoke(response: MyScoreTaskNormal) {

        response.data?.let {

            success(it)

        }

    }

}
