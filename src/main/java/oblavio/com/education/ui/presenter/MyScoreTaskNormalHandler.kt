package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.MyScoreTaskNormal

// Reports the status of the first daily task and whether daily data was returned at all.
private class MyScoreTaskNormalHandler(
    private val success: (getScoreStatus: Boolean, lever: Boolean) -> Unit
) : (MyScoreTaskNormal) -> Unit {
    override fun invoke(response: MyScoreTaskNormal) {
        val daily = response.data?.daily
        // Null data, null daily or a status other than true all give false.
        val getScoreStatus = daily?.getOrNull(0)?.status == true
        // Only reports whether daily data came back, whatever its contents.
        val lever = daily != null
        success(getScoreStatus, lever)
    }
}
