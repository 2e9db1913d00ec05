/*
 * Starts a camera capture. It marks the camera busy at once, then in a coroutine gets a target URI
 * from the view model and hands it to the launcher.
 */
package com.caldevo.picker.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.caldevo.picker.viewmodel.AssetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartCameraAction(
    private val scope: CoroutineScope,
    private val showLoading: MutableState<Boolean>,
    private val launcher: CameraLauncher,
    private val context: Context,
    private val model: AssetViewModel
) : () -> Unit {
    private fun startCameraFlow() {
        // Set before the coroutine starts, so the busy state already shows while the URI is being
        // obtained.
        showLoading.setCameraBusy(true)
        scope.launch {
            val uri = model.getUri()
            launcher.launch(context, uri)
        }
    }

    override fun invoke() = startCameraFlow()
}
