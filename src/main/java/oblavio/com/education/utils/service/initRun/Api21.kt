package oblavio.com.education.utils.service.initRun

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The setup job AppSetupService schedules on Lollipop and later: sets up the third-party SDKs once
 * and ends at once.
 */
class Api21 : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        // The extra travels as a string in the job's PersistableBundle.
        HandleSDK(application, params.extras.getString("debug").toBoolean())
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean = false
}
