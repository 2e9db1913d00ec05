/*
 * On binder death, unlinks this recipient from the activity's bound service and clears it; once
 * cleared, calls return at once.
 */
package com.tencent.wemeet.module.docs.activity

import android.os.IBinder

class AuthServiceDeathRecipient(val activity: DocsListWebViewActivity) : IBinder.DeathRecipient {

    override fun binderDied() {
        if (activity.boundService == null) return

        activity.boundService?.asBinder()?.unlinkToDeath(this, 0)
        activity.boundService = null
    }
}
