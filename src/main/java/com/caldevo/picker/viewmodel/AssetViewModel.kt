package com.caldevo.picker.viewmodel

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.model.RequestType
import com.caldevo.picker.provider.AssetLoader

/**
 * The picker's state: the assets chosen so far, in the order they were tapped, and the device's
 * assets of a request type read from the media store, by folder.
 */
class AssetViewModel(private val context: Context) {
    val selectedList: SnapshotStateList<AssetInfo> = mutableStateListOf()

    /** The assets of [type], newest first, grouped by their folder's name. */
    fun getGroupedAssets(type: RequestType): Map<String, List<AssetInfo>> =
        AssetLoader.load(context, type).groupBy { it.directory }

    /** A new, empty picture row for the camera to save its shot into. */
    fun getUri(): Uri = AssetLoader.insertImage(context)
}
