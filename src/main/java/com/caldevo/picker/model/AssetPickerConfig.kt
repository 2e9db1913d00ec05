package com.caldevo.picker.model

/**
 * The picker's settings: how many assets may be chosen, how many cells a grid row holds, and
 * which media are listed.
 */
data class AssetPickerConfig(
    val maxAssets: Int = 9,
    val gridCount: Int = 3,
    val requestType: RequestType = RequestType.IMAGE,
)
