/*
 * After the base service's setup, announces its creation with a broadcast carrying a fixed action
 * string.
 */
package oblavio.com.education.ui.service

import android.content.Intent
import oblavio.com.education.ui.base.BaseMultiProcessService

class ExamService : BaseMultiProcessService() {

    override fun onCreate() {
        super.onCreate()
        sendBroadcast(Intent("65317"))
    }
}
