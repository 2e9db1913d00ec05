package com.caldevo.picker.view

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.provider.AssetLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes a picture with the system camera into a media store row. After the shot, the row is read
 * back ([isSaving] and [savingProgress] tell the screen) and handed to the result callback.
 */
class CameraLauncher internal constructor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val onStarted: (Boolean) -> Unit,
    private val onResult: (Boolean, AssetInfo?) -> Unit,
) {
    internal var launcher: ManagedActivityResultLauncher<Uri, Boolean>? = null

    private var target: Uri? = null

    /** The row the last picture was saved into, once the camera has returned with it. */
    private var taken: Uri? = null

    var isSaving by mutableStateOf(false)
        private set

    var savingProgress by mutableIntStateOf(0)
        private set

    /** Opens the camera; the picture is written to [uri]. */
    fun launch(context: Context, uri: Uri) {
        target = uri
        val launcher = launcher ?: throw IllegalStateException("相机不可用")
        launcher.launch(uri)
        onStarted(true)
    }

    /** The asset of [grouped] that the last picture was saved as; null before a picture is taken. */
    fun fetchCameraUri(grouped: Map<String, List<AssetInfo>>): AssetInfo? {
        val id = taken?.let { runCatching { ContentUris.parseId(it) }.getOrNull() } ?: return null
        return grouped.values.asSequence().flatten().firstOrNull { it.id == id }
    }

    internal fun onTaken(success: Boolean) {
        val uri = target ?: return onResult(false, null)
        target = null
        if (!success) {
            AssetLoader.delete(context, uri)
            onResult(false, null)
            return
        }
        taken = uri
        isSaving = true
        savingProgress = 0
        scope.launch {
            val asset = withContext(Dispatchers.IO) {
                savingProgress = 50
                AssetLoader.find(context, uri)
            }
            savingProgress = 100
            isSaving = false
            onResult(asset != null, asset)
        }
    }
}

/**
 * A [CameraLauncher] bound to this composition: [onStarted] is told when the camera opens,
 * [onResult] gets whether a picture was saved and its asset.
 */
@Composable
fun rememberCameraLauncher(
    scope: CoroutineScope,
    onStarted: (Boolean) -> Unit,
    onResult: (Boolean, AssetInfo?) -> Unit,
): CameraLauncher {
    val context = LocalContext.current
    val started by rememberUpdatedState(onStarted)
    val result by rememberUpdatedState(onResult)
    val cameraLauncher = remember(scope, context) {
        CameraLauncher(scope, context, { started(it) }, { ok, asset -> result(ok, asset) })
    }
    cameraLauncher.launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) {
        cameraLauncher.onTaken(it)
    }
    return cameraLauncher
}
