/*
 * Runs one main-thread coroutine per view, keeping its Job in a view tag so that a new launch
 * first cancels the previous job if it is still active.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import com.tencent.wemeet.uikit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal object CoroutineJobHelper {

    @JvmStatic
    fun launchViewJob(view: View, launchBlock: (suspend CoroutineScope.() -> Unit)) {
        val oldJob = view.getTag(R.id.wm_uikit_coroutine_job)
        if (oldJob is Job && oldJob.isActive) {
            oldJob.cancel()
        }
        // Each call creates a fresh MainScope, so the tag is the only handle for cancelling this
        // job later.
        val newJob = MainScope().launch(block = launchBlock)
        view.setTag(R.id.wm_uikit_coroutine_job, newJob)
    }

}
