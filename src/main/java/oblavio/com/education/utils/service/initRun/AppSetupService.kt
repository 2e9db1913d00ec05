/*
 * Starts the app's setup work in the background and picks the mechanism by Android version. On
 * Lollipop and newer it schedules an immediate job handled by Api21. On older versions it starts
 * the Api19 service directly. The debug flag travels with the request either way.
 */
package oblavio.com.education.utils.service.initRun

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle

/**
 * *****************
 * 初始化服务
 * *****************
 */
class AppSetupService internal constructor(){

    companion object {
        fun start(context: Context,debug:Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                // The job id is always 0, so scheduling again replaces a pending job with that id.
                val builder = JobInfo.Builder(0, ComponentName(context, Api21::class.java))
                //最小延迟（毫秒）
                builder.setMinimumLatency(0)
                //截止时间（毫秒）
                builder.setOverrideDeadline(0)
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                builder.setRequiresDeviceIdle(false)
                builder.setRequiresCharging(false)
                val extra = PersistableBundle()
                // The job path stores the flag as a String, while the older path passes a Boolean
                // extra, so each receiver must read its own type.
                extra.putString("debug", debug.toString())
                builder.setExtras(extra)
                jobScheduler.schedule(builder.build())
            } else {
                val intent = Intent(context, Api19::class.java)
                intent.putExtra("debug", debug)
                context.startService(intent)
            }
        }
    }
}
