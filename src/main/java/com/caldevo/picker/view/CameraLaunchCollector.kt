/*
 * Reacts to each emitted count by reloading the grouped assets for the request type off the main
 * thread. Any asset that the camera launcher returns for those groups is added to the model's
 * selection. The groups are then published into the shared Compose state. The emitted number
 * itself is unused and only triggers a reload.
 */
package com.caldevo.picker.view

import androidx.compose.runtime.MutableState
import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.model.RequestType
import com.caldevo.picker.model.toUri
import com.caldevo.picker.viewmodel.AssetViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CameraLaunchCollector(
    private val scope: CoroutineScope,
    private val model: AssetViewModel,
    private val type: RequestType,
    private val launcher: CameraLauncher,
    private val state: MutableState<Map<String, List<AssetInfo>>>
) : FlowCollector<Int> {
    private suspend fun launchCameraTask(it: Int) {
        // Fire-and-forget: emit returns once this coroutine is launched, so upstream emissions
        // never wait for the reload.
        scope.launch {
            withContext(Dispatchers.IO) {
                val grouped = model.getGroupedAssets(type)
                if (grouped.isNotEmpty()) {
                    val data = launcher.fetchCameraUri(grouped)
                    data?.let {
                        val selected = model.selectedList
                        it.toUri()
                        selected.add(it)
                    }
                }
                // Runs even when the groups are empty, so the state is then set to an empty map.
                state.setGroupedAssets(grouped)
            }
        }
    }

    override suspend fun emit(value: Int) {
        launchCameraTask(value)
    }
}
