/*
 * Declares this package's two drawables, icon_back and icon_camera, as lazily built resources on
 * Res.drawable and registers both under their bare names in the collector map.
 */
@file:OptIn(InternalResourceApi::class)

package valbemex.imagepicker.generated.resources

import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

/**
 * The single item is tagged XXXHDPI and points to a PNG, for example
 * composeResources/valbemex.imagepicker.generated.resources/drawable-xxxhdpi/icon_back.png.
 */
@ResourceContentHash(1781506613)
public val Res.drawable.icon_back: DrawableResource by lazy {
    DrawableResource("drawable:icon_back",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/icon_back.png", -1, -1),
    )
  )
}

@ResourceContentHash(-1626689890)
public val Res.drawable.icon_camera: DrawableResource by lazy {
    DrawableResource("drawable:icon_camera",
    setOf(
      ResourceItem(setOf(DensityQualifier.XXXHDPI), "${resourcePathPrefix}drawable-xxxhdpi/icon_camera.png", -1, -1),
    )
  )
}

/**
 * Each call to this function adds exactly two entries.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("icon_back", Res.drawable.icon_back)
  map.put("icon_camera", Res.drawable.icon_camera)
}

private const val resourcePathPrefix: String =
    "composeResources/valbemex.imagepicker.generated.resources/"
