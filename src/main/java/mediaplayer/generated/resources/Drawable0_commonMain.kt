/*
 * Declares the two drawable resources as lazily created extension properties on Res.drawable, plus
 * a collector that registers them by short name. Each resource has a single ResourceItem with an
 * empty qualifier set, pointing at an XML file under resourceBasePath.
 */
@file:OptIn(InternalResourceApi::class)

package mediaplayer.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem

@delegate:ResourceContentHash(-125911518)
internal val Res.drawable.forward_10_24px: DrawableResource by lazy {
      DrawableResource("drawable:forward_10_24px", setOf(
        ResourceItem(setOf(), "${resourceBasePath}drawable/forward_10_24px.xml", -1, -1),
      ))
    }

@delegate:ResourceContentHash(-166619199)
internal val Res.drawable.replay_10_24px: DrawableResource by lazy {
      DrawableResource("drawable:replay_10_24px", setOf(
        ResourceItem(setOf(), "${resourceBasePath}drawable/replay_10_24px.xml", -1, -1),
      ))
    }

/**
 * Same directory prefix that Res.getUri and Res.readBytes put in front of relative paths.
 */
internal const val resourceBasePath: String = "composeResources/mediaplayer.generated.resources/"

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
      // Keys drop the "drawable:" prefix used in the resource id. Reading each property here
      // forces its lazy creation.
      map.put("forward_10_24px", Res.drawable.forward_10_24px)
    map.put("replay_10_24px", Res.drawable.replay_10_24px)
    }
