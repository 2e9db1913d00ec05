/*
 * Declares the two drawable resources, each created on first access through a Lazy and exposed as
 * an extension property on Res.drawable. A collector copies both into a caller's map keyed by bare
 * name. Each resource points at one XML file under the shared prefix with an empty qualifier set,
 * so a single variant serves every configuration.
 */
@file:OptIn(InternalResourceApi::class)

package quavotec.refresh_indicator_classic.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

private const val resourcePathPrefix: String =
    "composeResources/quavotec.refresh_indicator_classic.generated.resources/"

@ResourceContentHash(-389893575)
private val usrClassicRefreshingLazy: Lazy<DrawableResource> = lazy { createUsrClassicRefreshing() }

@ResourceContentHash(1078353526)
private val usrClassicArrowLazy: Lazy<DrawableResource> = lazy { createUsrClassicArrow() }

public val Res.drawable.usr_classic_refreshing: DrawableResource get() = usrClassicRefreshingLazy.value

public val Res.drawable.usr_classic_arrow: DrawableResource get() = usrClassicArrowLazy.value

private fun createUsrClassicRefreshing(): DrawableResource {
  // Unlike the byte ranges of the string entries, an offset and size of -1 mark the item as the
  // whole XML file.
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}drawable/usr_classic_refreshing.xml", -1, -1))
  return DrawableResource(
    "drawable:usr_classic_refreshing",
    resourceItems,
  )
}

private fun createUsrClassicArrow(): DrawableResource {
  val resourceItems = setOf(ResourceItem(setOf(),
      "${resourcePathPrefix}drawable/usr_classic_arrow.xml", -1, -1))
  return DrawableResource(
    "drawable:usr_classic_arrow",
    resourceItems,
  )
}

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("usr_classic_arrow", Res.drawable.usr_classic_arrow)
  map.put("usr_classic_refreshing", Res.drawable.usr_classic_refreshing)
}
