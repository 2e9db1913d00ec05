package com.caldevo.picker.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Provided by MainActivity; null where no activity set one up (previews).
 */
val LocalStoragePermission: ProvidableCompositionLocal<StoragePermissionUtil?> =
    compositionLocalOf { null }

/**
 * Permission checks and requests for the picker (camera, photos, storage). Each answer of the
 * system dialog is sent on permissionResultFlow, so a caller collects it before it launches a
 * request on permissionLauncher.
 *
 * The launcher is registered when this is built, so it has to be created in onCreate.
 */
class StoragePermissionUtil(
    private val activity: ComponentActivity,
    val lifecycle: Lifecycle,
    val scope: CoroutineScope,
) {
    private val results = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Every answer to a request made through permissionLauncher: true when granted. */
    val permissionResultFlow: SharedFlow<Boolean> = results

    /** The same answers, for the storage requests. */
    val permissionFlow: SharedFlow<Boolean> = results

    val permissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            scope.launch { results.emit(granted) }
        }

    /** The permission that reading the user's pictures needs on this system. */
    private val photoPermission: String
        get() = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    fun checkCameraPermission(): Boolean = isGranted(Manifest.permission.CAMERA)

    fun checkStoragePermission(): Boolean = isGranted(photoPermission)

    /**
     * Calls onGranted when the photo permission is held or granted by the user now, else onDenied.
     */
    suspend fun storagePermissionRequest2_2_1(onGranted: () -> Unit, onDenied: () -> Unit) {
        if (checkStoragePermission()) {
            onGranted()
            return
        }
        // Listen before asking, so the answer can't be missed.
        val result = coroutineScope {
            val waiting = async(start = CoroutineStart.UNDISPATCHED) {
                permissionResultFlow.first()
            }
            withContext(Dispatchers.Main) {
                permissionLauncher.launch(photoPermission)
            }
            waiting.await()
        }
        if (result) onGranted() else onDenied()
    }

    /**
     * Calls onGranted when the camera permission is held or granted by the user now, else onDenied.
     */
    suspend fun requestCameraPermission(onGranted: () -> Unit, onDenied: () -> Unit) =
        handleCameraPermission(this, onGranted, onDenied)

    private fun isGranted(permission: String): Boolean =
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
