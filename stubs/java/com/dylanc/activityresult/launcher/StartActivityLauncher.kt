// Stand-in for the ActivityResultLauncher library (not served on Maven Central): starts an
// Activity and hands its result code and data to a callback, over androidx's Activity Result API.
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class StartActivityLauncher private constructor(private val contextOf: () -> Context) {

    /** The activity (or the fragment's context) the launcher starts from. */
    val context: Context get() = contextOf()

    private lateinit var launcher: ActivityResultLauncher<Intent>
    private var callback: ((Int, Intent?) -> Unit)? = null

    constructor(activity: ComponentActivity) : this({ activity }) {
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.resultCode, it.data) }
    }

    constructor(fragment: Fragment) : this({ fragment.requireContext() }) {
        launcher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.resultCode, it.data) }
    }

    /** Any result caller: an activity is its own context, a fragment gives its host's. */
    constructor(caller: ActivityResultCaller) : this({ (caller as? Fragment)?.requireContext() ?: caller as Context }) {
        launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onResult(it.resultCode, it.data) }
    }

    private fun onResult(resultCode: Int, data: Intent?) {
        val c = callback
        callback = null
        c?.invoke(resultCode, data)
    }

    fun launch(intent: Intent, callback: (Int, Intent?) -> Unit) {
        this.callback = callback
        launcher.launch(intent)
    }

    fun launch(clazz: Class<out Activity>, extras: Bundle? = null, callback: (Int, Intent?) -> Unit) {
        val intent = Intent(context, clazz)
        if (extras != null) intent.putExtras(extras)
        launch(intent, callback)
    }

    /** The same with the library's own callback type (result code, result data). */
    fun launch(clazz: Class<out Activity>, extras: Bundle?, callback: com.dylanc.callbacks.Callback2<Int?, Intent?>) =
        launch(clazz, extras) { code: Int, data: Intent? -> callback.invoke(code, data) }

    inline fun <reified T : Activity> launch(extras: Bundle? = null, noinline callback: (Int, Intent?) -> Unit) =
        launch(T::class.java, extras, callback)
}
