package com.caldevo.picker.view

import android.content.Context
import com.caldevo.picker.model.AssetInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that checks whether the last asset of each emitted list is a video that is not yet downloaded.
 */
internal class LastAssetCollector(private val context: Context) :
    FlowCollector<List<AssetInfo>> {
    private suspend fun checkLastAsset(list: List<AssetInfo>) {
        // Only the final element is checked; an empty list gives null, so nothing happens.
        val first = list.lastOrNull()
        first?.checkIfVideoNotDownload(context)

    }

    override suspend fun emit(value: List<AssetInfo>) = checkLastAsset(value)
}
