/*
 * Acts as the root that the resource extension properties hang off, through its nested kind
 * objects, and resolves paths relative to this module's resource directory. For example,
 * getUri("drawable/usr_classic_arrow.xml") names the same file the drawable entry uses.
 */
package quavotec.refresh_indicator_classic.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
public object Res {
  public object array
  public object drawable
  public object font
  public object plurals
  public object string

  public fun getUri(path: String): String = getResourceUri("composeResources/quavotec.refresh_indicator_classic.generated.resources/$path")

  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/quavotec.refresh_indicator_classic.generated.resources/$path")
}
