/*
 * Res is the root for generated resources. getUri and readBytes put the module's resource
 * directory in front of a relative path and pass the result to the Compose resources library. The
 * nested empty objects serve only as receivers for extension properties such as
 * Res.drawable.forward_10_24px.
 */
package mediaplayer.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri

@OptIn(InternalResourceApi::class)
internal object Res {

  fun getUri(path: String): String = getResourceUri("composeResources/mediaplayer.generated.resources/$path")

  /**
   * Suspends because readResourceBytes is itself a suspend function.
   */
  suspend fun readBytes(path: String): ByteArray =
      org.jetbrains.compose.resources.readResourceBytes("composeResources/mediaplayer.generated.resources/$path")

  internal object array

  internal object drawable

  internal object font

  internal object plurals

  internal object string
}
