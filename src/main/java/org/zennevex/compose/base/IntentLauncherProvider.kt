/*
 * Wraps one activity-result launcher so a caller can start an Intent and receive its result
 * through a callback passed at launch time. The launcher is registered in the constructor, so the
 * provider has to be created while the activity may still register, before it is started.
 */
package org.zennevex.compose.base

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class IntentLauncherProvider(activity: ComponentActivity){
    /**
     * Only the latest callback is kept. A second launch before a result arrives replaces the first
     * callback, and null drops the result.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        resultCallback?.invoke(it)
    }
    fun launch(intent: Intent, onResult: ((ActivityResult) -> Unit)? = null) {
        // The callback is stored before launching so the result handler can find it.
        this@IntentLauncherProvider.resultCallback = onResult
        launcher.launch(intent)
    }
}
