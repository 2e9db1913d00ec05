package org.zennevex.compose.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks for runtime permissions and opens system screens (such as all-files access) for the file
 * helpers, handing each result to the callback given with the request.
 *
 * Both launchers are registered when this is built, so it has to be created in onCreate, before
 * the activity is STARTED. Only one request of each kind is pending at a time: a new one replaces
 * the callback of the one before.
 */
class StorageLauncher(
    private val activity: ComponentActivity,
    val lifecycle: Lifecycle,
    val scope: CoroutineScope,
) {
    private var permissionCallback: ((Boolean) -> Unit)? = null
    private var intentCallback: ((ActivityResult) -> Unit)? = null

    private val permissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            deliver(permissionCallback.also { permissionCallback = null }, granted)
        }

    private val intentLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            deliver(intentCallback.also { intentCallback = null }, result)
        }

    /** The permission that writing to shared storage needs on this system. */
    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }

    val isStoragePermission: Boolean
        get() = activity.checkSelfPermission(storagePermission) == PackageManager.PERMISSION_GRANTED

    /** True once the user has refused the storage permission and the system suggests explaining why. */
    val shouldShowRequestPermissionRationale: Boolean
        get() = activity.shouldShowRequestPermissionRationale(storagePermission)

    /**
     * Asks for one permission; the callback gets whether it was granted. A permission already held
     * is answered at once, without a prompt.
     */
    fun launchPermission(permission: String, callback: (Boolean) -> Unit) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            deliver(callback, true)
            return
        }
        scope.launch(Dispatchers.Main) {
            permissionCallback = callback
            permissionLauncher.launch(permission)
        }
    }

    /**
     * Opens a system screen (all-files access and the like); the callback runs when the user comes
     * back, with that screen's result.
     */
    fun launchScope(intent: Intent, callback: (ActivityResult) -> Unit) {
        scope.launch(Dispatchers.Main) {
            intentCallback = callback
            intentLauncher.launch(intent)
        }
    }

    /** Asks for the storage permission, with no callback; read isStoragePermission afterwards. */
    fun requestStorage() {
        launchPermission(storagePermission) {}
    }

    private fun <T> deliver(callback: ((T) -> Unit)?, value: T) {
        if (callback == null) return
        scope.launch(Dispatchers.Main) { callback(value) }
    }
}

/** The same local as localStorageLauncher, under the name most screens use. */
val LocalStorageLauncher: ProvidableCompositionLocal<StorageLauncher?>
    get() = localStorageLauncher
