package oblavio.com.education.utils.service.initRun

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The setup service AppSetupService starts before Lollipop: sets up the third-party SDKs once and
 * stops.
 */
class Api19 : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        HandleSDK(application, intent?.getBooleanExtra("debug", false) ?: false)
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
