package com.caldevo.picker.view

import androidx.compose.runtime.MutableState
import com.caldevo.picker.model.AssetInfo

/*
 * Writes of the picker's Compose states, in the forms the camera steps of this package call them
 * (CameraLaunchCollector, StartCameraAction).
 */

internal fun MutableState<Map<String, List<AssetInfo>>>.setGroupedAssets(value: Map<String, List<AssetInfo>>) {
    this.value = value
}

internal fun MutableState<Boolean>.setCameraBusy(value: Boolean) {
    this.value = value
}
