/*
 * Pairs a custom video view type with its Variant.Map payload.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant

data class CustomItemData(
    val itemType: CustomVideoViewType,
    val data: Variant.Map
)
